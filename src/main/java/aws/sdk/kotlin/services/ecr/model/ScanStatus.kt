/*
 * Converts scan-status strings to and from typed singletons, with one object for each of the ten
 * known statuses and SdkUnknown for anything else. fromValue maps a string to its object, value
 * gives the string back, and values lists the known statuses.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ScanStatus {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Each branch compares the input with an object's value string, and the first exact match
         * wins. For example, "IN_PROGRESS" returns InProgress, while an empty or unrecognised
         * string falls to the else branch and is wrapped as SdkUnknown, so this method never
         * throws.
         */
        public fun fromValue(`value`: kotlin.String): ScanStatus = when (value) {
            Active.value -> Active
            Complete.value -> Complete
            Failed.value -> Failed
            FindingsUnavailable.value -> FindingsUnavailable
            ImageArchived.value -> ImageArchived
            InProgress.value -> InProgress
            LimitExceeded.value -> LimitExceeded
            Pending.value -> Pending
            ScanEligibilityExpired.value -> ScanEligibilityExpired
            UnsupportedImage.value -> UnsupportedImage
            else -> SdkUnknown(value)
        }

        /**
         * Built lazily on first use and reused afterwards. It holds the ten known objects in
         * declaration order and never includes SdkUnknown.
         */
        private val values: List<ScanStatus> by lazy {
            listOf(
                Active,
                Complete,
                Failed,
                FindingsUnavailable,
                ImageArchived,
                InProgress,
                LimitExceeded,
                Pending,
                ScanEligibilityExpired,
                UnsupportedImage,
            )
        }

        /**
         * Returns the same cached list on every call.
         */
        public fun values(): List<ScanStatus> = values
    }

    public object Active : ScanStatus() {
        override val value: kotlin.String = "ACTIVE"

        override fun toString(): kotlin.String = "Active"
    }

    public object Complete : ScanStatus() {
        override val value: kotlin.String = "COMPLETE"

        override fun toString(): kotlin.String = "Complete"
    }

    public object Failed : ScanStatus() {
        override val value: kotlin.String = "FAILED"

        override fun toString(): kotlin.String = "Failed"
    }

    public object FindingsUnavailable : ScanStatus() {
        override val value: kotlin.String = "FINDINGS_UNAVAILABLE"

        override fun toString(): kotlin.String = "FindingsUnavailable"
    }

    public object ImageArchived : ScanStatus() {
        override val value: kotlin.String = "IMAGE_ARCHIVED"

        override fun toString(): kotlin.String = "ImageArchived"
    }

    public object InProgress : ScanStatus() {
        override val value: kotlin.String = "IN_PROGRESS"

        override fun toString(): kotlin.String = "InProgress"
    }

    public object LimitExceeded : ScanStatus() {
        override val value: kotlin.String = "LIMIT_EXCEEDED"

        override fun toString(): kotlin.String = "LimitExceeded"
    }

    public object Pending : ScanStatus() {
        override val value: kotlin.String = "PENDING"

        override fun toString(): kotlin.String = "Pending"
    }

    public object ScanEligibilityExpired : ScanStatus() {
        override val value: kotlin.String = "SCAN_ELIGIBILITY_EXPIRED"

        override fun toString(): kotlin.String = "ScanEligibilityExpired"
    }

    public object UnsupportedImage : ScanStatus() {
        override val value: kotlin.String = "UNSUPPORTED_IMAGE"

        override fun toString(): kotlin.String = "UnsupportedImage"
    }

    /**
     * Keeps the raw string, so fromValue(x).value gives back x even for statuses this type does
     * not list. Equality follows that string.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ScanStatus() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
