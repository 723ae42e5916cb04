/*
 * Builds a TemplateAlreadyExistsException from the JSON body of an HTTP error response. The
 * deserializer class creates an empty builder and passes any payload to the builder extension
 * below, which reads only the message key. It then calls correctErrors and build, in that order.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TemplateAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TemplateAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<TemplateAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TemplateAlreadyExistsException {
        val builder = TemplateAlreadyExistsException.Builder()
        // A null payload skips parsing entirely, so the exception is built without a message from
        // the body; the context and call arguments are never read.
        payload?.let { builder.deserializeTemplateAlreadyExistsExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun TemplateAlreadyExistsException.Builder.deserializeTemplateAlreadyExistsExceptionError(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Repeats until findNextFieldIndex returns null at the object's end; for
        // {"message":"m","extra":1} message becomes m and extra goes to skipValue.
        loop@while(true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
