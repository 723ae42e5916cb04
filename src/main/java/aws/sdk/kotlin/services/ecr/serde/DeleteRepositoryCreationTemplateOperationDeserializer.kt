package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRepositoryCreationTemplateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an HTTP call into a DeleteRepositoryCreationTemplateResponse, or throws a service error.
 */
class DeleteRepositoryCreationTemplateOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRepositoryCreationTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRepositoryCreationTemplateResponse {
        // The helper returns Nothing, so the builder is only used after a success status.
        if (!call.response.status.isSuccess()) { throwDeleteRepositoryCreationTemplateError(context, call, payload) }
        
        val builder = DeleteRepositoryCreationTemplateResponse.Builder()
        // An empty response leaves both fields unset rather than failing.
        if (payload != null) {
            deserializeDeleteRepositoryCreationTemplateOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
    
}
