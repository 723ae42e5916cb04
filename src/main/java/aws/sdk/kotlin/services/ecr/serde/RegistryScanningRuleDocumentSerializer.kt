/*
 * Writes a RegistryScanningRule as a JSON object into the caller's serializer, the inverse of
 * deserializeRegistryScanningRuleDocument, with the same two key names.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRegistryScanningRuleDocument(serializer: Serializer, input: RegistryScanningRule) {
    val REPOSITORYFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryFilters"))
    val SCANFREQUENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("scanFrequency"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYFILTERS_DESCRIPTOR)
        field(SCANFREQUENCY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Filters are written in list order, each through
        // serializeScanningRepositoryFilterDocument. A null list leaves the key out, while an
        // empty list gives an empty array.
        input.repositoryFilters?.let { listField(REPOSITORYFILTERS_DESCRIPTOR) { for (el in it) serializeSdkSerializable(el.asSdkSerializable(::serializeScanningRepositoryFilterDocument)) } }
        // scanFrequency is written as its wire string from value.
        input.scanFrequency?.let { field(SCANFREQUENCY_DESCRIPTOR, it.value) }
    }
}
