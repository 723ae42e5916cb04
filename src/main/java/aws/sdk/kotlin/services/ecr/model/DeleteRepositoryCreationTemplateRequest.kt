/*
 * Read-only request model naming a repository creation template to delete, by its prefix.
 * Instances come only from the Builder, through invoke or copy. Because the model has one nullable
 * field, equality and hashing reduce to comparing that prefix.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteRepositoryCreationTemplateRequest private constructor(builder: Builder) {
    public val prefix: String? = builder.prefix

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteRepositoryCreationTemplateRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteRepositoryCreationTemplateRequest(")
        append("prefix=$prefix")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is the prefix's own hash, or 0 when the prefix is null, so a request without a
        // prefix hashes to 0.
        var result = prefix?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteRepositoryCreationTemplateRequest

        // Two requests that both have a null prefix compare equal here.
        if (prefix != other.prefix) return false

        return true
    }

    /**
     * Builds a new request starting from this prefix; calling copy {} yields an equal but separate
     * instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): DeleteRepositoryCreationTemplateRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var prefix: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteRepositoryCreationTemplateRequest) : this() {
            this.prefix = x.prefix
        }

        @PublishedApi
        internal fun build(): DeleteRepositoryCreationTemplateRequest = DeleteRepositoryCreationTemplateRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
