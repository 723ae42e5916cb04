/*
 * Builds the HTTP POST request for the image storage class update call: serialize sets the method,
 * the root path and a JSON body, then adds the awsJson 1.1 content type unless the body is empty.
 * The body function declares descriptors for four request members, registers them on one object
 * descriptor, and writes only the members that are non-null into a single JSON object. A request
 * with every member null therefore yields an object with no members.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateImageStorageClassRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Non-streaming serializer, so the whole body is built as a byte array before the request builder
 * is returned.
 */
class UpdateImageStorageClassOperationSerializer : HttpSerializer.NonStreaming<UpdateImageStorageClassRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateImageStorageClassRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeUpdateImageStorageClassOperationBody(context, input))
        // setMissing keeps any Content-Type already on the builder rather than overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateImageStorageClassOperationBody(context: ExecutionContext, input: UpdateImageStorageClassRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are created on each call; each one's index comes from the order in which it is
    // added to OBJ_DESCRIPTOR below.
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val TARGETSTORAGECLASS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("targetStorageClass"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(TARGETSTORAGECLASS_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // imageId is a nested structure, so its members are written by
        // serializeImageIdentifierDocument inside this field.
        input.imageId?.let { field(IMAGEID_DESCRIPTOR, it) { s, v -> serializeImageIdentifierDocument(s, v) }}
        // Each let skips its field entirely when the value is null, so absent members produce no
        // JSON key rather than a null value.
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it)}
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it)}
        // Enums go out as their wire string from value, not as the Kotlin constant name.
        input.targetStorageClass?.let { field(TARGETSTORAGECLASS_DESCRIPTOR, it.value)}
    }.endStruct()

    return serializer.toByteArray()
}
