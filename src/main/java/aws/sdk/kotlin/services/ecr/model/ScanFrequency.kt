/*
 * Maps the scan-frequency strings used on the wire to singleton objects, with SdkUnknown holding
 * any string that has no match. fromValue turns a string into an instance, and each instance's
 * value turns it back into the same string.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ScanFrequency {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "SCAN_ON_PUSH" gives ScanOnPush, while
         * "scan_on_push" gives SdkUnknown("scan_on_push").
         */
        public fun fromValue(`value`: kotlin.String): ScanFrequency = when (value) {
            ContinuousScan.value -> ContinuousScan
            Manual.value -> Manual
            ScanOnPush.value -> ScanOnPush
            else -> SdkUnknown(value)
        }

        /**
         * Lists only the three known objects and never any SdkUnknown; it is built once, on first
         * access.
         */
        private val values: List<ScanFrequency> by lazy {
            listOf(
                ContinuousScan,
                Manual,
                ScanOnPush,
            )
        }

        public fun values(): List<ScanFrequency> = values
    }

    public object ContinuousScan : ScanFrequency() {
        override val value: kotlin.String = "CONTINUOUS_SCAN"

        override fun toString(): kotlin.String = "ContinuousScan"
    }

    public object Manual : ScanFrequency() {
        override val value: kotlin.String = "MANUAL"

        override fun toString(): kotlin.String = "Manual"
    }

    public object ScanOnPush : ScanFrequency() {
        override val value: kotlin.String = "SCAN_ON_PUSH"

        override fun toString(): kotlin.String = "ScanOnPush"
    }

    /**
     * As a data class it compares by value, so two SdkUnknown("X") instances are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ScanFrequency() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
