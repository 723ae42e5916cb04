/*
 * Builds the HTTP request that updates a repository creation template. serialize fixes the method
 * and path, then takes the body from serializeUpdateRepositoryCreationTemplateOperationBody, which
 * writes the request's non-null members into one JSON object. Each member has a field descriptor
 * that pairs its wire key with its kind. The same descriptors declare the object's shape and label
 * each value as it is written, so adding a member needs both a descriptor line and a write line.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateRepositoryCreationTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateRepositoryCreationTemplateOperationSerializer: HttpSerializer.NonStreaming<UpdateRepositoryCreationTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateRepositoryCreationTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Nothing about the template goes in the URL: the path is always "/" and every value
        // travels in the JSON body.
        builder.url.path.encoded = "/"
        val payload = serializeUpdateRepositoryCreationTemplateOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The header is added only when a body exists, and setMissing keeps any Content-Type
        // already on the builder rather than overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Only non-null members are written, and a null one leaves its key out instead of sending null,
 * which is how an update touches only what the caller set. Keys follow the order of the writes
 * below: prefix = "team-a" with description = "changed" gives
 * {"description":"changed","prefix":"team-a"}.
 */
internal fun serializeUpdateRepositoryCreationTemplateOperationBody(context: ExecutionContext, input: UpdateRepositoryCreationTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JsonSerialName string is the exact key sent, so its spelling and case decide what the
    // service receives.
    val APPLIEDFOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("appliedFor"))
    val CUSTOMROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customRoleArn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENCRYPTIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionConfiguration"))
    val IMAGETAGMUTABILITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageTagMutability"))
    val IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTagMutabilityExclusionFilters"))
    val LIFECYCLEPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicy"))
    val PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("prefix"))
    val REPOSITORYPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryPolicy"))
    val RESOURCETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resourceTags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLIEDFOR_DESCRIPTOR)
        field(CUSTOMROLEARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENCRYPTIONCONFIGURATION_DESCRIPTOR)
        field(IMAGETAGMUTABILITY_DESCRIPTOR)
        field(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR)
        field(LIFECYCLEPOLICY_DESCRIPTOR)
        field(PREFIX_DESCRIPTOR)
        field(REPOSITORYPOLICY_DESCRIPTOR)
        field(RESOURCETAGS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // An empty list is still written as an empty array, since only null skips the key. Each
        // element goes out as its wire string through .value, e.g. RctAppliedFor.CreateOnPush as
        // "CREATE_ON_PUSH".
        input.appliedFor?.let { listField(APPLIEDFOR_DESCRIPTOR) { for (el in it) serializeString(el.value) } }
        input.customRoleArn?.let { field(CUSTOMROLEARN_DESCRIPTOR, it) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.encryptionConfiguration?.let { field(ENCRYPTIONCONFIGURATION_DESCRIPTOR, it, ::serializeEncryptionConfigurationForRepositoryCreationTemplateDocument) }
        input.imageTagMutability?.let { field(IMAGETAGMUTABILITY_DESCRIPTOR, it.value) }
        // Struct elements are wrapped with asSdkSerializable so the list writer can call their
        // document serializer; resourceTags below uses the same pattern with serializeTagDocument.
        input.imageTagMutabilityExclusionFilters?.let { listField(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR) { for (el in it) serializeSdkSerializable(el.asSdkSerializable(::serializeImageTagMutabilityExclusionFilterDocument)) } }
        input.lifecyclePolicy?.let { field(LIFECYCLEPOLICY_DESCRIPTOR, it) }
        input.prefix?.let { field(PREFIX_DESCRIPTOR, it) }
        input.repositoryPolicy?.let { field(REPOSITORYPOLICY_DESCRIPTOR, it) }
        input.resourceTags?.let { listField(RESOURCETAGS_DESCRIPTOR) { for (el in it) serializeSdkSerializable(el.asSdkSerializable(::serializeTagDocument)) } }
    }
    return serializer.toByteArray()
}
