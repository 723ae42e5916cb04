/*
 * Reads an ImageScanStatus from a JSON object: description as text and status as a ScanStatus
 * enum, ignoring other keys.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageScanStatus
import aws.sdk.kotlin.services.ecr.model.ScanStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageScanStatusDocument(deserializer: Deserializer): ImageScanStatus {
    val builder = ImageScanStatus.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    // Here the label sits on the while, so a null index breaks out of the while and
    // deserializeStruct then finishes the object. Other readers in this package return from a
    // labelled lambda, which has the same effect.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // status arrives as a string and is mapped through ScanStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { ScanStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
