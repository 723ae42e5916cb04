/*
 * Writes an ImageIdentifier as a JSON object with imageDigest and imageTag, each only when it is
 * non-null.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeImageIdentifierDocument(serializer: Serializer, input: ImageIdentifier) {
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }
    // Keys come out in the order of the statements, digest before tag, whatever order the caller
    // set them in.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.imageDigest?.let { field(IMAGEDIGEST_DESCRIPTOR, it) }
        input.imageTag?.let { field(IMAGETAG_DESCRIPTOR, it) }
    }
}
