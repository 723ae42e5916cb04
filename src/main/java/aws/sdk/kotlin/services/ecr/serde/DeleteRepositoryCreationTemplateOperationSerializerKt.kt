package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRepositoryCreationTemplateRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteRepositoryCreationTemplateOperationBody(context: ExecutionContext, input: DeleteRepositoryCreationTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    val PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("prefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PREFIX_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.prefix?.let { field(PREFIX_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
