/*
 * Holds the two optional inputs for checking a pull through cache rule, the repository prefix and
 * the registry ID, as an immutable value. It is made through a Builder, by the companion invoke or
 * by copy, and it compares, hashes and prints by those two fields.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ValidatePullThroughCacheRuleRequest private constructor(builder: Builder) {
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val registryId: String? = builder.registryId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ValidatePullThroughCacheRuleRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ValidatePullThroughCacheRuleRequest(")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("registryId=$registryId")
        append(")")
    }

    /**
     * Gives 31 * hash(prefix) + hash(registryId), with 0 for a null field. With prefix "a" (hash
     * 97) and no registry ID, the result is 31 * 97 = 3007.
     */
    override fun hashCode(): Int {
        var result = ecrRepositoryPrefix?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ValidatePullThroughCacheRuleRequest

        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (registryId != other.registryId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ValidatePullThroughCacheRuleRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        // Both fields start null, so a request built without setting them carries two nulls rather
        // than default values.
        public var ecrRepositoryPrefix: String? = null
        public var registryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValidatePullThroughCacheRuleRequest) : this() {
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.registryId = x.registryId
        }

        @PublishedApi
        internal fun build(): ValidatePullThroughCacheRuleRequest = ValidatePullThroughCacheRuleRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
