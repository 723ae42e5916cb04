package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

import kotlin.PublishedApi

public class ValidatePullThroughCacheRuleResponse private constructor(builder: Builder) {
    /**
     * The ARN of the secret associated with the pull through cache rule.
     */
    public val credentialArn: kotlin.String? = builder.credentialArn

    /**
     * The ARN of the IAM role associated with the pull through cache rule.
     */
    public val customRoleArn: kotlin.String? = builder.customRoleArn

    /**
     * The repository name prefix associated with the pull through cache rule.
     */
    public val ecrRepositoryPrefix: kotlin.String? = builder.ecrRepositoryPrefix

    /**
     * The reason for any failure during the validation process.
     */
    public val failure: kotlin.String? = builder.failure

    /**
     * Whether the validation succeeded.
     */
    public val isValid: kotlin.Boolean = builder.isValid

    /**
     * The registry ID associated with the pull through cache rule.
     */
    public val registryId: kotlin.String? = builder.registryId

    /**
     * The upstream registry URL associated with the pull through cache rule.
     */
    public val upstreamRegistryUrl: kotlin.String? = builder.upstreamRegistryUrl

    /**
     * The repository name associated with the pull through cache rule.
     */
    public val upstreamRepositoryPrefix: kotlin.String? = builder.upstreamRepositoryPrefix

    /**
     * Prints every field as is, including both ARNs and the failure text.
     */
    override fun toString(): kotlin.String = buildString {
        append("ValidatePullThroughCacheRuleResponse(")
        append("credentialArn=$credentialArn,")
        append("customRoleArn=$customRoleArn,")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("failure=$failure,")
        append("isValid=$isValid,")
        append("registryId=$registryId,")
        append("upstreamRegistryUrl=$upstreamRegistryUrl,")
        append("upstreamRepositoryPrefix=$upstreamRepositoryPrefix")
        append(")")
    }

    /**
     * Folds the fields in declaration order with multiplier 31, a null field counting as 0. It
     * uses the same fields as equals, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = credentialArn?.hashCode() ?: 0
        result = 31 * result + (customRoleArn?.hashCode() ?: 0)
        result = 31 * result + (ecrRepositoryPrefix?.hashCode() ?: 0)
        result = 31 * result + (failure?.hashCode() ?: 0)
        result = 31 * result + (isValid.hashCode())
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (upstreamRegistryUrl?.hashCode() ?: 0)
        result = 31 * result + (upstreamRepositoryPrefix?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ValidatePullThroughCacheRuleResponse

        if (credentialArn != other.credentialArn) return false
        if (customRoleArn != other.customRoleArn) return false
        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (failure != other.failure) return false
        if (isValid != other.isValid) return false
        if (registryId != other.registryId) return false
        if (upstreamRegistryUrl != other.upstreamRegistryUrl) return false
        if (upstreamRepositoryPrefix != other.upstreamRepositoryPrefix) return false

        return true
    }

    /**
     * Leaves this instance untouched. The builder starts from the current values, and block
     * overrides only what it sets.
     */
    public fun copy(block: Builder.() -> kotlin.Unit = {}): ValidatePullThroughCacheRuleResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        /**
         * Builds a fresh response. Fields not set in block keep the builder defaults.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ValidatePullThroughCacheRuleResponse = Builder().apply(block).build()
    }

    /**
     * Mutable holder. Every field defaults to null except isValid, which defaults to false, so a
     * response built with no settings reports a failed validation.
     */
    @SdkDsl
    public class Builder {
        /**
         * The ARN of the secret associated with the pull through cache rule.
         */
        public var credentialArn: kotlin.String? = null

        /**
         * The ARN of the IAM role associated with the pull through cache rule.
         */
        public var customRoleArn: kotlin.String? = null

        /**
         * The repository name prefix associated with the pull through cache rule.
         */
        public var ecrRepositoryPrefix: kotlin.String? = null

        /**
         * The reason for any failure during the validation process.
         */
        public var failure: kotlin.String? = null

        /**
         * Whether the validation succeeded.
         */
        public var isValid: kotlin.Boolean = false

        /**
         * The registry ID associated with the pull through cache rule.
         */
        public var registryId: kotlin.String? = null

        /**
         * The upstream registry URL associated with the pull through cache rule.
         */
        public var upstreamRegistryUrl: kotlin.String? = null

        /**
         * The repository name associated with the pull through cache rule.
         */
        public var upstreamRepositoryPrefix: kotlin.String? = null

        /**
         * @suppress
         */
        @PublishedApi
        internal constructor()

        /**
         * Seeds every field from an existing response so copy starts from its values. A field
         * added to the class must also be copied here, or copy would reset it to its default.
         */
        @PublishedApi
        internal constructor(x: ValidatePullThroughCacheRuleResponse) : this() {
            this.credentialArn = x.credentialArn
            this.customRoleArn = x.customRoleArn
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.failure = x.failure
            this.isValid = x.isValid
            this.registryId = x.registryId
            this.upstreamRegistryUrl = x.upstreamRegistryUrl
            this.upstreamRepositoryPrefix = x.upstreamRepositoryPrefix
        }

        /**
         * @suppress
         */
        @PublishedApi
        internal fun build(): ValidatePullThroughCacheRuleResponse = ValidatePullThroughCacheRuleResponse(this)

        /**
         * @suppress
         */
        internal fun correctErrors(): Builder {
            // Applies no corrections and returns the same builder so the call can be chained.
            return this
        }
    }
}
