package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

/**
 * Writes the request body. Only policyText is sent.
 */
internal fun serializePutRegistryPolicyOperationBody(context: ExecutionContext, input: PutRegistryPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(POLICYTEXT_DESCRIPTOR)
        }

        val structWriter = serializer.beginStruct(OBJ_DESCRIPTOR)
        // When policyText is null the key is omitted, and the body becomes the empty object {}.
        input.policyText?.let {
            structWriter.field(POLICYTEXT_DESCRIPTOR, it)
        }

        structWriter.endStruct()
    }
    return serializer.toByteArray()
}
