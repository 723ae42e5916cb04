package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRegistryPolicyResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an HTTP call into a DeleteRegistryPolicyResponse, or throws a service error.
 */
class DeleteRegistryPolicyOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRegistryPolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRegistryPolicyResponse {
        // The throw helper returns Nothing, so anything after this line runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) { throwDeleteRegistryPolicyError(context, call, payload) }
        
        val builder = DeleteRegistryPolicyResponse.Builder()
        // A null payload leaves every field at its builder default.
        if (payload != null) {
            deserializeDeleteRegistryPolicyOperationBody(builder, payload)
        }

        // This runs on every success path, including one with no body, so build always sees the
        // corrected builder.
        builder.correctErrors()
        return builder.build()
    }
    
}
