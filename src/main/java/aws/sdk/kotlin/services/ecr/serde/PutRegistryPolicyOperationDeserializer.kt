package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutRegistryPolicyOperationDeserializer: HttpDeserializer.NonStreaming<PutRegistryPolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutRegistryPolicyResponse {
        val response = call.response
        // Non-success statuses never reach the builder. The error function returns Nothing, so it
        // always throws.
        if (!response.status.isSuccess()) {
            throwPutRegistryPolicyError(context, call, payload)
        }
        val builder = PutRegistryPolicyResponse.Builder()
        
        // With a null payload, the response is built with every field left unset.
        if (payload != null) {
            deserializePutRegistryPolicyOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
