/*
 * Read-only model pairing a ScanStatus with a free-text description. It is built through the
 * Builder with invoke or copy. The status field is compared and hashed using ScanStatus's own
 * equals and hashCode.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImageScanStatus private constructor(builder: Builder) {
    public val description: String? = builder.description
    public val status: ScanStatus? = builder.status

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ImageScanStatus = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ImageScanStatus(")
        append("description=$description,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        // Example: a null description and a status whose hash is h give 31*0 + h = h.
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ImageScanStatus

        if (description != other.description) return false
        // For a ScanStatus that is a sealed class of singletons, this reduces to an identity
        // check, except for value-holding variants such as an unknown status.
        if (status != other.status) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ImageScanStatus = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var description: String? = null
        public var status: ScanStatus? = null

        @PublishedApi
        internal constructor()

        // Backs copy and must carry over both fields.
        @PublishedApi
        internal constructor(x: ImageScanStatus) : this() {
            this.description = x.description
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): ImageScanStatus = ImageScanStatus(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
