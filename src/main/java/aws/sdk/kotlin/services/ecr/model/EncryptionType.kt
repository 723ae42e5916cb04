/*
 * Fixed set of encryption type values that maps wire strings to singleton objects and keeps
 * unrecognised strings as SdkUnknown. fromValue matches each known value exactly and is
 * case-sensitive. values() lists only the three known singletons.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class EncryptionType {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Example: "KMS" gives Kms, while "kms" gives SdkUnknown("kms") because the match is
         * case-sensitive.
         */
        public fun fromValue(`value`: kotlin.String): EncryptionType = when (value) {
            Aes256.value -> Aes256
            Kms.value -> Kms
            KmsDsse.value -> KmsDsse
            else -> SdkUnknown(value)
        }

        /**
         * Built on the first call to values() and then reused; SdkUnknown instances never appear
         * in it.
         */
        private val values: List<EncryptionType> by lazy {
            listOf(
                Aes256,
                Kms,
                KmsDsse,
            )
        }

        public fun values(): List<EncryptionType> = values
    }

    public object Aes256 : EncryptionType() {
        /**
         * value is the wire string and toString gives the Kotlin name, so Aes256 prints as
         * "Aes256" rather than "AES256".
         */
        override val value: kotlin.String = "AES256"

        override fun toString(): kotlin.String = "Aes256"
    }

    public object Kms : EncryptionType() {
        override val value: kotlin.String = "KMS"

        override fun toString(): kotlin.String = "Kms"
    }

    public object KmsDsse : EncryptionType() {
        override val value: kotlin.String = "KMS_DSSE"

        override fun toString(): kotlin.String = "KmsDsse"
    }

    /**
     * As a data class, two SdkUnknown instances holding the same string are equal.
     */
    public data class SdkUnknown(override val value: kotlin.String) : EncryptionType() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
