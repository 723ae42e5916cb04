/*
 * Turns a JSON error body into a TemplateNotFoundException. deserialize makes a fresh builder,
 * lets the extension function fill it from the payload when one is present, then runs
 * correctErrors before build.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TemplateNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TemplateNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<TemplateNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TemplateNotFoundException {
        val builder = TemplateNotFoundException.Builder()
        payload?.let { builder.deserializeTemplateNotFoundExceptionError(it) }
        // Runs whether or not a payload arrived, and always after any parsed message has been set
        // on the builder.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun TemplateNotFoundException.Builder.deserializeTemplateNotFoundExceptionError(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    // Only the message key is bound to a builder property; every other key is consumed with
    // skipValue so parsing can continue, and if message appears twice the later string overwrites
    // the earlier one.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
