/*
 * Carries the inputs for starting a lifecycle-policy preview: the policy text, the registry id and
 * the repository name, each optional. A Builder is filled through the companion invoke or copy,
 * and the private constructor snapshots its fields. Equality and hashing compare the three strings
 * in declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartLifecyclePolicyPreviewRequest private constructor(builder: Builder) {
    /**
     * Any of the three fields may be null after build, because nothing is checked here.
     */
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StartLifecyclePolicyPreviewRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartLifecyclePolicyPreviewRequest(")
        append("lifecyclePolicyText=$lifecyclePolicyText,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Example: policy text hash p with both ids null gives 31*31*p, because each later null
        // field adds 0 after a multiply by 31.
        var result = lifecyclePolicyText?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartLifecyclePolicyPreviewRequest

        // The strings are compared by content with ==, not by reference.
        if (lifecyclePolicyText != other.lifecyclePolicyText) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Seeds the builder with the current text and ids, applies the block and builds a separate
     * request.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): StartLifecyclePolicyPreviewRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var lifecyclePolicyText: String? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartLifecyclePolicyPreviewRequest) : this() {
            this.lifecyclePolicyText = x.lifecyclePolicyText
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): StartLifecyclePolicyPreviewRequest = StartLifecyclePolicyPreviewRequest(this)

        // Returns the builder unchanged, because null is allowed for every field.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
