package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartLifecyclePolicyPreviewRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartLifecyclePolicyPreviewOperationSerializer : HttpSerializer.NonStreaming<StartLifecyclePolicyPreviewRequest> {
    override fun serialize(context: ExecutionContext, input: StartLifecyclePolicyPreviewRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body is always serialized, even if every input field is null.
        val payload = serializeStartLifecyclePolicyPreviewOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type goes only on a non-empty body, and setMissing leaves an existing
        // Content-Type in place.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
