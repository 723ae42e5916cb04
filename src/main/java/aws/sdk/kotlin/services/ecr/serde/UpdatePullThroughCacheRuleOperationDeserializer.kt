package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdatePullThroughCacheRuleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdatePullThroughCacheRuleOperationDeserializer : HttpDeserializer.NonStreaming<UpdatePullThroughCacheRuleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdatePullThroughCacheRuleResponse {
        val response = call.response

        // A non-success status always throws here, so no response is built for error replies.
        if (!response.status.isSuccess()) throwUpdatePullThroughCacheRuleError(context, call, payload)

        val builder = UpdatePullThroughCacheRuleResponse.Builder()

        // A null payload skips body parsing and yields a response with no members set.
        payload?.let { deserializeUpdatePullThroughCacheRuleOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
