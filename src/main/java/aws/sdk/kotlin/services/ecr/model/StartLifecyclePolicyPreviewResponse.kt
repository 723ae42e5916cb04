/*
 * Holds the reply to starting a lifecycle-policy preview: the policy text, the registry id, the
 * repository name and a preview status, all nullable. Construction goes only through a Builder, by
 * the companion invoke or by copy, and the constructor reads each builder field once. Equality,
 * hashing and the string form cover all four fields in the same order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartLifecyclePolicyPreviewResponse private constructor(builder: Builder) {
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName
    /**
     * The status is a LifecyclePolicyPreviewStatus, which is compared and hashed through that
     * type's own methods.
     */
    public val status: LifecyclePolicyPreviewStatus? = builder.status

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StartLifecyclePolicyPreviewResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartLifecyclePolicyPreviewResponse(")
        append("lifecyclePolicyText=$lifecyclePolicyText,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds four hashes with multiplier 31 and treats null as 0. For example, with only status
        // set (hash s), the result is s, because the three earlier zeros stay zero after
        // multiplying.
        var result = lifecyclePolicyText?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartLifecyclePolicyPreviewResponse

        if (lifecyclePolicyText != other.lifecyclePolicyText) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false
        // Compared last, so a difference only in status is found after the three string checks
        // pass.
        if (status != other.status) return false

        return true
    }

    /**
     * Keeps every field this block does not touch and produces a new response.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): StartLifecyclePolicyPreviewResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var lifecyclePolicyText: String? = null
        public var registryId: String? = null
        public var repositoryName: String? = null
        public var status: LifecyclePolicyPreviewStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartLifecyclePolicyPreviewResponse) : this() {
            this.lifecyclePolicyText = x.lifecyclePolicyText
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): StartLifecyclePolicyPreviewResponse = StartLifecyclePolicyPreviewResponse(this)

        // Returns the builder unchanged, because every field is nullable.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
