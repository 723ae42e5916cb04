/*
 * Reads a JSON object into a ScanningRepositoryFilter by matching each field name against two
 * descriptors and filling a builder, then building the result once the object ends.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilterType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeScanningRepositoryFilterDocument(deserializer: Deserializer): ScanningRepositoryFilter {
    val builder = ScanningRepositoryFilter.Builder()
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }
    // The loop ends only when findNextFieldIndex returns null, which marks the end of the object;
    // names that match neither descriptor are skipped, so extra keys in the payload do not fail
    // the read.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                FILTER_DESCRIPTOR.index -> builder.filter = deserializeString()
                // filterType arrives as a plain JSON string and is mapped to the enum through
                // fromValue.
                FILTERTYPE_DESCRIPTOR.index -> builder.filterType = deserializeString().let { ScanningRepositoryFilterType.fromValue(it) }
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
