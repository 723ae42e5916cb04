/*
 * Reads a JSON object into a ScoreDetails whose only known field, cvss, is passed to the nested
 * CVSS score reader on the same deserializer.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ScoreDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeScoreDetailsDocument(deserializer: Deserializer): ScoreDetails {
    val builder = ScoreDetails.Builder()
    val CVSS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("cvss"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CVSS_DESCRIPTOR)
    }
    // Every other key is skipped, and the loop ends only when findNextFieldIndex returns null; if
    // cvss never appears, the builder is built with it left unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                CVSS_DESCRIPTOR.index -> builder.cvss = deserializeCvssScoreDetailsDocument(deserializer)
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
