package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeRepositoryCreationTemplatesRequest private constructor(builder: Builder) {
    /**
     * The maximum number of repository creation templates to return in the response. This number is an upper boundary only. If there are results left to return, a <code>nextToken</code> value is returned in the response, which can be used to retrieve the next page of results.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * The <code>nextToken</code> value that's returned from a previous paginated <code>DescribeRepositoryCreationTemplatesRequest</code> request where the maximum number of repository creation template results were returned. In that case, the <code>nextToken</code> value is placed into the response. You can use the <code>nextToken</code> value in the next paginated <code>DescribeRepositoryCreationTemplatesRequest</code> request to retrieve the next page of creation template results.
     */
    public val nextToken: String? = builder.nextToken
    public val prefixes: List<String>? = builder.prefixes

    public override fun toString(): String = buildString {
        append("DescribeRepositoryCreationTemplatesRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("prefixes=$prefixes")
        append(")")
    }

    /**
     * Combines the three properties with multiplier 31, in the same order equals compares them.
     * Example: maxResults = 5 with the other two null gives 5, then 155, then 4805.
     */
    public override fun hashCode(): Int {
        // A null maxResults seeds the hash with 0, the same as maxResults = 0; equals still tells
        // those two requests apart.
        var result = maxResults ?: 0
        result = 31 * result + (nextToken.hashCode())
        result = 31 * result + (prefixes.hashCode())
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DescribeRepositoryCreationTemplatesRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (prefixes != other.prefixes) return false

        return true
    }

    /**
     * The new builder starts from this request's values, so only properties set in block change;
     * the prefixes list reference is shared, not rebuilt.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): DescribeRepositoryCreationTemplatesRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var prefixes: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: DescribeRepositoryCreationTemplatesRequest) : this() {
            this.maxResults = x.maxResults
            this.nextToken = x.nextToken
            this.prefixes = x.prefixes
        }

        @PublishedApi
        internal fun build(): DescribeRepositoryCreationTemplatesRequest = DescribeRepositoryCreationTemplatesRequest(this)

        // No property here is required, so there is nothing to fill in and the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder { 
            return this
        }
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit = {}): DescribeRepositoryCreationTemplatesRequest = Builder().apply(block).build()
    }
}
