/*
 * Builds the awsJson 1.1 POST for a PutLifecyclePolicyRequest. serialize fixes the method, path
 * and content type, and takes its body from serializePutLifecyclePolicyOperationBody. That
 * function opens a JSON object, writes each non-null member among lifecyclePolicyText, registryId
 * and repositoryName, and then closes the object. Opening and closing are explicit calls, so the
 * body is a complete object only if they run in that order around the field writes.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutLifecyclePolicyRequest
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

class PutLifecyclePolicyOperationSerializer: HttpSerializer.NonStreaming<PutLifecyclePolicyRequest> {
    override fun serialize(context: ExecutionContext, input: PutLifecyclePolicyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializePutLifecyclePolicyOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializePutLifecyclePolicyOperationBody(context: ExecutionContext, input: PutLifecyclePolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    // run only scopes the descriptors; the serializer declared outside it is what holds the
    // written bytes.
    run {
        val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
        val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
        val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
            field(REGISTRYID_DESCRIPTOR)
            field(REPOSITORYNAME_DESCRIPTOR)
        }

        // beginStruct returns the writer for the members, and every field write must go through it
        // between here and endStruct.
        val structWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
        // lifecyclePolicyText is written as one JSON string, so a policy document held in it is
        // sent escaped, not as a nested object.
        input.lifecyclePolicyText?.let {
            structWriter.field(LIFECYCLEPOLICYTEXT_DESCRIPTOR, it)
        }

        input.registryId?.let {
            structWriter.field(REGISTRYID_DESCRIPTOR, it)
        }

        input.repositoryName?.let {
            structWriter.field(REPOSITORYNAME_DESCRIPTOR, it)
        }

        // The object must be closed before toByteArray is called; otherwise the bytes end inside
        // an unclosed object.
        structWriter.endStruct()
    }
    return serializer.toByteArray()
}
