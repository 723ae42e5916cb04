/*
 * Reads an ImageIdentifier from the current JSON object, filling imageDigest and imageTag and
 * skipping any other key.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageIdentifierDocument(deserializer: Deserializer): ImageIdentifier {
    val builder = ImageIdentifier.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }
    // Example: {"imageTag":"latest","size":5} sets imageTag to "latest" and skips size with
    // skipValue. findNextFieldIndex then returns null and the loop ends, with imageDigest never
    // set.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGETAG_DESCRIPTOR.index -> builder.imageTag = deserializeString()
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    // Reached even when no key matched, so an empty object {} still goes to build.
    builder.correctErrors()
    return builder.build()
}
