/*
 * Turns a PutImageTagMutabilityRequest into an HTTP POST to the root path with a JSON body.
 * serialize sets the method and path and gets the body bytes from
 * serializePutImageTagMutabilityOperationBody. It adds the JSON 1.1 content type when the body is
 * not Empty. Nested filters are written by serializeImageTagMutabilityExclusionFilterDocument, so
 * their wire shape matches what the filter reader expects.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutImageTagMutabilityRequest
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

class PutImageTagMutabilityOperationSerializer: HttpSerializer.NonStreaming<PutImageTagMutabilityRequest> {
    override fun serialize(context: ExecutionContext, input: PutImageTagMutabilityRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializePutImageTagMutabilityOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves alone any Content-Type already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * context is not read; the bytes depend only on input.
 */
internal fun serializePutImageTagMutabilityOperationBody(context: ExecutionContext, input: PutImageTagMutabilityRequest): ByteArray {
    val serializer = JsonSerializer()
    val IMAGETAGMUTABILITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageTagMutability"))
    val IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTagMutabilityExclusionFilters"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGETAGMUTABILITY_DESCRIPTOR)
        field(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Enums go out as their string value, and every null field is left out of the object.
        input.imageTagMutability?.let { field(IMAGETAGMUTABILITY_DESCRIPTOR, it.value) }
        // asSdkSerializable wraps each filter with the filter writer, and each is emitted as one
        // nested object. Example: repositoryName = "app" and filters = [filter "dev-*" with no
        // type] give
        // {"imageTagMutabilityExclusionFilters":[{"filter":"dev-*"}],"repositoryName":"app"}.
        input.imageTagMutabilityExclusionFilters?.let { listField(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR) { for (el in it) serializeSdkSerializable(el.asSdkSerializable(::serializeImageTagMutabilityExclusionFilterDocument)) } }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
