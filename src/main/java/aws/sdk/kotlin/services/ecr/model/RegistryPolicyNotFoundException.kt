/*
 * Builds an error carrying just an optional message through a Builder block, with the companion
 * invoke starting from an empty builder and copy from one filled with this error's message. Each
 * instance is tagged as a client error in its SDK error metadata as it is constructed. toString,
 * hashCode and equals each look only at the message.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class RegistryPolicyNotFoundException private constructor(builder: Builder) : EcrException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): RegistryPolicyNotFoundException {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): kotlin.String = buildString {
        append("RegistryPolicyNotFoundException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RegistryPolicyNotFoundException

        if (message != other.message) return false

        return true
    }

    /**
     * Goes through the same private constructor, so the copied error also gets the client error
     * type from init; with an empty block it equals this error.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): RegistryPolicyNotFoundException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: RegistryPolicyNotFoundException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): RegistryPolicyNotFoundException = RegistryPolicyNotFoundException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
