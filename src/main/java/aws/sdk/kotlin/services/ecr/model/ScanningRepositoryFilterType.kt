/*
 * Maps filter-type strings to typed values, where "WILDCARD" becomes the Wildcard object and any
 * other string is wrapped in SdkUnknown.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ScanningRepositoryFilterType {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Anything but the exact string "WILDCARD", including an empty string, yields a new
         * SdkUnknown holding the input.
         */
        public fun fromValue(`value`: kotlin.String): ScanningRepositoryFilterType = when (value) {
            Wildcard.value -> Wildcard
            else -> SdkUnknown(value)
        }

        /**
         * Holds only Wildcard. It is created lazily once and shared by every values() call.
         */
        private val values: List<ScanningRepositoryFilterType> by lazy {
            listOf(
                Wildcard,
            )
        }

        public fun values(): List<ScanningRepositoryFilterType> = values
    }

    public object Wildcard : ScanningRepositoryFilterType() {
        override val value: kotlin.String = "WILDCARD"

        override fun toString(): kotlin.String = "Wildcard"
    }

    public data class SdkUnknown(override val value: kotlin.String) : ScanningRepositoryFilterType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
