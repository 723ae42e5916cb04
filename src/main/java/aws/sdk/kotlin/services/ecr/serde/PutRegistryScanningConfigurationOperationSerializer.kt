/*
 * Turns a PutRegistryScanningConfigurationRequest into an HTTP POST to the root path, with a JSON
 * object body built by serializePutRegistryScanningConfigurationOperationBody. The serializer
 * class sets only the method, path, body and Content-Type. The body function writes each rule
 * through serializeRegistryScanningRuleDocument, so changes to the nested rule shape belong in
 * that function.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class PutRegistryScanningConfigurationOperationSerializer: HttpSerializer.NonStreaming<PutRegistryScanningConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: PutRegistryScanningConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializePutRegistryScanningConfigurationOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder, and the header is added
            // only when the body is not HttpBody.Empty.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializePutRegistryScanningConfigurationOperationBody(context: ExecutionContext, input: PutRegistryScanningConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))
    val SCANTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("scanType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULES_DESCRIPTOR)
        field(SCANTYPE_DESCRIPTOR)
    }
    // Null properties are left out rather than written as JSON null. A non-null but empty rules
    // list still enters listField and becomes an empty array. scanType is written as its wire
    // string taken from value.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.rules?.let { listField(RULES_DESCRIPTOR) { for (el in it) serializeSdkSerializable(el.asSdkSerializable(::serializeRegistryScanningRuleDocument)) } }
        input.scanType?.let { field(SCANTYPE_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
