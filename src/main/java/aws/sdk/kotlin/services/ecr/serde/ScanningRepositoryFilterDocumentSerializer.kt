/*
 * Writes a ScanningRepositoryFilter as a JSON object with the keys "filter" and "filterType", the
 * same names the matching deserializer reads.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeScanningRepositoryFilterDocument(serializer: Serializer, input: ScanningRepositoryFilter) {
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(FILTER_DESCRIPTOR, input.filter)
        // The enum is written as its value string, which is the form the deserializer hands back
        // to ScanningRepositoryFilterType.fromValue.
        field(FILTERTYPE_DESCRIPTOR, input.filterType.value)
    }
}
