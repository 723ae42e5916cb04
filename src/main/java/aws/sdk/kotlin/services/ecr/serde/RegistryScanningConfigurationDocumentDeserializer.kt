/*
 * Reads a RegistryScanningConfiguration JSON object from a deserializer positioned at it, looping
 * over fields until findNextFieldIndex returns null. Each rules element is parsed by
 * deserializeRegistryScanningRuleDocument on the same deserializer. scanType is converted from its
 * wire string by ScanType.fromValue.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RegistryScanningConfiguration
import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.sdk.kotlin.services.ecr.model.ScanType
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRegistryScanningConfigurationDocument(deserializer: Deserializer): RegistryScanningConfiguration {
    val builder = RegistryScanningConfiguration.Builder()
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))
    val SCANTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("scanType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULES_DESCRIPTOR)
        field(SCANTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys not in the descriptor fall into the else branch and are skipped, so extra
            // fields from the service do not break parsing.
            when (findNextFieldIndex()) {
                RULES_DESCRIPTOR.index -> builder.rules =
                    deserializer.deserializeList(RULES_DESCRIPTOR) {
                        val col0 = mutableListOf<RegistryScanningRule>()
                        while (hasNextElement()) {
                            // A JSON null element fails the whole parse. For example, rules of
                            // [null] throws DeserializationException instead of producing an empty
                            // or shortened list.
                            val el0 = if (nextHasValue()) {
                                deserializeRegistryScanningRuleDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'rules'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                SCANTYPE_DESCRIPTOR.index -> builder.scanType = deserializeString().let { ScanType.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
