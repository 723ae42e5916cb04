/*
 * Describes the settings to change on a pull through cache rule: the credential and custom role
 * ARNs, the repository prefix and the registry ID, each optional. The value is immutable once
 * built. Edits go through copy, which reuses every current field and lets a block replace some of
 * them. Equality and hashing compare the four fields by value, so null matches only null.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdatePullThroughCacheRuleRequest private constructor(builder: Builder) {
    public val credentialArn: String? = builder.credentialArn
    public val customRoleArn: String? = builder.customRoleArn
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val registryId: String? = builder.registryId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdatePullThroughCacheRuleRequest = Builder().apply(block).build()
    }

    /**
     * Prints every field with no masking of the ARNs, and a null field prints as the word null. An
     * empty request prints
     * UpdatePullThroughCacheRuleRequest(credentialArn=null,customRoleArn=null,ecrRepositoryPrefix=null,registryId=null).
     */
    override fun toString(): String = buildString {
        append("UpdatePullThroughCacheRuleRequest(")
        append("credentialArn=$credentialArn,")
        append("customRoleArn=$customRoleArn,")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("registryId=$registryId")
        append(")")
    }

    override fun hashCode(): Int {
        var result = credentialArn?.hashCode() ?: 0
        result = 31 * result + (customRoleArn?.hashCode() ?: 0)
        result = 31 * result + (ecrRepositoryPrefix?.hashCode() ?: 0)
        result = 31 * result + (registryId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdatePullThroughCacheRuleRequest

        if (credentialArn != other.credentialArn) return false
        if (customRoleArn != other.customRoleArn) return false
        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (registryId != other.registryId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): UpdatePullThroughCacheRuleRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var credentialArn: String? = null
        public var customRoleArn: String? = null
        public var ecrRepositoryPrefix: String? = null
        public var registryId: String? = null

        @PublishedApi
        internal constructor()

        // Copies each current field so that copy starts from the existing values, and any field
        // the block does not touch keeps its value.
        @PublishedApi
        internal constructor(x: UpdatePullThroughCacheRuleRequest) : this() {
            this.credentialArn = x.credentialArn
            this.customRoleArn = x.customRoleArn
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.registryId = x.registryId
        }

        @PublishedApi
        internal fun build(): UpdatePullThroughCacheRuleRequest = UpdatePullThroughCacheRuleRequest(this)

        // Returns the same builder with nothing changed, so correctErrors().build() gives the same
        // object as build() alone.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
