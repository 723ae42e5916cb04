/*
 * Reads one RegistryScanningRule JSON object, and is called once per element by the configuration
 * deserializer, using the same loop shape. Each repositoryFilters element goes to
 * deserializeScanningRepositoryFilterDocument on the same shared deserializer. scanFrequency is
 * mapped through ScanFrequency.fromValue.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.sdk.kotlin.services.ecr.model.ScanFrequency
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRegistryScanningRuleDocument(deserializer: Deserializer): RegistryScanningRule {
    val builder = RegistryScanningRule.Builder()
    val REPOSITORYFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryFilters"))
    val SCANFREQUENCY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("scanFrequency"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYFILTERS_DESCRIPTOR)
        field(SCANFREQUENCY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                REPOSITORYFILTERS_DESCRIPTOR.index -> builder.repositoryFilters =
                    deserializer.deserializeList(REPOSITORYFILTERS_DESCRIPTOR) {
                        val col0 = mutableListOf<ScanningRepositoryFilter>()
                        while (hasNextElement()) {
                            // Each filter element must be non-null. A list such as [{...}, null]
                            // throws DeserializationException at the second element, and the
                            // filters read so far are discarded.
                            val el0 = if (nextHasValue()) {
                                deserializeScanningRepositoryFilterDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'repositoryFilters'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                // The value is read as a plain string and only then turned into the enum, so how
                // unrecognized strings map is left to fromValue.
                SCANFREQUENCY_DESCRIPTOR.index -> builder.scanFrequency = deserializeString().let { ScanFrequency.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs on the builder only after the loop, once every field present in the JSON
    // has been assigned.
    builder.correctErrors()
    return builder.build()
}
