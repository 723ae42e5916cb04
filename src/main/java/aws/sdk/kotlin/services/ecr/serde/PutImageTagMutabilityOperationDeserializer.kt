package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutImageTagMutabilityResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutImageTagMutabilityOperationDeserializer: HttpDeserializer.NonStreaming<PutImageTagMutabilityResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutImageTagMutabilityResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwPutImageTagMutabilityError(context, call, payload)
        }
        val builder = PutImageTagMutabilityResponse.Builder()

        if (payload != null) {
            deserializePutImageTagMutabilityOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
