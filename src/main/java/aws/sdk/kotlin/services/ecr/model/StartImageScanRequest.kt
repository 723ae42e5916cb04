/*
 * Carries the three optional inputs for starting an image scan: the image identifier, the registry
 * id and the repository name. The companion invoke and copy fill a Builder, and the private
 * constructor copies its fields into read-only properties. Equality and hashing cover all three
 * fields in declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartImageScanRequest private constructor(builder: Builder) {
    /**
     * No field is validated here, so any of them may be null after build.
     */
    public val imageId: ImageIdentifier? = builder.imageId
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): StartImageScanRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartImageScanRequest(")
        append("imageId=$imageId,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    override fun hashCode(): Int {
        // Each null field adds 0. For example, with only registryId (hash r) and repositoryName
        // (hash n) set, the result is 31*(31*0 + r) + n = 31r + n.
        var result = imageId?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartImageScanRequest

        // Fields are compared with ==, so imageId equality rests on ImageIdentifier's own equals.
        if (imageId != other.imageId) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    /**
     * The block sees the current field values first, so setting one field keeps the other two.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): StartImageScanRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var imageId: ImageIdentifier? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: StartImageScanRequest) : this() {
            this.imageId = x.imageId
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): StartImageScanRequest = StartImageScanRequest(this)

        // Returns the builder unchanged, because every field is allowed to be null.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
