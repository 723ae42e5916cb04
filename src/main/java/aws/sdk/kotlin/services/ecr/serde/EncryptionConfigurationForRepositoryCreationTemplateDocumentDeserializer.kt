/*
 * Reads one JSON object from a Deserializer into an EncryptionConfiguration, taking encryptionType
 * and kmsKey and passing over any other key. It works on a Deserializer supplied by the caller
 * rather than on raw bytes, so it can read an object nested inside a larger document.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EncryptionConfiguration
import aws.sdk.kotlin.services.ecr.model.EncryptionType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEncryptionConfigurationForRepositoryCreationTemplateDocument(deserializer: Deserializer): EncryptionConfiguration {
    val builder = EncryptionConfiguration.Builder()
    val ENCRYPTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("encryptionType"))
    val KMSKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCRYPTIONTYPE_DESCRIPTOR)
        field(KMSKEY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                // The wire value is a string, and EncryptionType.fromValue maps it to the enum.
                ENCRYPTIONTYPE_DESCRIPTOR.index -> builder.encryptionType = deserializeString().let { EncryptionType.fromValue(it) }
                KMSKEY_DESCRIPTOR.index -> builder.kmsKey = deserializeString()
                // A null index means the object has ended and leaves the loop; a key with no
                // matching descriptor is skipped whole.
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
