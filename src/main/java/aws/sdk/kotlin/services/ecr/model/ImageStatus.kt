/*
 * Fixed set of image status values that maps wire strings to singleton objects and keeps
 * unrecognised strings as SdkUnknown. fromValue needs an exact, case-sensitive match. values()
 * lists only the three known states.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ImageStatus {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Example: "ARCHIVED" gives Archived, while "archived" or any new state name gives
         * SdkUnknown holding that string.
         */
        public fun fromValue(`value`: kotlin.String): ImageStatus = when (value) {
            Activating.value -> Activating
            Active.value -> Active
            Archived.value -> Archived
            else -> SdkUnknown(value)
        }

        /**
         * Built once on the first call to values(); SdkUnknown values are never included.
         */
        private val values: List<ImageStatus> by lazy {
            listOf(
                Activating,
                Active,
                Archived,
            )
        }

        public fun values(): List<ImageStatus> = values
    }

    public object Activating : ImageStatus() {
        override val value: kotlin.String = "ACTIVATING"

        override fun toString(): kotlin.String = "Activating"
    }

    public object Active : ImageStatus() {
        override val value: kotlin.String = "ACTIVE"

        override fun toString(): kotlin.String = "Active"
    }

    public object Archived : ImageStatus() {
        override val value: kotlin.String = "ARCHIVED"

        override fun toString(): kotlin.String = "Archived"
    }

    /**
     * As a data class, SdkUnknown values with equal strings are equal, so an unknown state can
     * still be compared.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ImageStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
