/*
 * Reads a PutLifecyclePolicy HTTP response into a PutLifecyclePolicyResponse, or throws.
 * deserialize sends any non-success status to throwPutLifecyclePolicyError, which passes the error
 * code through throwEcrError to pick a modeled exception. A success body is parsed into the
 * builder by deserializePutLifecyclePolicyOperationBody before correctErrors and build run.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutLifecyclePolicyResponse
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

class PutLifecyclePolicyOperationDeserializer: HttpDeserializer.NonStreaming<PutLifecyclePolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutLifecyclePolicyResponse {
        val response = call.response
        // throwPutLifecyclePolicyError returns Nothing, so after this check the status is a
        // success and the payload is treated as the response body.
        if (!response.status.isSuccess()) {
            throwPutLifecyclePolicyError(context, call, payload)
        }
        val builder = PutLifecyclePolicyResponse.Builder()

        if (payload != null) {
            deserializePutLifecyclePolicyOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Four codes map to modeled exceptions, ValidationException among them. An unknown or missing code
 * gives null, and throwEcrError then throws a generic EcrException carrying the parsed message. A
 * body that cannot be parsed as an error fails before this mapping is reached.
 */
internal fun throwPutLifecyclePolicyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializePutLifecyclePolicyOperationBody(builder: PutLifecyclePolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // All three fields are plain strings, and keys not listed are skipped. Example:
    // {"repositoryName":"app","lifecyclePolicyText":"{...}"} sets those two fields and leaves
    // registryId unset; a null index then breaks the labelled while.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                LIFECYCLEPOLICYTEXT_DESCRIPTOR.index -> builder.lifecyclePolicyText = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
