/*
 * Read-only request model naming a pull-through cache rule to delete, by repository prefix and
 * registry id, both nullable. Instances are made only through the nested Builder: the companion
 * invoke and copy both fill a builder, then build takes its two fields into vals. toString,
 * hashCode and equals all use both fields, so requests with equal fields compare equal and hash
 * alike.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeletePullThroughCacheRuleRequest private constructor(builder: Builder) {
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val registryId: String? = builder.registryId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeletePullThroughCacheRuleRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeletePullThroughCacheRuleRequest(")
        append("ecrRepositoryPrefix=$ecrRepositoryPrefix,")
        append("registryId=$registryId")
        append(")")
    }

    override fun hashCode(): Int {
        // Nulls count as 0. With both fields null the hash is 0; with only registryId set to "a"
        // it is 31*0 + 97 = 97.
        var result = ecrRepositoryPrefix?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeletePullThroughCacheRuleRequest

        if (ecrRepositoryPrefix != other.ecrRepositoryPrefix) return false
        if (registryId != other.registryId) return false

        return true
    }

    /**
     * Seeds a builder from this instance so the block only sets the fields that change; the
     * original keeps its values, since its fields are vals.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): DeletePullThroughCacheRuleRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var ecrRepositoryPrefix: String? = null
        public var registryId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeletePullThroughCacheRuleRequest) : this() {
            this.ecrRepositoryPrefix = x.ecrRepositoryPrefix
            this.registryId = x.registryId
        }

        @PublishedApi
        internal fun build(): DeletePullThroughCacheRuleRequest = DeletePullThroughCacheRuleRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
