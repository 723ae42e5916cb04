/*
 * Models a string-valued status as a closed set of singletons plus a fallback. fromValue maps a
 * wire string to the matching object by exact, case-sensitive comparison, and any other string
 * becomes SdkUnknown holding that string unchanged. Each object's value is the wire form, while
 * toString gives its Kotlin name.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class LifecyclePolicyPreviewStatus {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * For example, "IN_PROGRESS" yields InProgress, but "in_progress" yields
         * SdkUnknown("in_progress").
         */
        public fun fromValue(`value`: kotlin.String): LifecyclePolicyPreviewStatus = when (value) {
            Complete.value -> Complete
            Expired.value -> Expired
            Failed.value -> Failed
            InProgress.value -> InProgress
            else -> SdkUnknown(value)
        }

        /**
         * Built once on first use; SdkUnknown is not listed, so values() holds only the four known
         * statuses.
         */
        private val values: List<LifecyclePolicyPreviewStatus> by lazy {
            listOf(
                Complete,
                Expired,
                Failed,
                InProgress,
            )
        }

        public fun values(): List<LifecyclePolicyPreviewStatus> = values
    }

    public object Complete : LifecyclePolicyPreviewStatus() {
        override val value: kotlin.String = "COMPLETE"

        override fun toString(): kotlin.String = "Complete"
    }

    public object Expired : LifecyclePolicyPreviewStatus() {
        override val value: kotlin.String = "EXPIRED"

        override fun toString(): kotlin.String = "Expired"
    }

    public object Failed : LifecyclePolicyPreviewStatus() {
        override val value: kotlin.String = "FAILED"

        override fun toString(): kotlin.String = "Failed"
    }

    public object InProgress : LifecyclePolicyPreviewStatus() {
        override val value: kotlin.String = "IN_PROGRESS"

        override fun toString(): kotlin.String = "InProgress"
    }

    public data class SdkUnknown(override val value: kotlin.String) : LifecyclePolicyPreviewStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
