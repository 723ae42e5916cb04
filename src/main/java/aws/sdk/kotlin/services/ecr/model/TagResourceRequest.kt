/*
 * Carries a resource identifier and an optional list of Tag objects to attach to it. A Builder is
 * filled through the companion invoke or copy, and the constructor keeps the builder's list
 * reference as it is. Equality and hashing use both fields, and the list is compared through List
 * equality.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class TagResourceRequest private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    /**
     * Stores the same list instance the builder held, without copying it.
     */
    public val tags: List<Tag>? = builder.tags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): TagResourceRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("TagResourceRequest(")
        append("resourceArn=$resourceArn,")
        append("tags=$tags")
        append(")")
    }

    override fun hashCode(): Int {
        var result = resourceArn?.hashCode() ?: 0
        // List.hashCode combines each Tag's hash in order, so the same tags in a different order
        // usually give a different hash.
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TagResourceRequest

        if (resourceArn != other.resourceArn) return false
        // List equality is element-wise and depends on order, using Tag.equals for each pair.
        if (tags != other.tags) return false

        return true
    }

    /**
     * The new builder receives the same list reference as this request.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): TagResourceRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var resourceArn: String? = null
        public var tags: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: TagResourceRequest) : this() {
            this.resourceArn = x.resourceArn
            this.tags = x.tags
        }

        @PublishedApi
        internal fun build(): TagResourceRequest = TagResourceRequest(this)

        // Returns the builder unchanged, because both fields are nullable.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
