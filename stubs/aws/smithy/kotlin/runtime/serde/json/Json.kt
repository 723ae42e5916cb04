// Stand-in for the SDK runtime's JSON serializer and deserializer; the JSON reading and writing is Jackson's.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.RoundingMode

public data class JsonSerialName(val name: String) : FieldTrait

private val factory = JsonFactory()

public class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun endStruct(): Unit = generator.writeEndObject()

    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun serializeString(value: String): Unit = generator.writeString(value)

    override fun serializeSdkSerializable(value: SdkSerializable): Unit = value.serialize(this)

    public fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

// One streaming cursor over the payload; nested documents are read from it where it stands.
public class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.FieldIterator, Deserializer.ElementIterator {
    private val parser = factory.createParser(payload)
    private val structs = ArrayDeque<SdkObjectDescriptor>()
    private var peeked = false

    private fun peek(): JsonToken? {
        if (!peeked) {
            try {
                parser.nextToken()
            } catch (ex: JsonProcessingException) {
                throw DeserializationException("Invalid JSON: ${ex.originalMessage}", ex)
            }
            peeked = true
        }
        return parser.currentToken()
    }

    private fun take(vararg expected: JsonToken): JsonToken? {
        val token = peek()
        peeked = false
        if (expected.isNotEmpty() && token !in expected) {
            throw DeserializationException("Expected ${expected.joinToString(" or ")} but found $token")
        }
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        take(JsonToken.START_OBJECT)
        structs.addLast(descriptor)
        return this
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        take(JsonToken.START_ARRAY)
        return this
    }

    override fun findNextFieldIndex(): Int? {
        while (true) {
            if (take(JsonToken.FIELD_NAME, JsonToken.END_OBJECT) == JsonToken.END_OBJECT) {
                structs.removeLast()
                return null
            }
            val name = parser.currentName()
            // A JSON null counts as unset.
            if (peek() == JsonToken.VALUE_NULL) {
                take()
                continue
            }
            return structs.last().fields.firstOrNull { it.serialName == name }?.index ?: -1
        }
    }

    override fun skipValue() {
        if (take()?.isStructStart == true) parser.skipChildren()
    }

    override fun hasNextElement(): Boolean = if (peek() == JsonToken.END_ARRAY) {
        take()
        false
    } else {
        true
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    override fun deserializeString(): String = take(JsonToken.VALUE_STRING).let { parser.text }

    override fun deserializeBoolean(): Boolean = take(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE) == JsonToken.VALUE_TRUE

    /**
     * The format argument is ignored and only a JSON number is accepted, read as epoch seconds, so
     * 1.5 gives 1 second and 500000000 nanoseconds; the SDK's TimestampFormat also names ISO-8601
     * and RFC 5322 forms, which arrive as strings.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant {
        take(JsonToken.VALUE_NUMBER_INT, JsonToken.VALUE_NUMBER_FLOAT)
        val value = parser.decimalValue
        val seconds = value.setScale(0, RoundingMode.FLOOR)
        return Instant.ofEpochSecond(seconds.longValueExact(), value.subtract(seconds).movePointRight(9).toLong())
    }
}
