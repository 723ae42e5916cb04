/*
 * Turns the HTTP reply to UpdateRepositoryCreationTemplate into either a response object or a
 * thrown exception. On a non-success status, deserialize hands off to
 * throwUpdateRepositoryCreationTemplateError, which maps four error codes to their own exception
 * deserializers and leaves any other code to throwEcrError. On success,
 * deserializeUpdateRepositoryCreationTemplateOperationBody reads the JSON body field by field into
 * the builder. The builder is then corrected and built.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateRepositoryCreationTemplateResponse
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

class UpdateRepositoryCreationTemplateOperationDeserializer : HttpDeserializer.NonStreaming<UpdateRepositoryCreationTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateRepositoryCreationTemplateResponse {
        // The error function returns Nothing, so a non-success status never reaches the builder
        // code below.
        if (!call.response.status.isSuccess()) throwUpdateRepositoryCreationTemplateError(context, call, payload)

        val builder = UpdateRepositoryCreationTemplateResponse.Builder()
        // With no payload, every builder field stays unset. correctErrors and build still run on
        // that empty builder.
        if (payload != null) {
            deserializeUpdateRepositoryCreationTemplateOperationBody(builder, payload)
        }

        // This runs after the body is read, so it acts on whatever values parsing left in the
        // builder.
        builder.correctErrors()

        return builder.build()
    }
}

/**
 * The lambda returns null for any code not listed here, which leaves that code to throwEcrError's
 * own handling.
 */
internal fun throwUpdateRepositoryCreationTemplateError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "TemplateNotFoundException" -> TemplateNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializeUpdateRepositoryCreationTemplateOperationBody(builder: UpdateRepositoryCreationTemplateResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYCREATIONTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("repositoryCreationTemplate"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYCREATIONTEMPLATE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null at the end of the object.
        // Unknown keys are consumed by skipValue so parsing can continue past them. If a key
        // repeats, the last value wins because the builder field is simply reassigned.
        loop@while(true) {
            when (findNextFieldIndex()) {
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                // The nested reader is given the same deserializer, so it continues from the
                // current position in the stream.
                REPOSITORYCREATIONTEMPLATE_DESCRIPTOR.index -> builder.repositoryCreationTemplate = deserializeRepositoryCreationTemplateDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
