/*
 * Gathers the optional fields of a repository creation template update. Among them are lists of
 * applied-for values, exclusion filters and tags, plus policy texts, encryption settings and tag
 * mutability. Callers set fields on a Builder inside a lambda, and build passes the builder to the
 * private constructor, which takes each field once. The three list fields keep the list references
 * the builder held, with no copy made here, so a mutable list changed later also shows in the
 * request. equals and hashCode compare the lists by their elements.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateRepositoryCreationTemplateRequest private constructor(builder: Builder) {
    /**
     * A null list and an empty list are different values here. equals treats them as unequal, and
     * hashCode counts 0 for null but 1 for an empty list.
     */
    public val appliedFor: List<RctAppliedFor>? = builder.appliedFor
    public val customRoleArn: String? = builder.customRoleArn
    public val description: String? = builder.description
    public val encryptionConfiguration: EncryptionConfiguration? = builder.encryptionConfiguration
    public val imageTagMutability: ImageTagMutability? = builder.imageTagMutability
    public val imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = builder.imageTagMutabilityExclusionFilters
    public val lifecyclePolicy: String? = builder.lifecyclePolicy
    public val prefix: String? = builder.prefix
    public val repositoryPolicy: String? = builder.repositoryPolicy
    public val resourceTags: List<Tag>? = builder.resourceTags

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): UpdateRepositoryCreationTemplateRequest = Builder().apply(block).build()
    }

    /**
     * Each list prints through its own toString, so its elements appear inside brackets. The
     * policy strings print in full, however long they are.
     */
    override fun toString(): String = buildString {
        append("UpdateRepositoryCreationTemplateRequest(")
        append("appliedFor=$appliedFor,")
        append("customRoleArn=$customRoleArn,")
        append("description=$description,")
        append("encryptionConfiguration=$encryptionConfiguration,")
        append("imageTagMutability=$imageTagMutability,")
        append("imageTagMutabilityExclusionFilters=$imageTagMutabilityExclusionFilters,")
        append("lifecyclePolicy=$lifecyclePolicy,")
        append("prefix=$prefix,")
        append("repositoryPolicy=$repositoryPolicy,")
        append("resourceTags=$resourceTags")
        append(")")
    }

    /**
     * The ten fields fold left to right as h = 31 * h + field, with 0 for a null field, and the
     * sum wraps on Int overflow. With only description = "a" (hash 97) set, the sum reaches 97 at
     * the third step. The remaining seven steps each multiply it by 31, and 97 * 31^7 passes the
     * Int range, so the result wraps.
     */
    override fun hashCode(): Int {
        var result = appliedFor?.hashCode() ?: 0
        result = 31 * result + (customRoleArn?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (encryptionConfiguration?.hashCode() ?: 0)
        result = 31 * result + (imageTagMutability?.hashCode() ?: 0)
        result = 31 * result + (imageTagMutabilityExclusionFilters?.hashCode() ?: 0)
        result = 31 * result + (lifecyclePolicy?.hashCode() ?: 0)
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (repositoryPolicy?.hashCode() ?: 0)
        result = 31 * result + (resourceTags?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateRepositoryCreationTemplateRequest

        if (appliedFor != other.appliedFor) return false
        if (customRoleArn != other.customRoleArn) return false
        if (description != other.description) return false
        if (encryptionConfiguration != other.encryptionConfiguration) return false
        if (imageTagMutability != other.imageTagMutability) return false
        if (imageTagMutabilityExclusionFilters != other.imageTagMutabilityExclusionFilters) return false
        if (lifecyclePolicy != other.lifecyclePolicy) return false
        if (prefix != other.prefix) return false
        if (repositoryPolicy != other.repositoryPolicy) return false
        if (resourceTags != other.resourceTags) return false

        return true
    }

    /**
     * With the default empty block the result equals this request but is a separate object, and it
     * shares the same list references.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateRepositoryCreationTemplateRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var appliedFor: List<RctAppliedFor>? = null
        public var customRoleArn: String? = null
        public var description: String? = null
        public var encryptionConfiguration: EncryptionConfiguration? = null
        public var imageTagMutability: ImageTagMutability? = null
        public var imageTagMutabilityExclusionFilters: List<ImageTagMutabilityExclusionFilter>? = null
        public var lifecyclePolicy: String? = null
        public var prefix: String? = null
        public var repositoryPolicy: String? = null
        public var resourceTags: List<Tag>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateRepositoryCreationTemplateRequest) : this() {
            this.appliedFor = x.appliedFor
            this.customRoleArn = x.customRoleArn
            this.description = x.description
            this.encryptionConfiguration = x.encryptionConfiguration
            this.imageTagMutability = x.imageTagMutability
            this.imageTagMutabilityExclusionFilters = x.imageTagMutabilityExclusionFilters
            this.lifecyclePolicy = x.lifecyclePolicy
            this.prefix = x.prefix
            this.repositoryPolicy = x.repositoryPolicy
            this.resourceTags = x.resourceTags
        }

        @PublishedApi
        internal fun build(): UpdateRepositoryCreationTemplateRequest = UpdateRepositoryCreationTemplateRequest(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
