/*
 * Holds the result of setting a repository's image tag mutability as an immutable value whose four
 * nullable fields can only be filled through Builder. Callers create one with the companion
 * invoke, or derive one with copy, which seeds a Builder from an existing instance, runs the block
 * and then calls build. The private constructor reads each field from the builder once. equals,
 * hashCode and toString all cover the same four fields in the same order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutImageTagMutabilityResponse private constructor(builder: Builder) {
    /**
     * The image tag mutability setting for the repository.
     */
    public val imageTagMutability: ImageTagMutability? = builder.imageTagMutability

    /**
     * The image tag mutability exclusion filters associated with the repository.
     */
    public val imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = builder.imageTagMutabilityExclusionFilters

    /**
     * The registry ID associated with the request.
     */
    public val registryId: String? = builder.registryId

    /**
     * The repository name associated with the request.
     */
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Runs the block on a fresh Builder whose fields all start null, so any field the block
         * leaves unset stays null in the result.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): PutImageTagMutabilityResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutImageTagMutabilityResponse(")
        append("imageTagMutability=$imageTagMutability,")
        append("imageTagMutabilityExclusionFilters=$imageTagMutabilityExclusionFilters,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    /**
     * Combines the field hashes with multiplier 31, using 0 for a null field. If every field is
     * null the result is 0; if only repositoryName is set, the result is that string's hash.
     */
    override fun hashCode(): Int {
        var result = imageTagMutability?.hashCode() ?: 0
        result = 31 * result + (imageTagMutabilityExclusionFilters?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so only another PutImageTagMutabilityResponse can be
        // equal.
        if (other == null || this::class != other::class) return false

        other as PutImageTagMutabilityResponse

        if (imageTagMutability != other.imageTagMutability) return false
        if (imageTagMutabilityExclusionFilters != other.imageTagMutabilityExclusionFilters) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * The new builder gets the same exclusion-filter list reference as this instance, so the copy
     * shares that list unless the block replaces it.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PutImageTagMutabilityResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The image tag mutability setting for the repository.
         */
        public var imageTagMutability: ImageTagMutability? = null

        /**
         * The image tag mutability exclusion filters associated with the repository.
         */
        public var imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = null

        /**
         * The registry ID associated with the request.
         */
        public var registryId: String? = null

        /**
         * The repository name associated with the request.
         */
        public var repositoryName: String? = null

        // @PublishedApi lets the public inline invoke and copy call these internal constructors
        // and build.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutImageTagMutabilityResponse) : this() {
            this.imageTagMutability = x.imageTagMutability
            this.imageTagMutabilityExclusionFilters = x.imageTagMutabilityExclusionFilters
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): PutImageTagMutabilityResponse = PutImageTagMutabilityResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
