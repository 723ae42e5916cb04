/*
 * Maps the scan-type strings "BASIC" and "ENHANCED" to singleton objects, and wraps any other
 * string in SdkUnknown.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ScanType {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Exact string match; for example "enhanced" in lowercase yields SdkUnknown("enhanced"),
         * not Enhanced.
         */
        public fun fromValue(`value`: kotlin.String): ScanType = when (value) {
            Basic.value -> Basic
            Enhanced.value -> Enhanced
            else -> SdkUnknown(value)
        }

        private val values: List<ScanType> by lazy {
            listOf(
                Basic,
                Enhanced,
            )
        }

        public fun values(): List<ScanType> = values
    }

    public object Basic : ScanType() {
        override val value: kotlin.String = "BASIC"

        override fun toString(): kotlin.String = "Basic"
    }

    public object Enhanced : ScanType() {
        override val value: kotlin.String = "ENHANCED"

        override fun toString(): kotlin.String = "Enhanced"
    }

    /**
     * Data-class equality by value means SdkUnknown instances holding the same string compare
     * equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ScanType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
