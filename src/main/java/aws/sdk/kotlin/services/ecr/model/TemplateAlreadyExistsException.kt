/*
 * Models the service error for a repository creation template whose prefix already exists,
 * carrying only an optional message. Callers create it through the companion invoke DSL or through
 * copy. Both fill a Builder and hand it to the private constructor. The init block then marks the
 * error as a client fault, and equality, hashing and toString depend on message alone.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 *  A repository creation template with the specified prefix value already exists.
 */
public class TemplateAlreadyExistsException private constructor(builder: Builder) : EcrException(builder.message) {
    init {
        // This runs on every construction path, so each instance reports ErrorType.Client to code
        // that reads its metadata.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Constructs a new [TemplateAlreadyExistsException] using the [block] as a DSL builder
         * @return the constructed [TemplateAlreadyExistsException]
         */
        public operator fun invoke(block: Builder.() -> Unit): TemplateAlreadyExistsException {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): kotlin.String = buildString {
        append("TemplateAlreadyExistsException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null message hashes to 0, which agrees with equals treating two null messages as
        // equal.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact classes keeps an instance from equalling an object of any other class,
        // even one with the same message.
        if (other == null || this::class != other::class) return false

        other as TemplateAlreadyExistsException

        if (message != other.message) return false

        return true
    }

    /**
     * The Builder starts from this instance's message before block runs, so the default empty
     * block yields a new exception equal to this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): TemplateAlreadyExistsException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: TemplateAlreadyExistsException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): TemplateAlreadyExistsException = TemplateAlreadyExistsException(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
