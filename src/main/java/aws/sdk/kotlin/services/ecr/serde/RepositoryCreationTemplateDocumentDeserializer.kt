/*
 * Reads one JSON object into a RepositoryCreationTemplate. On each call it builds a field
 * descriptor for each JSON key and registers them in an object descriptor. It then walks the
 * object's keys in whatever order they arrive, matches the found index against each descriptor's
 * index, and assigns the decoded value to the builder. List fields are read element by element,
 * and a null element is rejected. Nested objects go to other document deserializers that read from
 * the same deserializer, so the stream position carries over. When the object ends,
 * builder.correctErrors() runs and the built template is returned.
 */
@file:JvmName("RepositoryCreationTemplateDocumentDeserializerKt")

package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageTagMutability
import aws.sdk.kotlin.services.ecr.model.ImageTagMutabilityExclusionFilter
import aws.sdk.kotlin.services.ecr.model.RctAppliedFor
import aws.sdk.kotlin.services.ecr.model.RepositoryCreationTemplate
import aws.sdk.kotlin.services.ecr.model.Tag
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeRepositoryCreationTemplateDocument(deserializer: Deserializer): RepositoryCreationTemplate {
    val builder = RepositoryCreationTemplate.Builder()
    // The kind given to each descriptor tells the deserializer how to read the value, and the JSON
    // name is the key matched in the input. Changing one of these strings changes which key fills
    // the property.
    val APPLIEDFOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("appliedFor"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val CUSTOMROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customRoleArn"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ENCRYPTIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionConfiguration"))
    val IMAGETAGMUTABILITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageTagMutability"))
    val IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTagMutabilityExclusionFilters"))
    val LIFECYCLEPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicy"))
    val PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("prefix"))
    val REPOSITORYPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryPolicy"))
    val RESOURCETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("resourceTags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))

    // Only keys registered here get a branch below. Any other key reaches the else branch and its
    // value is skipped, so extra keys in the input do not fail the read.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLIEDFOR_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(CUSTOMROLEARN_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENCRYPTIONCONFIGURATION_DESCRIPTOR)
        field(IMAGETAGMUTABILITY_DESCRIPTOR)
        field(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR)
        field(LIFECYCLEPOLICY_DESCRIPTOR)
        field(PREFIX_DESCRIPTOR)
        field(REPOSITORYPOLICY_DESCRIPTOR)
        field(RESOURCETAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one key. A key that appears twice is assigned twice and the later
        // value wins, because each branch overwrites the builder property.
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPLIEDFOR_DESCRIPTOR.index -> {
                    builder.appliedFor = deserializer.deserializeList(APPLIEDFOR_DESCRIPTOR) {
                        val col0 = mutableListOf<RctAppliedFor>()
                        while (hasNextElement()) {
                            // A null element fails the whole read: for ["a", null] the first
                            // string goes through RctAppliedFor.fromValue and the second throws
                            // DeserializationException.
                            val el0 = if (nextHasValue()) {
                                deserializeString().let { RctAppliedFor.fromValue(it) }
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'appliedFor'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                }
                // Both timestamps are read as numbers of seconds since the epoch, not as date
                // strings.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                CUSTOMROLEARN_DESCRIPTOR.index -> builder.customRoleArn = deserializeString()
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // The nested reader consumes the whole nested object, so the loop resumes at the
                // key after it.
                ENCRYPTIONCONFIGURATION_DESCRIPTOR.index -> builder.encryptionConfiguration = deserializeEncryptionConfigurationForRepositoryCreationTemplateDocument(deserializer)
                IMAGETAGMUTABILITY_DESCRIPTOR.index -> builder.imageTagMutability = deserializeString()
                    .let { ImageTagMutability.fromValue(it) }
                IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR.index -> builder.imageTagMutabilityExclusionFilters =
                    deserializer.deserializeList(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR) {
                        val col0 = mutableListOf<ImageTagMutabilityExclusionFilter>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                // Each non-null element is a full object read by its own document
                                // function, and a null element throws as in the other lists.
                                deserializeImageTagMutabilityExclusionFilterDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'imageTagMutabilityExclusionFilters'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                LIFECYCLEPOLICY_DESCRIPTOR.index -> builder.lifecyclePolicy = deserializeString()
                PREFIX_DESCRIPTOR.index -> builder.prefix = deserializeString()
                REPOSITORYPOLICY_DESCRIPTOR.index -> builder.repositoryPolicy = deserializeString()
                RESOURCETAGS_DESCRIPTOR.index -> builder.resourceTags =
                    deserializer.deserializeList(RESOURCETAGS_DESCRIPTOR) {
                        val col0 = mutableListOf<Tag>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeTagDocument(deserializer)
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'resourceTags'.")
                            }
                            col0.add(el0)
                        }
                        col0
                    }
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                // A null index means the object has no more keys, and break@loop leaves the while
                // loop so the struct read can finish.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors runs only after every key has been read and before build, so properties absent
    // from the input reach it unset.
    builder.correctErrors()
    return builder.build()
}
