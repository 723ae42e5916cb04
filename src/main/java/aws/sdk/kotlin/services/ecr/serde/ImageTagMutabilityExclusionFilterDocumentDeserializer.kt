/*
 * Reads one ImageTagMutabilityExclusionFilter from the current JSON object, taking filter as text
 * and filterType as an enum. PutImageTagMutabilityOperationDeserializer calls it once for each
 * element of its filters list.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageTagMutabilityExclusionFilter
import aws.sdk.kotlin.services.ecr.model.ImageTagMutabilityExclusionFilterType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageTagMutabilityExclusionFilterDocument(deserializer: Deserializer): ImageTagMutabilityExclusionFilter {
    val builder = ImageTagMutabilityExclusionFilter.Builder()
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                FILTER_DESCRIPTOR.index -> builder.filter = deserializeString()
                // filterType comes as a string and is mapped by
                // ImageTagMutabilityExclusionFilterType.fromValue.
                FILTERTYPE_DESCRIPTOR.index -> builder.filterType = deserializeString().let { ImageTagMutabilityExclusionFilterType.fromValue(it) }
                // A null from findNextFieldIndex marks the end of the object; returning from the
                // labelled lambda leaves the endless loop.
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    // Reached for any object, including one with neither key, such as {}.
    builder.correctErrors()
    return builder.build()
}
