package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class EncryptionConfiguration private constructor(builder: Builder) {
    /**
     * The encryption type to use.
     * If you use the `KMS` encryption type, the contents of the repository will be encrypted using server-side encryption with Key Management Service key stored in KMS. When you use KMS to encrypt your data, you can either use the default Amazon Web Services managed KMS key for Amazon ECR, or specify your own KMS key, which you already created.
     * If you use the `AES256` encryption type, Amazon ECR uses server-side encryption with Amazon S3-managed encryption keys which encrypts the images in the repository using an AES256 encryption algorithm.
     */
    public val encryptionType: EncryptionType

    /**
     * If you use the `KMS` encryption type, specify the KMS key to use for encryption. The alias, key ID, or full ARN of the KMS key can be specified.
     */
    public val kmsKey: String? = builder.kmsKey

    /**
     * encryptionType is required: building without it throws IllegalArgumentException instead of
     * producing a configuration with a null type.
     */
    init {
        builder.encryptionType
            ?: throw IllegalArgumentException("A non-null value must be provided for encryptionType")
        // Reached only after the null check above has passed.
        encryptionType = builder.encryptionType!!
    }
    public override fun toString(): String = buildString {
        append("EncryptionConfiguration(")
        append("encryptionType=$encryptionType,")
        append("kmsKey=$kmsKey")
        append(")")
    }

    public override fun hashCode(): Int {
        var result = encryptionType.hashCode()
        result = 31 * result + (kmsKey.hashCode())
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EncryptionConfiguration

        if (encryptionType != other.encryptionType) return false
        if (kmsKey != other.kmsKey) return false

        return true
    }

    /**
     * The existing encryptionType carries over, so the required check in init is met unless block
     * sets it back to null.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): EncryptionConfiguration = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var encryptionType: EncryptionType? = null
        public var kmsKey: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: EncryptionConfiguration) : this() {
            this.encryptionType = x.encryptionType
            this.kmsKey = x.kmsKey
        }

        @PublishedApi
        internal fun build(): EncryptionConfiguration = EncryptionConfiguration(this)

        // Fills an unset encryptionType with an SdkUnknown placeholder so a later build() passes
        // the null check in init instead of throwing; a value already set is kept.
        internal fun correctErrors(): Builder { 
            if (encryptionType == null) {
                encryptionType = EncryptionType.SdkUnknown("no value provided")
            }
            return this
        }
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit = {}): EncryptionConfiguration = Builder().apply(block).build()
    }
}
