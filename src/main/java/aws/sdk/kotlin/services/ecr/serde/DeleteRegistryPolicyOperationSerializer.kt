/*
 * Builds the HTTP request for the registry-policy delete call as a POST to the encoded root path.
 * Nothing from the input is written into the request here, so every call of serialize yields the
 * same method and path.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRegistryPolicyRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteRegistryPolicyOperationSerializer : HttpSerializer.NonStreaming<DeleteRegistryPolicyRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteRegistryPolicyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        
        return builder
    }
}
