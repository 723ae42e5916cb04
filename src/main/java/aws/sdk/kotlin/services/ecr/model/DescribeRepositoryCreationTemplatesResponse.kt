package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeRepositoryCreationTemplatesResponse private constructor(builder: Builder) {
    /**
     * The <code>nextToken</code> value to include in a future <code>DescribeRepositoryCreationTemplates</code> request. When the results of a <code>DescribeRepositoryCreationTemplates</code> request exceed <code>maxResults</code>, this value can be used to retrieve the next page of results.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The account ID associated with the registry that contains the repository creation templates in this request.
     */
    public val registryId: String? = builder.registryId

    /**
     * The details of the repository creation templates requested by the <code>DescribeRepositoryCreationTemplates</code> request.
     */
    public val repositoryCreationTemplates: List<RepositoryCreationTemplate>? = builder.repositoryCreationTemplates

    public override fun toString(): String = buildString {
        append("DescribeRepositoryCreationTemplatesResponse(")
        append("nextToken=$nextToken,")
        append("registryId=$registryId,")
        append("repositoryCreationTemplates=$repositoryCreationTemplates")
        append(")")
    }

    /**
     * Nullable properties hash through Kotlin's nullable hashCode, which gives 0 for null, so a
     * response with every property null hashes to 0.
     */
    public override fun hashCode(): Int {
        var result = nextToken.hashCode()
        result = 31 * result + (registryId.hashCode())
        result = 31 * result + (repositoryCreationTemplates.hashCode())
        return result
    }

    /**
     * repositoryCreationTemplates is compared with list equality, so two responses are equal only
     * when their templates match element by element in the same order.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DescribeRepositoryCreationTemplatesResponse

        if (nextToken != other.nextToken) return false
        if (registryId != other.registryId) return false
        if (repositoryCreationTemplates != other.repositoryCreationTemplates) return false

        return true
    }

    /**
     * Returns a new response built from this one; this instance is never modified.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DescribeRepositoryCreationTemplatesResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var nextToken: String? = null
        public var registryId: String? = null
        public var repositoryCreationTemplates: List<RepositoryCreationTemplate>? = null

        @PublishedApi
        internal constructor()

        // Copies references only, so the templates list is shared with the source response.
        @PublishedApi
        internal constructor(x: DescribeRepositoryCreationTemplatesResponse) : this() {
            this.nextToken = x.nextToken
            this.registryId = x.registryId
            this.repositoryCreationTemplates = x.repositoryCreationTemplates
        }

        @PublishedApi
        internal fun build(): DescribeRepositoryCreationTemplatesResponse = DescribeRepositoryCreationTemplatesResponse(this)

        // No property is required, so the builder is returned unchanged.
        internal fun correctErrors(): Builder { 
            return this
        }
    }

    public companion object {
        /**
         * With the default empty block every property stays null.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit = {}): DescribeRepositoryCreationTemplatesResponse = Builder().apply(block).build()
    }
}
