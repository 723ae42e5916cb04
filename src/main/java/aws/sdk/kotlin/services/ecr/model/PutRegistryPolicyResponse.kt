/*
 * Holds two optional strings returned for a registry policy call, built from a Builder whose
 * values are read once at construction, so later changes to a builder do not affect instances
 * already built. invoke and copy are the two entry points, and copy leaves unset fields at their
 * current values.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutRegistryPolicyResponse private constructor(builder: Builder) {
    public val policyText: String? = builder.policyText
    public val registryId: String? = builder.registryId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutRegistryPolicyResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutRegistryPolicyResponse(")
        append("policyText=$policyText,")
        append("registryId=$registryId")
        append(")")
    }

    override fun hashCode(): Int {
        // Example: policyText hash p and registryId hash r give 31*p + r; order is part of the
        // fold, so moving a value from one field to the other changes the result.
        var result = policyText?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutRegistryPolicyResponse

        if (policyText != other.policyText) return false
        if (registryId != other.registryId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): PutRegistryPolicyResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var policyText: String? = null
        public var registryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutRegistryPolicyResponse) : this() {
            this.policyText = x.policyText
            this.registryId = x.registryId
        }

        @PublishedApi
        internal fun build(): PutRegistryPolicyResponse = PutRegistryPolicyResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
