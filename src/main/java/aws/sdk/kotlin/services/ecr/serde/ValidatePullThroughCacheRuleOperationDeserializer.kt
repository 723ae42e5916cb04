package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ValidatePullThroughCacheRuleResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ValidatePullThroughCacheRuleOperationDeserializer: HttpDeserializer.NonStreaming<ValidatePullThroughCacheRuleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidatePullThroughCacheRuleResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwValidatePullThroughCacheRuleError(context, call, payload)
        }
        val builder = ValidatePullThroughCacheRuleResponse.Builder()

        if (payload != null) {
            deserializeValidatePullThroughCacheRuleOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
