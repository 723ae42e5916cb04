/*
 * Models an input-validation error whose only data is its message, which is passed to the
 * EcrException constructor. Instances are made through the companion invoke or copy, both of which
 * fill a Builder and call build. Equality and hashing use the message alone.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

import kotlin.PublishedApi

/**
 * The error message associated with exceptions that are related to invalid inputs.
 */
public class ValidationException private constructor(builder: Builder) : EcrException(builder.message) {
    /**
     * Tags every instance, copies included, with the Client error type in its error metadata at
     * construction.
     */
    init {
        this.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    override fun toString(): String = buildString {
        append("ValidationException(")
        append("message=${this@ValidationException.message}")
        append(")")
    }

    /**
     * Uses only the message, matching equals; a null message hashes to 0.
     */
    override fun hashCode(): Int = (this@ValidationException.message?.hashCode() ?: 0)

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance is never equal to this one.
        if (other == null || this::class != other::class) return false

        other as ValidationException

        if (this@ValidationException.message != other.message) return false

        return true
    }

    /**
     * Seeds a builder from this instance, lets the block override fields, then builds a new
     * exception and leaves this one unchanged.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ValidationException {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ValidationException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        /**
         * @suppress
         */
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValidationException) : this() {
            this.message = x.message
        }

        /**
         * @suppress
         */
        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)

        /**
         * @suppress
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
