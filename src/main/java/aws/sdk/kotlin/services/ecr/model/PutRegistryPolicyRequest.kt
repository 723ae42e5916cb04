/*
 * Wraps a single optional text field in an immutable request object created through a builder
 * block. The companion invoke and copy both go through Builder.build(), the only path to the
 * private constructor, and copy starts from the current policyText so an empty block yields an
 * equal instance.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutRegistryPolicyRequest private constructor(builder: Builder) {
    public val policyText: String? = builder.policyText

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutRegistryPolicyRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutRegistryPolicyRequest(")
        append("policyText=$policyText")
        append(")")
    }

    override fun hashCode(): Int {
        var result = policyText?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutRegistryPolicyRequest

        // Plain string equality, so two policies differing only in whitespace are not equal.
        if (policyText != other.policyText) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): PutRegistryPolicyRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var policyText: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutRegistryPolicyRequest) : this() {
            // Copies the reference, so the new builder starts with the same text as the source.
            this.policyText = x.policyText
        }

        @PublishedApi
        internal fun build(): PutRegistryPolicyRequest = PutRegistryPolicyRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
