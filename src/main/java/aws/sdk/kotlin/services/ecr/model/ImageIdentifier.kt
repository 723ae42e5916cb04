/*
 * Read-only model identifying an image by digest, by tag, or by both; this class makes neither
 * field required. It is built through the Builder with invoke or copy, and both fields feed
 * toString, equals and hashCode.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImageIdentifier private constructor(builder: Builder) {
    public val imageDigest: String? = builder.imageDigest
    public val imageTag: String? = builder.imageTag

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ImageIdentifier = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ImageIdentifier(")
        append("imageDigest=$imageDigest,")
        append("imageTag=$imageTag")
        append(")")
    }

    override fun hashCode(): Int {
        var result = imageDigest?.hashCode() ?: 0
        // Field order matters: tag "a" with no digest gives 31*0 + 97 = 97, while digest "a" with
        // no tag gives 31*97 = 3007.
        result = 31 * result + (imageTag?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ImageIdentifier

        if (imageDigest != other.imageDigest) return false
        if (imageTag != other.imageTag) return false

        return true
    }

    /**
     * Useful for switching lookup keys, for example keeping the digest and setting imageTag to
     * null in the block.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ImageIdentifier = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var imageDigest: String? = null
        public var imageTag: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ImageIdentifier) : this() {
            this.imageDigest = x.imageDigest
            this.imageTag = x.imageTag
        }

        @PublishedApi
        internal fun build(): ImageIdentifier = ImageIdentifier(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
