/*
 * Holds a repository filter made of a required filter string and a required filter type. The
 * constructor takes a Builder and rejects a missing field, while correctErrors can first fill
 * defaults so that building does not fail. Equality and hashing cover both fields.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ScanningRepositoryFilter private constructor(builder: Builder) {
    public val filter: String
    public val filterType: ScanningRepositoryFilterType

    /**
     * Both fields are checked in declaration order, so if both are null the error names filter
     * first.
     */
    init {
        builder.filter
            ?: throw IllegalArgumentException("A non-null value must be provided for filter")
        // The check above has already thrown on null, so the assertion here only narrows the type.
        filter = builder.filter!!
        builder.filterType
            ?: throw IllegalArgumentException("A non-null value must be provided for filterType")
        filterType = builder.filterType!!
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ScanningRepositoryFilter = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ScanningRepositoryFilter(")
        append("filter=$filter,")
        append("filterType=$filterType")
        append(")")
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        // Standard 31-multiplier fold: with filter hash f and filterType hash t, the result is
        // 31*f + t.
        result = 31 * result + (filterType.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ScanningRepositoryFilter

        if (filter != other.filter) return false
        if (filterType != other.filterType) return false

        return true
    }

    /**
     * Because the constructor validates, a block that sets either field to null makes this throw
     * IllegalArgumentException.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ScanningRepositoryFilter = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var filter: String? = null
        public var filterType: ScanningRepositoryFilterType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ScanningRepositoryFilter) : this() {
            this.filter = x.filter
            this.filterType = x.filterType
        }

        @PublishedApi
        internal fun build(): ScanningRepositoryFilter = ScanningRepositoryFilter(this)

        // Fills any null field with a default, either an empty filter or an SdkUnknown type with
        // the text "no value provided", so a later build passes the non-null checks. Fields that
        // already have a value stay unchanged.
        internal fun correctErrors(): Builder {
            if (filter == null) {
                filter = ""
            }
            if (filterType == null) {
                filterType = ScanningRepositoryFilterType.SdkUnknown("no value provided")
            }
            return this
        }
    }
}
