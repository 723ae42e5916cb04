package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateImageStorageClassRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateImageStorageClassOperationSerializer : HttpSerializer.NonStreaming<UpdateImageStorageClassRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateImageStorageClassRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeUpdateImageStorageClassOperationBody(context, input))
        // Content-Type is set only when there is a body. setMissing leaves any Content-Type
        // already set untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
