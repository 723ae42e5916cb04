/*
 * Builds an ImageDigestDoesNotMatchException from an HTTP error response body. The class's
 * deserialize method creates a builder and lets the internal function fill it from the JSON
 * payload when one is present. It then runs correctErrors and builds the exception.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageDigestDoesNotMatchException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ImageDigestDoesNotMatchExceptionDeserializer : HttpDeserializer.NonStreaming<ImageDigestDoesNotMatchException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ImageDigestDoesNotMatchException {
        val builder = ImageDigestDoesNotMatchException.Builder()

        // When the payload is null, parsing is skipped and the message is never set here.
        payload?.let { deserializeImageDigestDoesNotMatchExceptionError(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Fills the given builder in place rather than returning a value. Only the message key is read,
 * any other key is skipped, and a repeated message key keeps the last value.
 */
internal fun deserializeImageDigestDoesNotMatchExceptionError(builder: ImageDigestDoesNotMatchException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
