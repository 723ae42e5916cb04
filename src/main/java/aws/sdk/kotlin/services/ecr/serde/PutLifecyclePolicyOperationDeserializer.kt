package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutLifecyclePolicyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutLifecyclePolicyOperationDeserializer: HttpDeserializer.NonStreaming<PutLifecyclePolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutLifecyclePolicyResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwPutLifecyclePolicyError(context, call, payload)
        }
        val builder = PutLifecyclePolicyResponse.Builder()

        if (payload != null) {
            deserializePutLifecyclePolicyOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
