/*
 * Builds the HTTP request for starting an image scan. serialize() makes a POST to the root path,
 * takes its JSON body from serializeStartImageScanOperationBody, and adds the JSON 1.1 content
 * type only when that body is not empty. The body function declares three field descriptors and
 * writes only the fields that are non-null on the input. imageId is written as a nested object by
 * serializeImageIdentifierDocument.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartImageScanRequest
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
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class StartImageScanOperationSerializer : HttpSerializer.NonStreaming<StartImageScanRequest> {
    override fun serialize(context: ExecutionContext, input: StartImageScanRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is always the root, so nothing from the input goes into the URL.
        builder.url.path.encoded = "/"
        val payload = serializeStartImageScanOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type header already set and adds this value only when none
        // is present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeStartImageScanOperationBody(context: ExecutionContext, input: StartImageScanRequest): ByteArray {
    val serializer = JsonSerializer()
    
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    
    // Registering the descriptors here ties them to this object, so the same descriptor values
    // must be passed when each field is written below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property writes no key at all, so a request with only repositoryName set gives
        // {"repositoryName":...}; imageId goes through its own document serializer as a nested
        // object.
        input.imageId?.let { field(IMAGEID_DESCRIPTOR, it, ::serializeImageIdentifierDocument) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    
    return serializer.toByteArray()
}
