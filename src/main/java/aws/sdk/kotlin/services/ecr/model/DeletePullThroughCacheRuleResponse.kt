/*
 * Read-only response model describing the pull-through cache rule returned by a delete: creation
 * time, credential and custom role ARNs, repository prefix, registry id, and upstream registry URL
 * and prefix. Construction goes through the Builder, either fresh through invoke or seeded from an
 * existing response through copy, and build copies all seven builder fields into read-only
 * properties. Every field is nullable and takes part in toString, hashCode and equals in
 * declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class DeletePullThroughCacheRuleResponse private constructor(builder: Builder) {
    public val createdAt: Instant? = builder.createdAt
    public val credentialArn: String? = builder.credentialArn
    public val customRoleArn: String? = builder.customRoleArn
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val registryId: String? = builder.registryId
    public val upstreamRegistryUrl: String? = builder.upstreamRegistryUrl
    public val upstreamRepositoryPrefix: String? = builder.upstreamRepositoryPrefix

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeletePullThroughCacheRuleResponse = Builder().apply(block).build()
    }

    /**
     * Prints every field, ARNs included, and shows null as "null"; only the last field has no
     * trailing comma.
     */
    override fun toString(): String = buildString {
        append("DeletePullThroughCacheRuleResponse(")
        append("createdAt=$createdAt,")
        append("credentialArn=$credentialArn,")
        append("customRoleArn=$customRoleArn,")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("registryId=$registryId,")
        append("upstreamRegistryUrl=$upstreamRegistryUrl,")
        append("upstreamRepositoryPrefix=$upstreamRepositoryPrefix")
        append(")")
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and nulls as 0, and Int arithmetic
     * wraps on overflow. Example: with only credentialArn set to "a", the value 97 is multiplied
     * by 31 five more times, giving 2777027647, which wraps to -1517939649.
     */
    override fun hashCode(): Int {
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (credentialArn?.hashCode() ?: 0)
        result = 31 * result + (customRoleArn?.hashCode() ?: 0)
        result = 31 * result + (ecrRepositoryPrefix?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (upstreamRegistryUrl?.hashCode() ?: 0)
        result = 31 * result + (upstreamRepositoryPrefix?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes rather than using an is-check; since the class is final, this
        // only rejects objects of other types.
        if (other == null || this::class != other::class) return false

        other as DeletePullThroughCacheRuleResponse

        if (createdAt != other.createdAt) return false
        if (credentialArn != other.credentialArn) return false
        if (customRoleArn != other.customRoleArn) return false
        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (registryId != other.registryId) return false
        if (upstreamRegistryUrl != other.upstreamRegistryUrl) return false
        if (upstreamRepositoryPrefix != other.upstreamRepositoryPrefix) return false

        return true
    }

    /**
     * Returns a new response whose fields start as this one's values, with the block able to
     * override any of them.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): DeletePullThroughCacheRuleResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var createdAt: Instant? = null
        public var credentialArn: String? = null
        public var customRoleArn: String? = null
        public var ecrRepositoryPrefix: String? = null
        public var registryId: String? = null
        public var upstreamRegistryUrl: String? = null
        public var upstreamRepositoryPrefix: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeletePullThroughCacheRuleResponse) : this() {
            this.createdAt = x.createdAt
            this.credentialArn = x.credentialArn
            this.customRoleArn = x.customRoleArn
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.registryId = x.registryId
            this.upstreamRegistryUrl = x.upstreamRegistryUrl
            this.upstreamRepositoryPrefix = x.upstreamRepositoryPrefix
        }

        @PublishedApi
        internal fun build(): DeletePullThroughCacheRuleResponse = DeletePullThroughCacheRuleResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
