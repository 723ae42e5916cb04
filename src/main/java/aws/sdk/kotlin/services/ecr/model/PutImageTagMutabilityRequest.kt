/*
 * Holds the inputs of a request as four optional, read-only fields copied from a Builder at
 * construction. Callers build it through the companion invoke, which applies their block to a
 * fresh Builder and then calls build(); copy does the same starting from a Builder pre-filled with
 * this instance's fields. Nothing is validated here, so any field may stay null. Equality and
 * hashing compare all four fields, with list fields compared by the list's own equals.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutImageTagMutabilityRequest private constructor(builder: Builder) {
    public val imageTagMutability: ImageTagMutability? = builder.imageTagMutability
    public val imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = builder.imageTagMutabilityExclusionFilters
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutImageTagMutabilityRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutImageTagMutabilityRequest(")
        append("imageTagMutability=$imageTagMutability,")
        append("imageTagMutabilityExclusionFilters=$imageTagMutabilityExclusionFilters,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold with null counted as 0; e.g. with only repositoryName set to
        // a string whose hash is h, the result is h, since the three earlier terms are 0 and 31
        // times 0 stays 0.
        var result = imageTagMutability?.hashCode() ?: 0
        result = 31 * result + (imageTagMutabilityExclusionFilters?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutImageTagMutabilityRequest

        if (imageTagMutability != other.imageTagMutability) return false
        if (imageTagMutabilityExclusionFilters != other.imageTagMutabilityExclusionFilters) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): PutImageTagMutabilityRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var imageTagMutability: ImageTagMutability? = null
        public var imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutImageTagMutabilityRequest) : this() {
            this.imageTagMutability = x.imageTagMutability
            this.imageTagMutabilityExclusionFilters = x.imageTagMutabilityExclusionFilters
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): PutImageTagMutabilityRequest = PutImageTagMutabilityRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
