/*
 * Read-only response model pairing a registry id with the deleted RepositoryCreationTemplate.
 * Values enter through the Builder: invoke starts empty and copy starts from an existing response.
 * For the template field, toString, hashCode and equals use the template's own implementations.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteRepositoryCreationTemplateResponse private constructor(builder: Builder) {
    public val registryId: String? = builder.registryId
    /**
     * Holds the template reference as given; copy passes that same reference on rather than
     * building a new template.
     */
    public val repositoryCreationTemplate: RepositoryCreationTemplate? = builder.repositoryCreationTemplate

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DeleteRepositoryCreationTemplateResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("DeleteRepositoryCreationTemplateResponse(")
        append("registryId=$registryId,")
        append("repositoryCreationTemplate=$repositoryCreationTemplate")
        append(")")
    }

    override fun hashCode(): Int {
        var result = registryId?.hashCode() ?: 0
        // Example: a null registryId and a template whose hashCode is 5 give 31*0 + 5 = 5.
        result = 31 * result + (repositoryCreationTemplate?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DeleteRepositoryCreationTemplateResponse

        if (registryId != other.registryId) return false
        // This comparison uses RepositoryCreationTemplate.equals, so whether two responses are
        // equal depends on that type.
        if (repositoryCreationTemplate != other.repositoryCreationTemplate) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): DeleteRepositoryCreationTemplateResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var registryId: String? = null
        public var repositoryCreationTemplate: RepositoryCreationTemplate? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DeleteRepositoryCreationTemplateResponse) : this() {
            // Backs copy and must assign both fields, or copies would lose one.
            this.registryId = x.registryId
            this.repositoryCreationTemplate = x.repositoryCreationTemplate
        }

        @PublishedApi
        internal fun build(): DeleteRepositoryCreationTemplateResponse = DeleteRepositoryCreationTemplateResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
