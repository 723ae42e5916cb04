/*
 * Maps the storage class strings ARCHIVE and STANDARD to singletons and wraps any other string in
 * SdkUnknown. fromValue and value convert between the string and the case in both directions.
 */
package aws.sdk.kotlin.services.ecr.model

/**
 *  The storage class an image is moved to: `ARCHIVE` or `STANDARD`.
 */
public sealed class TargetStorageClass {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * A lowercase string such as "archive" falls to SdkUnknown("archive"), since only an exact
         * match picks a known case.
         */
        public fun fromValue(`value`: kotlin.String): TargetStorageClass = when (value) {
            Archive.value -> Archive
            Standard.value -> Standard
            else -> SdkUnknown(value)
        }

        private val values: List<TargetStorageClass> by lazy {
            listOf(
                Archive,
                Standard,
            )
        }

        public fun values(): List<TargetStorageClass> = values
    }

    public object Archive : TargetStorageClass() {
        override val value: kotlin.String = "ARCHIVE"

        override fun toString(): kotlin.String = "Archive"
    }

    public object Standard : TargetStorageClass() {
        override val value: kotlin.String = "STANDARD"

        override fun toString(): kotlin.String = "Standard"
    }

    /**
     * Because this is a data class, two SdkUnknown values holding the same string are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : TargetStorageClass() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
