/*
 * Turns a DeletePullThroughCacheRuleRequest into an awsJson 1.1 POST to the root path. serialize
 * sets the method, path and content type, and takes its body bytes from
 * serializeDeletePullThroughCacheRuleOperationBody. That function writes the request's two
 * optional string members as a single JSON object.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeletePullThroughCacheRuleRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DeletePullThroughCacheRuleOperationSerializer: HttpSerializer.NonStreaming<DeletePullThroughCacheRuleRequest> {
    override fun serialize(context: ExecutionContext, input: DeletePullThroughCacheRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeDeletePullThroughCacheRuleOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The awsJson 1.1 content type is added only for a non-empty body, so an empty body gets
        // no Content-Type from this code.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeletePullThroughCacheRuleOperationBody(context: ExecutionContext, input: DeletePullThroughCacheRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    // The descriptors are rebuilt on every call, and the object descriptor lists the only fields
    // the struct writer below may emit.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out rather than written as JSON null. With ecrRepositoryPrefix
        // "my-cache" and registryId null, the object holds only the "ecrRepositoryPrefix" key.
        input.ecrRepositoryPrefix?.let { field(ECRREPOSITORYPREFIX_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
