/*
 * Request model with no fields, used to delete the registry policy. Every instance equals every
 * other and shares one hash taken from the class object, and toString is constant. The Builder
 * holds nothing and exists so this type follows the same invoke and copy pattern as the other
 * models.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteRegistryPolicyRequest private constructor(builder: Builder) {
    public companion object {
        /**
         * Unlike the other models' invoke, the block defaults to empty because there is nothing to
         * set; EcrClient relies on this for its default argument.
         */
        public inline operator fun invoke(block: Builder.() -> Unit = {}): DeleteRegistryPolicyRequest = Builder().apply(block).build()
    }

    override fun toString(): String = "DeleteRegistryPolicyRequest()"

    /**
     * Hashing the class itself keeps hashCode consistent with equals, which treats all instances
     * as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): DeleteRegistryPolicyRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteRegistryPolicyRequest) : this()

        @PublishedApi
        internal fun build(): DeleteRegistryPolicyRequest = DeleteRegistryPolicyRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
