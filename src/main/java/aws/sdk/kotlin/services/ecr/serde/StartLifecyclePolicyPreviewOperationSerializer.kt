/*
 * Builds the HTTP request that starts a lifecycle policy preview: a POST to the root path with a
 * JSON body and, when that body is not empty, the JSON 1.1 content type. The body function opens a
 * struct on the serializer and writes lifecyclePolicyText, registryId and repositoryName, each
 * only when it is non-null. It then closes the struct and returns the serializer's bytes.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartLifecyclePolicyPreviewRequest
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

internal class StartLifecyclePolicyPreviewOperationSerializer : HttpSerializer.NonStreaming<StartLifecyclePolicyPreviewRequest> {
    override fun serialize(context: ExecutionContext, input: StartLifecyclePolicyPreviewRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeStartLifecyclePolicyPreviewOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing leaves any Content-Type that is already present and adds this one only when
        // none exists.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeStartLifecyclePolicyPreviewOperationBody(context: ExecutionContext, input: StartLifecyclePolicyPreviewRequest): ByteArray {
    val serializer = JsonSerializer()
    // run keeps the descriptors and the struct writer scoped to this block, and the serializer
    // outlives it for toByteArray.
    run {
        val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
        val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
        val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
            field(REGISTRYID_DESCRIPTOR)
            field(REPOSITORYNAME_DESCRIPTOR)
        }

        // beginStruct opens the JSON object; every field write must come between this call and
        // endStruct.
        val structWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
        // A null property adds no key, so an input with every property null gives an empty object.
        input.lifecyclePolicyText?.let {
            structWriter.field(LIFECYCLEPOLICYTEXT_DESCRIPTOR, it)
        }

        input.registryId?.let {
            structWriter.field(REGISTRYID_DESCRIPTOR, it)
        }

        input.repositoryName?.let {
            structWriter.field(REPOSITORYNAME_DESCRIPTOR, it)
        }

        // endStruct closes the object and must run before toByteArray, or the returned bytes would
        // not form a complete JSON document.
        structWriter.endStruct()
    }
    return serializer.toByteArray()
}
