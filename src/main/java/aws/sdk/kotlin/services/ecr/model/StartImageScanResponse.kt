/*
 * Holds the result of starting an image scan: the image identifier, the scan status, the registry
 * id and the repository name, each of which may be null. Instances come from a Builder through the
 * companion invoke or copy, and the constructor copies the builder's fields into read-only
 * properties. Equality and hashing use all four fields in declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartImageScanResponse private constructor(builder: Builder) {
    /**
     * The properties are read from the builder once, at construction, so later changes to the
     * builder do not affect this instance.
     */
    public val imageId: ImageIdentifier? = builder.imageId
    public val imageScanStatus: ImageScanStatus? = builder.imageScanStatus
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StartImageScanResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartImageScanResponse(")
        append("imageId=$imageId,")
        append("imageScanStatus=$imageScanStatus,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds the four field hashes with multiplier 31 and counts null as 0. With only
        // imageScanStatus set (hash s), the result is 31*31*s, because the two later null fields
        // each multiply by 31.
        var result = imageId?.hashCode() ?: 0
        result = 31 * result + (imageScanStatus?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartImageScanResponse

        if (imageId != other.imageId) return false
        // Status and identifier are compared through their own equals implementations.
        if (imageScanStatus != other.imageScanStatus) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * Starts from this instance's four values, so the block needs to set only the fields that
     * change.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): StartImageScanResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var imageId: ImageIdentifier? = null
        public var imageScanStatus: ImageScanStatus? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartImageScanResponse) : this() {
            this.imageId = x.imageId
            this.imageScanStatus = x.imageScanStatus
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): StartImageScanResponse = StartImageScanResponse(this)

        // Nothing to default, because every field accepts null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
