/*
 * Fixed set of exclusion filter types that maps wire strings to objects. Wildcard is the only
 * known value, and fromValue returns SdkUnknown for any other string. values() holds only
 * Wildcard.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ImageTagMutabilityExclusionFilterType {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Example: "WILDCARD" gives Wildcard, while "wildcard" gives SdkUnknown("wildcard").
         */
        public fun fromValue(`value`: kotlin.String): ImageTagMutabilityExclusionFilterType = when (value) {
            Wildcard.value -> Wildcard
            else -> SdkUnknown(value)
        }

        private val values: List<ImageTagMutabilityExclusionFilterType> by lazy {
            listOf(
                Wildcard,
            )
        }

        public fun values(): List<ImageTagMutabilityExclusionFilterType> = values
    }

    public object Wildcard : ImageTagMutabilityExclusionFilterType() {
        override val value: kotlin.String = "WILDCARD"

        override fun toString(): kotlin.String = "Wildcard"
    }

    /**
     * As a data class, SdkUnknown compares by the string it holds.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ImageTagMutabilityExclusionFilterType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
