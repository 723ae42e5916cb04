package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Built only through Builder. build performs no checks, so the policy text, registry ID and
 * repository name may all be null.
 */
public class PutLifecyclePolicyRequest private constructor(builder: Builder) {
    /**
     * The JSON repository policy text to apply to the repository.
     */
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText

    /**
     * The Amazon Web Services account ID associated with the registry.
     */
    public val registryId: String? = builder.registryId

    /**
     * The name of the repository to receive the policy.
     */
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutLifecyclePolicyRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutLifecyclePolicyRequest(")
        // The policy text is printed in full. Values are comma-separated with none after the last,
        // e.g.
        // PutLifecyclePolicyRequest(lifecyclePolicyText=null,registryId=null,repositoryName=null).
        append("lifecyclePolicyText=$lifecyclePolicyText,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, in the same order. A null field contributes 0, so all
        // three null hashes to 0.
        var result = lifecyclePolicyText?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutLifecyclePolicyRequest

        if (lifecyclePolicyText != other.lifecyclePolicyText) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Starts from a builder holding this request's values, so only fields set in block change.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PutLifecyclePolicyRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The JSON repository policy text to apply to the repository.
         */
        public var lifecyclePolicyText: String? = null

        /**
         * The Amazon Web Services account ID associated with the registry.
         */
        public var registryId: String? = null

        /**
         * The name of the repository to receive the policy.
         */
        public var repositoryName: String? = null

        // Exposed to the public inline invoke and copy through PublishedApi.
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutLifecyclePolicyRequest) : this() {
            this.lifecyclePolicyText = x.lifecyclePolicyText
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): PutLifecyclePolicyRequest = PutLifecyclePolicyRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
