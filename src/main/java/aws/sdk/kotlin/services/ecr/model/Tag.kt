/*
 * Holds a key/value pair, and both parts are optional. Instances come from a Builder through the
 * companion invoke or copy. Equality and hashing use the key and the value.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Tag private constructor(builder: Builder) {
    public val key: String? = builder.key
    public val value: String? = builder.value

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Tag = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Tag(")
        append("key=$key,")
        append("value=$value")
        append(")")
    }

    override fun hashCode(): Int {
        // Null parts count as 0. For example, key null and value "x" gives 31*0 + "x".hashCode() =
        // 120, while key with hash k and value null gives 31k.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Tag

        // A key-only tag never equals a value-only tag that has the same string, because the
        // fields are compared by position.
        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Setting only value in the block keeps the existing key.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): Tag = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var key: String? = null
        public var value: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: Tag) : this() {
            this.key = x.key
            this.value = x.value
        }

        @PublishedApi
        internal fun build(): Tag = Tag(this)

        // Returns the builder unchanged, because both fields may be null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
