/*
 * Turns a DescribeRepositoryCreationTemplatesRequest into an HTTP POST to the root path. The
 * request body is a JSON object that holds only the request's non-null fields. serialize builds
 * the request shell and passes the input to
 * serializeDescribeRepositoryCreationTemplatesOperationBody, whose returned bytes become the body.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DescribeRepositoryCreationTemplatesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DescribeRepositoryCreationTemplatesOperationSerializer: HttpSerializer.NonStreaming<DescribeRepositoryCreationTemplatesRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeRepositoryCreationTemplatesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeDescribeRepositoryCreationTemplatesOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-Empty body, and setMissing keeps any value the
        // builder already has.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDescribeRepositoryCreationTemplatesOperationBody(context: ExecutionContext, input: DescribeRepositoryCreationTemplatesRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PREFIXES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("prefixes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PREFIXES_DESCRIPTOR)
    }
    // Keys appear in the output in the order of the statements below. Example: maxResults = 10,
    // nextToken = null and prefixes = ["a", "b"] give {"maxResults":10,"prefixes":["a","b"]}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        // A prefixes list that is non-null but empty is still written, as "prefixes":[]; only null
        // leaves the key out.
        input.prefixes?.let { listField(PREFIXES_DESCRIPTOR) { for (el in it) serializeString(el) } }
    }
    return serializer.toByteArray()
}
