/*
 * Reads a JSON object into a Resource: details goes to the nested ResourceDetails reader, id and
 * type are read as strings, and tags is read as a string-to-string map. Fields may arrive in any
 * order; each matched key sets one builder property, unknown keys are skipped, and the builder is
 * built after the object closes.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.Resource
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResourceDocument(deserializer: Deserializer): Resource {
    val builder = Resource.Builder()
    val DETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("details"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DETAILS_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) loop@{
        while (true) {
            when(findNextFieldIndex()) {
                // The nested reader consumes the whole details object from the same deserializer
                // before this loop looks for the next field.
                DETAILS_DESCRIPTOR.index -> builder.details = deserializeResourceDetailsDocument(deserializer)
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                TAGS_DESCRIPTOR.index -> builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        // Entries go into a fresh map, so a repeated key keeps the later value and
                        // an empty tags object yields an empty map.
                        while (hasNextEntry()) {
                            val tagsDk0 = key()
                            val tagsDv0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                // A tag key without a value aborts the whole Resource read instead
                                // of storing an empty tag.
                                throw DeserializationException("Invalid server response, missing required field from 'tags'.")
                            }
                            map0[tagsDk0] = tagsDv0
                        }
                        map0
                    }
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                null -> return@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
