package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateRepositoryCreationTemplateResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateRepositoryCreationTemplateOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRepositoryCreationTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRepositoryCreationTemplateResponse {
        // Any non-success status throws here, so a response is only built from a successful call.
        if (!call.response.status.isSuccess()) throwUpdateRepositoryCreationTemplateError(context, call, payload)

        val builder = UpdateRepositoryCreationTemplateResponse.Builder()
        // A null payload yields a response with every member left unset.
        if (payload != null) {
            deserializeUpdateRepositoryCreationTemplateOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
