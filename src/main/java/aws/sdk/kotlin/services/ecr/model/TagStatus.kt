/*
 * Maps the image tag status strings to one singleton per known value. Any other string is held in
 * SdkUnknown, so decoding never fails on an unlisted value. fromValue turns a string into a case,
 * and value turns a case back into its string.
 */
package aws.sdk.kotlin.services.ecr.model

/**
 * The tag status of an image: `ANY`, `TAGGED` or `UNTAGGED`.
 */
public sealed class TagStatus {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Matching is exact and case-sensitive: "TAGGED" gives Tagged, while "tagged" gives
         * SdkUnknown("tagged").
         */
        public fun fromValue(`value`: kotlin.String): TagStatus = when (value) {
            Tagged.value -> Tagged
            Any.value -> Any
            Untagged.value -> Untagged
            else -> SdkUnknown(value)
        }

        private val values: List<TagStatus> by lazy {
            listOf(
                Any,
                Tagged,
                Untagged,
            )
        }

        /**
         * Lists only the three known cases; SdkUnknown is never included.
         */
        public fun values(): List<TagStatus> = values
    }

    public object Any : TagStatus() {
        override val value: kotlin.String = "ANY"

        override fun toString(): kotlin.String = "Any"
    }

    public object Tagged : TagStatus() {
        override val value: kotlin.String = "TAGGED"

        override fun toString(): kotlin.String = "Tagged"
    }

    public object Untagged : TagStatus() {
        override val value: kotlin.String = "UNTAGGED"

        override fun toString(): kotlin.String = "Untagged"
    }

    public data class SdkUnknown(override val value: kotlin.String) : TagStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
