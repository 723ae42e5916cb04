/*
 * Builds a ScanNotFoundException from an HTTP error response by parsing its JSON body and copying
 * the "message" field into the builder. The class handles a missing body and finishes the builder,
 * while the private helper does the parsing. Unlike the secret exception, the message is read here
 * with a local JSON struct reader rather than a shared helper.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ScanNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ScanNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ScanNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):ScanNotFoundException {
        val builder = ScanNotFoundException.Builder()
        if (payload != null) {
            deserializeScanNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeScanNotFoundExceptionError(builder: ScanNotFoundException.Builder, payload: ByteArray) {
    // A new JSON reader is made over the raw payload bytes, so the body is parsed from its start.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> return@loop
                else -> skipValue()
            }
        }
    }
}
