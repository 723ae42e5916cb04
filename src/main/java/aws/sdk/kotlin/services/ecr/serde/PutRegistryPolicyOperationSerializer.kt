/*
 * Builds the HTTP request for the registry-policy put call: a POST to "/" whose body is the JSON
 * object produced by serializePutRegistryPolicyOperationBody. The body function writes a single
 * member, policyText, and only when it is non-null.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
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

class PutRegistryPolicyOperationSerializer: HttpSerializer.NonStreaming<PutRegistryPolicyRequest> {
    override fun serialize(context: ExecutionContext, input: PutRegistryPolicyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializePutRegistryPolicyOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing is used here so that a Content-Type header an earlier step already set is
        // kept.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializePutRegistryPolicyOperationBody(context: ExecutionContext, input: PutRegistryPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    // The run block keeps the descriptors and the writer scoped so that only the finished bytes
    // leave this function.
    run {
        val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(POLICYTEXT_DESCRIPTOR)
        }

        val structWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
        // A null policyText is left out entirely, so an input without one serializes to {}.
        input.policyText?.let {
            structWriter.field(POLICYTEXT_DESCRIPTOR, it)
        }

        structWriter.endStruct()
    }
    return serializer.toByteArray()
}
