/*
 * Models the service error for a repository whose tag list is over the limit, with an optional
 * message as its only data. An instance is assembled by running a block on a Builder, either fresh
 * through invoke or seeded from an existing instance through copy. build then calls the private
 * constructor, whose init block records the error as a client fault. Equality and hashing compare
 * message only.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 *  The list of tags on the repository is over the limit.
 */
public class TooManyTagsException private constructor(builder: Builder) : EcrException(builder.message) {
    init {
        // This sets the client error type in the error metadata at construction, so no caller has
        // to set it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Constructs a new [TooManyTagsException] using the [block] as a DSL builder
         * @return the constructed [TooManyTagsException]
         */
        public operator fun invoke(block: Builder.() -> Unit): TooManyTagsException {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): kotlin.String = buildString {
        append("TooManyTagsException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null message gives 0, so two instances without messages hash alike and are also equal.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TooManyTagsException

        if (message != other.message) return false

        return true
    }

    /**
     * The default empty block returns an equal but separate instance, since only message is
     * compared.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): TooManyTagsException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: TooManyTagsException) : this() {
            // This copies message from an existing instance so that copy keeps it unless the block
            // changes it.
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TooManyTagsException = TooManyTagsException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
