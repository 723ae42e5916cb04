/*
 * Builds an ImageStorageClassUpdateNotSupportedException from an error response, copying only the
 * body's "message" into the builder.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageStorageClassUpdateNotSupportedException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ImageStorageClassUpdateNotSupportedExceptionDeserializer : HttpDeserializer.NonStreaming<ImageStorageClassUpdateNotSupportedException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):ImageStorageClassUpdateNotSupportedException {
        val builder = ImageStorageClassUpdateNotSupportedException.Builder()
        // A null payload skips reading, so the exception is built with its message unset. A body
        // without "message" ends the same way, because the shared reader then returns null.
        if (payload != null) {
            deserializeImageStorageClassUpdateNotSupportedExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The shared reader skips any key besides "message".
 */
private fun deserializeImageStorageClassUpdateNotSupportedExceptionError(builder: ImageStorageClassUpdateNotSupportedException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
