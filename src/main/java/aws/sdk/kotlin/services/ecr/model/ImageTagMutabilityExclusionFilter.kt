/*
 * Read-only model describing one exclusion from tag mutability: a filter string plus the type of
 * filter. It is built through the Builder with invoke or copy. Both fields take part in toString,
 * equals and hashCode, and the filter type uses its own equality.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ImageTagMutabilityExclusionFilter private constructor(builder: Builder) {
    public val filter: String? = builder.filter
    /**
     * Typed as the sealed filter type, so an unrecognised type read from the wire arrives as
     * SdkUnknown rather than being dropped.
     */
    public val filterType: ImageTagMutabilityExclusionFilterType? = builder.filterType

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ImageTagMutabilityExclusionFilter = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ImageTagMutabilityExclusionFilter(")
        append("filter=$filter,")
        append("filterType=$filterType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = filter?.hashCode() ?: 0
        // Example: filter "a" with a null type gives 31*97 + 0 = 3007.
        result = 31 * result + (filterType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ImageTagMutabilityExclusionFilter

        if (filter != other.filter) return false
        // Known filter types are singletons, so this is an identity check; two SdkUnknown types
        // compare by their string.
        if (filterType != other.filterType) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ImageTagMutabilityExclusionFilter = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var filter: String? = null
        public var filterType: ImageTagMutabilityExclusionFilterType? = null

        @PublishedApi
        internal constructor()

        // Backs copy and must copy both fields.
        @PublishedApi
        internal constructor(x: ImageTagMutabilityExclusionFilter) : this() {
            this.filter = x.filter
            this.filterType = x.filterType
        }

        @PublishedApi
        internal fun build(): ImageTagMutabilityExclusionFilter = ImageTagMutabilityExclusionFilter(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
