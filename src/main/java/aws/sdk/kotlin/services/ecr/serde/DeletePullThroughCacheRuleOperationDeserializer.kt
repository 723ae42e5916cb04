package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeletePullThroughCacheRuleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeletePullThroughCacheRuleOperationDeserializer: HttpDeserializer.NonStreaming<DeletePullThroughCacheRuleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeletePullThroughCacheRuleResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDeletePullThroughCacheRuleError(context, call, payload)
        }
        val builder = DeletePullThroughCacheRuleResponse.Builder()

        if (payload != null) {
            deserializeDeletePullThroughCacheRuleOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
