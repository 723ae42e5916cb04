/*
 * Holds the result of applying a lifecycle policy to a repository as an immutable value: the
 * policy text plus the registry and repository it applies to. The value is filled only through
 * Builder. The companion invoke and copy both run a block on a Builder and call build, which hands
 * the builder to the private constructor. equals, hashCode and toString cover all three fields in
 * declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutLifecyclePolicyResponse private constructor(builder: Builder) {
    /**
     * The JSON repository policy text.
     */
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText

    /**
     * The registry ID associated with the request.
     */
    public val registryId: String? = builder.registryId

    /**
     * The repository name associated with the request.
     */
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutLifecyclePolicyResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutLifecyclePolicyResponse(")
        append("lifecyclePolicyText=$lifecyclePolicyText,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field contributes 0. For field hashes a, b and c the result is (a*31 + b)*31 + c,
        // and it wraps on Int overflow.
        var result = lifecyclePolicyText?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutLifecyclePolicyResponse

        if (lifecyclePolicyText != other.lifecyclePolicyText) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * With the default empty block, the result equals this instance field by field but is a
     * separate object.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PutLifecyclePolicyResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The JSON repository policy text.
         */
        public var lifecyclePolicyText: String? = null

        /**
         * The registry ID associated with the request.
         */
        public var registryId: String? = null

        /**
         * The repository name associated with the request.
         */
        public var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutLifecyclePolicyResponse) : this() {
            this.lifecyclePolicyText = x.lifecyclePolicyText
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): PutLifecyclePolicyResponse = PutLifecyclePolicyResponse(this)

        // Returns the builder unchanged, without filling in or checking any field.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
