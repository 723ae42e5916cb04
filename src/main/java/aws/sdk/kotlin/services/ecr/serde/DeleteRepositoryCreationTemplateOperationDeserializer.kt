/*
 * Turns the reply to a repository-creation-template delete call into a
 * DeleteRepositoryCreationTemplateResponse or a thrown exception. A failing status goes to the
 * error helper, which parses the error code and throws the matching typed exception. A successful
 * body goes to the body helper. It reads the registry id itself and hands the nested template
 * object to a separate document deserializer that works on the same JSON reader.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRepositoryCreationTemplateResponse
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DeleteRepositoryCreationTemplateOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRepositoryCreationTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRepositoryCreationTemplateResponse {
        // Because the error helper returns Nothing, a non-success status never yields a response
        // object.
        if (!call.response.status.isSuccess()) { throwDeleteRepositoryCreationTemplateError(context, call, payload) }
        
        val builder = DeleteRepositoryCreationTemplateResponse.Builder()
        // With no payload the builder stays empty, yet correctErrors and build below still run.
        if (payload != null) {
            deserializeDeleteRepositoryCreationTemplateOperationBody(builder, payload)
        }

        // correctErrors runs between parsing and build, so it sees only the fields the body
        // supplied.
        builder.correctErrors()
        return builder.build()
    }
    
}

internal fun throwDeleteRepositoryCreationTemplateError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries a response wrapped around the already-read bytes, so the exception
    // deserializers and the metadata get a response whose body is still available.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A failure to read the code and message becomes a plain EcrException that keeps the failure
    // as its cause. Its metadata gets the response but null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }
    // Four codes map to typed exceptions, and any other becomes a plain EcrException with the
    // service message. In every branch, also sets the metadata before throw runs.
    when (errorDetails.code) {
        "TemplateNotFoundException" -> throw TemplateNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ServerException" -> throw ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ValidationException" -> throw ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidParameterException" -> throw InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        else ->
            throw EcrException(errorDetails.message)
                .also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }
}

internal fun deserializeDeleteRepositoryCreationTemplateOperationBody(builder: DeleteRepositoryCreationTemplateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYCREATIONTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repositoryCreationTemplate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYCREATIONTEMPLATE_DESCRIPTOR)
    }
    // The loop stops when findNextFieldIndex returns null and skips keys it doesn't know, so extra
    // fields in the reply don't fail parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                // The same deserializer is passed on, so the template helper reads the nested
                // object from the current position and the loop resumes after it.
                REPOSITORYCREATIONTEMPLATE_DESCRIPTOR.index -> builder.repositoryCreationTemplate = deserializeRepositoryCreationTemplateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
