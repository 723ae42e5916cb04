package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdatePullThroughCacheRuleRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdatePullThroughCacheRuleOperationSerializer : HttpSerializer.NonStreaming<UpdatePullThroughCacheRuleRequest> {
    override fun serialize(context: ExecutionContext, input: UpdatePullThroughCacheRuleRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST

        // Every request uses the root path; the operation is not carried in the URL.
        builder.url.path.encoded = "/"

        val payload = serializeUpdatePullThroughCacheRuleOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The content type is only added when there is a body, and setMissing keeps any value
        // already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
