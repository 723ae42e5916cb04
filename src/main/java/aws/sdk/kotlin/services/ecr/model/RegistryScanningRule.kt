/*
 * Pairs a list of repository filters with a scan frequency in an immutable rule object, created
 * through the companion invoke or copy, both of which run a block on a Builder and call build().
 * Either field may be null since nothing checks them. equals and hashCode compare the filter list
 * element by element in order, then the frequency.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RegistryScanningRule private constructor(builder: Builder) {
    public val repositoryFilters: List<ScanningRepositoryFilter>? = builder.repositoryFilters
    public val scanFrequency: ScanFrequency? = builder.scanFrequency

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RegistryScanningRule = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("RegistryScanningRule(")
        append("repositoryFilters=$repositoryFilters,")
        append("scanFrequency=$scanFrequency")
        append(")")
    }

    override fun hashCode(): Int {
        var result = repositoryFilters?.hashCode() ?: 0
        result = 31 * result + (scanFrequency?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance never equals an object of another type that has the
        // same two fields.
        if (other == null || this::class != other::class) return false

        other as RegistryScanningRule

        if (repositoryFilters != other.repositoryFilters) return false
        if (scanFrequency != other.scanFrequency) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): RegistryScanningRule = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var repositoryFilters: List<ScanningRepositoryFilter>? = null
        public var scanFrequency: ScanFrequency? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: RegistryScanningRule) : this() {
            // Reuses the source's list reference, so a copy shares the same list object rather
            // than a duplicate of it.
            this.repositoryFilters = x.repositoryFilters
            this.scanFrequency = x.scanFrequency
        }

        @PublishedApi
        internal fun build(): RegistryScanningRule = RegistryScanningRule(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
