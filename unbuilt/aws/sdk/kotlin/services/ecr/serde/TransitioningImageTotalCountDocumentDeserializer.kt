/*
 * Reads a TransitioningImageTotalCount structure from a deserializer already positioned at the
 * object, rather than from a raw payload. It maps imageTotalCount to an Int and targetStorageClass
 * to a LifecyclePolicyTargetStorageClass, skips any other key, and finishes with correctErrors and
 * build.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyTargetStorageClass
import aws.sdk.kotlin.services.ecr.model.TransitioningImageTotalCount
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeTransitioningImageTotalCountDocument(deserializer: Deserializer): TransitioningImageTotalCount {
    val builder = TransitioningImageTotalCount.Builder()
    val IMAGETOTALCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("imageTotalCount"))
    val TARGETSTORAGECLASS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("targetStorageClass"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGETOTALCOUNT_DESCRIPTOR)
        field(TARGETSTORAGECLASS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                IMAGETOTALCOUNT_DESCRIPTOR.index -> builder.imageTotalCount = deserializeInt()
                // The enum arrives as a JSON string and is converted through
                // LifecyclePolicyTargetStorageClass.fromValue after reading; a repeated key
                // overwrites the earlier value.
                TARGETSTORAGECLASS_DESCRIPTOR.index -> builder.targetStorageClass = deserializeString().let { LifecyclePolicyTargetStorageClass.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Reached even when the object had neither key, so the builder may hold no values at this
    // point.
    builder.correctErrors()
    return builder.build()
}
