/*
 * Reads one ImageDetail JSON object from a shared Deserializer into a new ImageDetail. Field
 * descriptors map each JSON key to a value kind, and the object descriptor gathers them. A loop
 * inside deserializeStruct then dispatches on the matched field index to set the matching builder
 * property. The nested scan summary and scan status objects go to their own document readers on
 * the same deserializer, so they continue from the current stream position. After the loop, the
 * builder goes through correctErrors and is then built.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageDetail
import aws.sdk.kotlin.services.ecr.model.ImageStatus
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * The deserializer must be positioned at the start of an ImageDetail object; the call consumes
 * that object and returns a fresh ImageDetail each time.
 */
fun deserializeImageDetailDocument(deserializer: Deserializer): ImageDetail {
    val builder = ImageDetail.Builder()
    // Descriptors are rebuilt on every call; each one pairs a JSON key with the kind of value the
    // loop below reads for it.
    val ARTIFACTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("artifactMediaType"))
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGEMANIFESTMEDIATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageManifestMediaType"))
    // The four timestamp fields are read as epoch seconds, so a number such as 1700000000 becomes
    // the instant that many seconds after the epoch.
    val IMAGEPUSHEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("imagePushedAt"))
    val IMAGESCANFINDINGSSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageScanFindingsSummary"))
    val IMAGESCANSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageScanStatus"))
    val IMAGESIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("imageSizeInBytes"))
    val IMAGESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageStatus"))
    val IMAGETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTags"))
    val LASTACTIVATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastActivatedAt"))
    val LASTARCHIVEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastArchivedAt"))
    val LASTRECORDEDPULLTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastRecordedPullTime"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val SUBJECTMANIFESTDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("subjectManifestDigest"))

    // The when branches compare against each descriptor's index, so a descriptor left out of this
    // block would never be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARTIFACTMEDIATYPE_DESCRIPTOR)
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGEMANIFESTMEDIATYPE_DESCRIPTOR)
        field(IMAGEPUSHEDAT_DESCRIPTOR)
        field(IMAGESCANFINDINGSSUMMARY_DESCRIPTOR)
        field(IMAGESCANSTATUS_DESCRIPTOR)
        field(IMAGESIZEINBYTES_DESCRIPTOR)
        field(IMAGESTATUS_DESCRIPTOR)
        field(IMAGETAGS_DESCRIPTOR)
        field(LASTACTIVATEDAT_DESCRIPTOR)
        field(LASTARCHIVEDAT_DESCRIPTOR)
        field(LASTRECORDEDPULLTIME_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(SUBJECTMANIFESTDIGEST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order, and each branch assigns its builder property, so a key
        // that appears twice keeps its last value.
        loop@while(true) {
            when(findNextFieldIndex()) {
                ARTIFACTMEDIATYPE_DESCRIPTOR.index -> builder.artifactMediaType = deserializeString()
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGEMANIFESTMEDIATYPE_DESCRIPTOR.index -> builder.imageManifestMediaType = deserializeString()
                IMAGEPUSHEDAT_DESCRIPTOR.index -> builder.imagePushedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The same deserializer is passed in, so the nested reader consumes the nested
                // object in place and the loop resumes after it.
                IMAGESCANFINDINGSSUMMARY_DESCRIPTOR.index -> builder.imageScanFindingsSummary = deserializeImageScanFindingsSummaryDocument(deserializer)
                IMAGESCANSTATUS_DESCRIPTOR.index -> builder.imageScanStatus = deserializeImageScanStatusDocument(deserializer)
                IMAGESIZEINBYTES_DESCRIPTOR.index -> builder.imageSizeInBytes = deserializeLong()
                // The raw string is passed to ImageStatus.fromValue rather than checked here.
                IMAGESTATUS_DESCRIPTOR.index -> builder.imageStatus = ImageStatus.fromValue(deserializeString())
                IMAGETAGS_DESCRIPTOR.index -> builder.imageTags = buildList {
                    deserializer.deserializeList(IMAGETAGS_DESCRIPTOR) {
                        while(hasNextElement()) {
                            // A null entry in imageTags fails the whole read with
                            // DeserializationException instead of being dropped, while an empty
                            // array yields an empty list.
                            val el0 = if (nextHasValue()) deserializeString() else throw DeserializationException("Invalid server response, missing required field from 'imageTags'.")
                            add(el0)
                        }
                    }
                }
                LASTACTIVATEDAT_DESCRIPTOR.index -> builder.lastActivatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTARCHIVEDAT_DESCRIPTOR.index -> builder.lastArchivedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                LASTRECORDEDPULLTIME_DESCRIPTOR.index -> builder.lastRecordedPullTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                SUBJECTMANIFESTDIGEST_DESCRIPTOR.index -> builder.subjectManifestDigest = deserializeString()
                // findNextFieldIndex returns null once the object has no more keys, which ends the
                // loop; keys with no registered descriptor fall to skipValue, so unknown fields
                // are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Any field never seen in the input is still unset on the builder when correctErrors runs.
    builder.correctErrors()
    return builder.build()
}
