/*
 * Models a client-side error with an optional message. Instances are built through the nested
 * Builder, either from scratch via the companion invoke or from an existing exception via copy.
 * Construction tags the inherited error metadata, and equality and hashing depend only on the
 * message.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class EmptyUploadException private constructor(builder: Builder) : EcrException(builder.message) {
    init {
        // Marks each instance as a client-caused error in the metadata inherited from
        // EcrException, so callers reading the error type can tell it from a service-side fault.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public override fun toString(): String = buildString {
        append("EmptyUploadException(")
        append("message=$message")
        append(")")
    }

    public override fun hashCode(): Int {
        // The message may be null, in which case Kotlin's nullable hashCode yields 0.
        var result = message.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals this one even with
        // the same message.
        if (javaClass != other?.javaClass) return false

        other as EmptyUploadException

        if (message != other.message) return false

        return true
    }

    /**
     * Seeds the builder with this message first, so the block changes only what it sets.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): EmptyUploadException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: EmptyUploadException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): EmptyUploadException = EmptyUploadException(this)

        // Returns the builder unchanged because message, the only field, is nullable and needs no
        // default.
        internal fun correctErrors(): Builder { 
            return this
        }
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit = {}): EmptyUploadException = Builder().apply(block).build()
    }
}
