/*
 * Models the service error for a repository creation template prefix that cannot be found, holding
 * only an optional message. Both the companion invoke and copy run a block against a Builder, then
 * pass it to the private constructor. The init block sets the client error type for each instance.
 * toString, hashCode and equals all read only message.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 *  A repository creation template with the specified prefix cannot be found.
 */
public class TemplateNotFoundException private constructor(builder: Builder) : EcrException(builder.message) {
    init {
        // Placed in init, so instances from both invoke and copy carry ErrorType.Client.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Constructs a new [TemplateNotFoundException] using the [block] as a DSL builder
         * @return the constructed [TemplateNotFoundException]
         */
        public operator fun invoke(block: Builder.() -> Unit): TemplateNotFoundException {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): kotlin.String = buildString {
        append("TemplateNotFoundException(")
        append("message=$message")
        append(")")
    }

    /**
     * Built from message alone, matching equals; for example, two instances with message "x" give
     * the same hash.
     */
    override fun hashCode(): kotlin.Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TemplateNotFoundException

        if (message != other.message) return false

        return true
    }

    /**
     * The block may overwrite message; with copy { message = "y" }, the new instance says "y" and
     * this one keeps its own.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): TemplateNotFoundException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: TemplateNotFoundException) : this() {
            // Carrying message over is what lets copy start from the current state.
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TemplateNotFoundException = TemplateNotFoundException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
