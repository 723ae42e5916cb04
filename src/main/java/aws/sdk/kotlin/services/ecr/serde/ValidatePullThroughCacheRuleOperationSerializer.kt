/*
 * Builds the request that validates a pull-through cache rule: a POST to "/" whose JSON body can
 * hold only ecrRepositoryPrefix and registryId.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ValidatePullThroughCacheRuleRequest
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

class ValidatePullThroughCacheRuleOperationSerializer: HttpSerializer.NonStreaming<ValidatePullThroughCacheRuleRequest> {
    override fun serialize(context: ExecutionContext, input: ValidatePullThroughCacheRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeValidatePullThroughCacheRuleOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Added only when a body exists; setMissing keeps a Content-Type that is already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeValidatePullThroughCacheRuleOperationBody(context: ExecutionContext, input: ValidatePullThroughCacheRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }
    // Each member is written only when it is non-null. ecrRepositoryPrefix = "quay" alone gives
    // {"ecrRepositoryPrefix":"quay"}, and with both members null no key is written at all.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.ecrRepositoryPrefix?.let { field(ECRREPOSITORYPREFIX_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
