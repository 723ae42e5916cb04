/*
 * Implements the ECR client by sending every operation through one shared send method, with the
 * JDK HTTP client as transport. Each public operation passes its action name, its request, and a
 * matching serializer and deserializer. send builds a smithy request, stamps the action header,
 * copies the request into a java.net.http request and awaits the reply. It then wraps the status,
 * headers and bytes so the deserializer can build the typed response. The endpoint and one
 * HttpClient are created at construction and reused by all calls, and calls need no particular
 * order.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.*
import aws.sdk.kotlin.services.ecr.serde.*
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers
import kotlinx.coroutines.future.await

/**
 * Hyphens are stripped before use in the target header, so "2015-09-21" becomes "20150921".
 */
internal const val ServiceApiVersion = "2015-09-21"

internal class DefaultEcrClient(override val config: EcrClient.Config) : EcrClient {
    private val endpoint = URI.create(config.endpointUrl ?: "https://api.ecr.${requireNotNull(config.region) { "Set region or endpointUrl" }}.amazonaws.com")
    /**
     * Created once and shared by every operation.
     */
    private val httpClient = HttpClient.newHttpClient()

    /**
     * Each operation only pairs an action name with its serializer and deserializer, and that name
     * ends up verbatim in the X-Amz-Target header.
     */
    override suspend fun deleteRegistryPolicy(input: DeleteRegistryPolicyRequest): DeleteRegistryPolicyResponse =
        send("DeleteRegistryPolicy", input, DeleteRegistryPolicyOperationSerializer(), DeleteRegistryPolicyOperationDeserializer())

    override suspend fun putRegistryPolicy(input: PutRegistryPolicyRequest): PutRegistryPolicyResponse =
        send("PutRegistryPolicy", input, PutRegistryPolicyOperationSerializer(), PutRegistryPolicyOperationDeserializer())

    override suspend fun putRegistryScanningConfiguration(input: PutRegistryScanningConfigurationRequest): PutRegistryScanningConfigurationResponse =
        send("PutRegistryScanningConfiguration", input, PutRegistryScanningConfigurationOperationSerializer(), PutRegistryScanningConfigurationOperationDeserializer())

    override suspend fun putLifecyclePolicy(input: PutLifecyclePolicyRequest): PutLifecyclePolicyResponse =
        send("PutLifecyclePolicy", input, PutLifecyclePolicyOperationSerializer(), PutLifecyclePolicyOperationDeserializer())

    override suspend fun startLifecyclePolicyPreview(input: StartLifecyclePolicyPreviewRequest): StartLifecyclePolicyPreviewResponse =
        send("StartLifecyclePolicyPreview", input, StartLifecyclePolicyPreviewOperationSerializer(), StartLifecyclePolicyPreviewOperationDeserializer())

    override suspend fun startImageScan(input: StartImageScanRequest): StartImageScanResponse =
        send("StartImageScan", input, StartImageScanOperationSerializer(), StartImageScanOperationDeserializer())

    override suspend fun updateImageStorageClass(input: UpdateImageStorageClassRequest): UpdateImageStorageClassResponse =
        send("UpdateImageStorageClass", input, UpdateImageStorageClassOperationSerializer(), UpdateImageStorageClassOperationDeserializer())

    override suspend fun tagResource(input: TagResourceRequest): TagResourceResponse =
        send("TagResource", input, TagResourceOperationSerializer(), TagResourceOperationDeserializer())

    override suspend fun updatePullThroughCacheRule(input: UpdatePullThroughCacheRuleRequest): UpdatePullThroughCacheRuleResponse =
        send("UpdatePullThroughCacheRule", input, UpdatePullThroughCacheRuleOperationSerializer(), UpdatePullThroughCacheRuleOperationDeserializer())

    override suspend fun deletePullThroughCacheRule(input: DeletePullThroughCacheRuleRequest): DeletePullThroughCacheRuleResponse =
        send("DeletePullThroughCacheRule", input, DeletePullThroughCacheRuleOperationSerializer(), DeletePullThroughCacheRuleOperationDeserializer())

    override suspend fun validatePullThroughCacheRule(input: ValidatePullThroughCacheRuleRequest): ValidatePullThroughCacheRuleResponse =
        send("ValidatePullThroughCacheRule", input, ValidatePullThroughCacheRuleOperationSerializer(), ValidatePullThroughCacheRuleOperationDeserializer())

    override suspend fun describeRepositoryCreationTemplates(input: DescribeRepositoryCreationTemplatesRequest): DescribeRepositoryCreationTemplatesResponse =
        send("DescribeRepositoryCreationTemplates", input, DescribeRepositoryCreationTemplatesOperationSerializer(), DescribeRepositoryCreationTemplatesOperationDeserializer())

    override suspend fun updateRepositoryCreationTemplate(input: UpdateRepositoryCreationTemplateRequest): UpdateRepositoryCreationTemplateResponse =
        send("UpdateRepositoryCreationTemplate", input, UpdateRepositoryCreationTemplateOperationSerializer(), UpdateRepositoryCreationTemplateOperationDeserializer())

    override suspend fun deleteRepositoryCreationTemplate(input: DeleteRepositoryCreationTemplateRequest): DeleteRepositoryCreationTemplateResponse =
        send("DeleteRepositoryCreationTemplate", input, DeleteRepositoryCreationTemplateOperationSerializer(), DeleteRepositoryCreationTemplateOperationDeserializer())

    override suspend fun putImageTagMutability(input: PutImageTagMutabilityRequest): PutImageTagMutabilityResponse =
        send("PutImageTagMutability", input, PutImageTagMutabilityOperationSerializer(), PutImageTagMutabilityOperationDeserializer())

    private suspend fun <I, O> send(operation: String, input: I, serializer: HttpSerializer.NonStreaming<I>, deserializer: HttpDeserializer.NonStreaming<O>): O {
        // A fresh context per call is shared by serialize and deserialize, so no state leaks
        // between operations.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Overwrites any target header the serializer set; for TagResource the value is
        // AmazonEC2ContainerRegistry_V20150921.TagResource.
        request.headers["X-Amz-Target"] = "AmazonEC2ContainerRegistry_V${ServiceApiVersion.replace("-", "")}.$operation"
        // Only an in-memory byte body is forwarded; any other body kind becomes null and the
        // request goes out with no body.
        val body = (request.body as? HttpBody.Bytes)?.bytes
        val httpRequest = HttpRequest.newBuilder(URI.create(endpoint.toString().trimEnd('/') + request.url.path.encoded))
            .method(request.method.name, body?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody())
        // Copies the serializer's headers onto the JDK builder, which throws
        // IllegalArgumentException for names it restricts, such as Host.
        request.headers.entries().forEach { httpRequest.header(it.key, it.value) }
        // await suspends the coroutine instead of blocking a thread, and the whole body is
        // buffered. A non-2xx status does not throw here; it goes on to the deserializer.
        val response = httpClient.sendAsync(httpRequest.build(), BodyHandlers.ofByteArray()).await()
        val headers = Headers()
        // Only the first value of each response header is kept, so with two Set-Cookie values only
        // the first survives.
        response.headers().map().forEach { (name, values) -> headers[name] = values.first() }
        val payload = response.body()
        // Rewrapping as a smithy response lets the deserializer read status and headers the same
        // way for any transport.
        val call = HttpCall(HttpResponse(HttpStatusCode(response.statusCode()), headers, HttpBody.fromBytes(payload)))
        // A zero-length body is passed as null, so the deserializer sees no payload rather than an
        // empty array.
        return deserializer.deserialize(context, call, payload.takeIf { it.isNotEmpty() })
    }
}
