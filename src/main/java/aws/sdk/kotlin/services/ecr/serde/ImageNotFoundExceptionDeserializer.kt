/*
 * Builds an ImageNotFoundException from an error response body, taking its text through the shared
 * deserializeErrorMessage reader.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ImageNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ImageNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):ImageNotFoundException {
        val builder = ImageNotFoundException.Builder()
        // With no payload, nothing is read and the exception is still built, with no message set.
        if (payload != null) {
            // context and call are not read here; only the payload is used.
            deserializeImageNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeImageNotFoundExceptionError(builder: ImageNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
