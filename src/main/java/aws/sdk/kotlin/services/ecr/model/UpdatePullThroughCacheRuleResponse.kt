/*
 * Holds the reply to a pull through cache rule update: the stored ARNs, prefixes and registry ID,
 * plus an update time as an Instant, all optional. It follows the same builder pattern as the
 * request, with a companion invoke for new values and copy for edited ones. A private constructor
 * takes each value from the builder. Equality, hashing and text output all include updatedAt, so
 * two replies that differ only in that time are not equal.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class UpdatePullThroughCacheRuleResponse private constructor(builder: Builder) {
    public val credentialArn: String? = builder.credentialArn
    public val customRoleArn: String? = builder.customRoleArn
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val registryId: String? = builder.registryId
    public val updatedAt: Instant? = builder.updatedAt
    public val upstreamRepositoryPrefix: String? = builder.upstreamRepositoryPrefix

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdatePullThroughCacheRuleResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdatePullThroughCacheRuleResponse(")
        append("credentialArn=$credentialArn,")
        append("customRoleArn=$customRoleArn,")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("registryId=$registryId,")
        append("updatedAt=$updatedAt,")
        append("upstreamRepositoryPrefix=$upstreamRepositoryPrefix")
        append(")")
    }

    /**
     * The six fields fold into one hash as h = 31 * h + field, starting from credentialArn.
     * Reordering these lines changes the hash values, but equal objects still hash alike as long
     * as equals checks the same six fields.
     */
    override fun hashCode(): Int {
        var result = credentialArn?.hashCode() ?: 0
        result = 31 * result + (customRoleArn?.hashCode() ?: 0)
        result = 31 * result + (ecrRepositoryPrefix?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (upstreamRepositoryPrefix?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdatePullThroughCacheRuleResponse

        if (credentialArn != other.credentialArn) return false
        if (customRoleArn != other.customRoleArn) return false
        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (registryId != other.registryId) return false
        if (updatedAt != other.updatedAt) return false
        if (upstreamRepositoryPrefix != other.upstreamRepositoryPrefix) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): UpdatePullThroughCacheRuleResponse = Builder(this).apply(block).build()

    /**
     * The mutable side of the response: every field starts null and build reads them all. The same
     * builder can be built more than once, giving separate but equal objects.
     */
    @SdkDsl
    public class Builder {
        public var credentialArn: String? = null
        public var customRoleArn: String? = null
        public var ecrRepositoryPrefix: String? = null
        public var registryId: String? = null
        public var updatedAt: Instant? = null
        public var upstreamRepositoryPrefix: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdatePullThroughCacheRuleResponse) : this() {
            this.credentialArn = x.credentialArn
            this.customRoleArn = x.customRoleArn
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.registryId = x.registryId
            this.updatedAt = x.updatedAt
            this.upstreamRepositoryPrefix = x.upstreamRepositoryPrefix
        }

        @PublishedApi
        internal fun build(): UpdatePullThroughCacheRuleResponse = UpdatePullThroughCacheRuleResponse(this)

        // Leaves the builder as it is, so any null field stays null in the built response.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
