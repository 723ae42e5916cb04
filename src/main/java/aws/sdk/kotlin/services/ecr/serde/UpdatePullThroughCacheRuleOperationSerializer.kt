/*
 * Turns an UpdatePullThroughCacheRuleRequest into an HTTP POST request whose body is a JSON object
 * holding the request's four string fields. The class sets the method, path and headers, and
 * serializeUpdatePullThroughCacheRuleOperationBody encodes the body as bytes. The two run in
 * sequence: serialize calls the body function once, then wraps its bytes.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdatePullThroughCacheRuleRequest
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

class UpdatePullThroughCacheRuleOperationSerializer : HttpSerializer.NonStreaming<UpdatePullThroughCacheRuleRequest> {
    override fun serialize(context: ExecutionContext, input: UpdatePullThroughCacheRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // Every call goes to the root path, and nothing from the input is placed in the URL.
        builder.url.path.encoded = "/"

        val payload = serializeUpdatePullThroughCacheRuleOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is added only for a non-empty body, and setMissing keeps any
        // Content-Type value that is already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeUpdatePullThroughCacheRuleOperationBody(context: ExecutionContext, input: UpdatePullThroughCacheRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call, and each name given to JsonSerialName becomes the
    // JSON key in the output.
    val CREDENTIALARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("credentialArn"))
    val CUSTOMROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customRoleArn"))
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREDENTIALARN_DESCRIPTOR)
        field(CUSTOMROLEARN_DESCRIPTOR)
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is left out of the object entirely rather than written as null. For
        // example, a request with only registryId set produces an object with just the
        // "registryId" key.
        input.credentialArn?.let { field(CREDENTIALARN_DESCRIPTOR, it) }
        input.customRoleArn?.let { field(CUSTOMROLEARN_DESCRIPTOR, it) }
        input.ecrRepositoryPrefix?.let { field(ECRREPOSITORYPREFIX_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
