/*
 * Handles the TagResource HTTP response. Error statuses are turned into thrown exceptions by
 * throwTagResourceError, while success yields an empty TagResourceResponse.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TagResourceResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TagResourceOperationDeserializer: HttpDeserializer.NonStreaming<TagResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TagResourceResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwTagResourceError(context, call, payload)
        }
        // The success body is never read; payload is used only on the error path.
        return TagResourceResponse.Builder().build()
    }
}

/**
 * Maps four error codes to typed deserializers that share the same payload. For any other code the
 * lambda returns null, and that case is left to throwEcrError.
 */
internal fun throwTagResourceError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "TooManyTagsException" -> TooManyTagsExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }
