package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ValidatePullThroughCacheRuleRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeValidatePullThroughCacheRuleOperationBody(context: ExecutionContext, input: ValidatePullThroughCacheRuleRequest): ByteArray {
    val serializer = JsonSerializer()
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.ecrRepositoryPrefix?.let { field(ECRREPOSITORYPREFIX_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
