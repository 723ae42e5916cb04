/*
 * Turns a delete repository creation template request into an HTTP POST to the path /, with a JSON
 * body that holds only the template prefix. serialize builds the request and calls the body
 * function. It then adds the JSON 1.1 content type when the body is not HttpBody.Empty.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRepositoryCreationTemplateRequest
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

class DeleteRepositoryCreationTemplateOperationSerializer: HttpSerializer.NonStreaming<DeleteRepositoryCreationTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteRepositoryCreationTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every such request goes to the root path, so the path itself does not name the
        // operation.
        builder.url.path.encoded = "/"
        val payload = serializeDeleteRepositoryCreationTemplateOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeleteRepositoryCreationTemplateOperationBody(context: ExecutionContext, input: DeleteRepositoryCreationTemplateRequest): ByteArray {
    val serializer = JsonSerializer()
    val PREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("prefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PREFIX_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null prefix is left out, so the body becomes {} with no prefix key. With prefix "p"
        // the body is {"prefix":"p"}.
        input.prefix?.let { field(PREFIX_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
