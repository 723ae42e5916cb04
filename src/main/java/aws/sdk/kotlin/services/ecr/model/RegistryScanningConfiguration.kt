/*
 * Groups a list of scanning rules with a scan type in an immutable value object built through a
 * Builder. The companion invoke creates an instance from a block and copy derives one from an
 * existing instance; both end in build(), which passes the builder to the private constructor that
 * reads each field once. It has the same two fields, in the same order, as the scanning
 * configuration request.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RegistryScanningConfiguration private constructor(builder: Builder) {
    public val rules: List<RegistryScanningRule>? = builder.rules
    public val scanType: ScanType? = builder.scanType

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RegistryScanningConfiguration = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("RegistryScanningConfiguration(")
        append("rules=$rules,")
        append("scanType=$scanType")
        append(")")
    }

    override fun hashCode(): Int {
        // Rules first, then scan type: with rules null and scanType hash s, the result is 31*0 + s
        // = s.
        var result = rules?.hashCode() ?: 0
        result = 31 * result + (scanType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RegistryScanningConfiguration

        if (rules != other.rules) return false
        if (scanType != other.scanType) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): RegistryScanningConfiguration = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var rules: List<RegistryScanningRule>? = null
        public var scanType: ScanType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: RegistryScanningConfiguration) : this() {
            this.rules = x.rules
            this.scanType = x.scanType
        }

        @PublishedApi
        internal fun build(): RegistryScanningConfiguration = RegistryScanningConfiguration(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
