/*
 * Writes an EncryptionConfiguration as a JSON object into a serializer supplied by the caller,
 * using the same key names its deserializer reads.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EncryptionConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeEncryptionConfigurationForRepositoryCreationTemplateDocument(serializer: Serializer, input: EncryptionConfiguration) {
    val ENCRYPTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("encryptionType"))
    val KMSKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCRYPTIONTYPE_DESCRIPTOR)
        field(KMSKEY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The code reads encryptionType as non-null and always writes it, as its string value;
        // kmsKey is left out when null.
        field(ENCRYPTIONTYPE_DESCRIPTOR, input.encryptionType.value)
        input.kmsKey?.let { field(KMSKEY_DESCRIPTOR, it) }
    }
}
