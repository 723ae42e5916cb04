/*
 * Writes an ImageTagMutabilityExclusionFilter as a JSON object.
 * PutImageTagMutabilityOperationSerializer passes this function to nest each filter inside its
 * list.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageTagMutabilityExclusionFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeImageTagMutabilityExclusionFilterDocument(serializer: Serializer, input: ImageTagMutabilityExclusionFilter) {
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.filter?.let { field(FILTER_DESCRIPTOR, it) }
        // The enum goes out as its string value, and a null filter or filterType leaves that key
        // out. With filter = "dev-*" and no type, the result is {"filter":"dev-*"}.
        input.filterType?.let { field(FILTERTYPE_DESCRIPTOR, it.value) }
    }
}
