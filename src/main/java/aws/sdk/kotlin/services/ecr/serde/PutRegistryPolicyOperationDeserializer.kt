/*
 * Turns the HTTP response to the registry-policy put call into either a PutRegistryPolicyResponse
 * or a thrown exception. The deserializer class checks the status first. A failing status hands
 * control to throwPutRegistryPolicyError, which returns Nothing, so the builder code runs only on
 * success. On success, a present payload is read as a JSON object into the builder by
 * deserializePutRegistryPolicyOperationBody. The error path parses the error code, turns three
 * known codes into specific exceptions and falls back to EcrException for any other code.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyResponse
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

class PutRegistryPolicyOperationDeserializer: HttpDeserializer.NonStreaming<PutRegistryPolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutRegistryPolicyResponse {
        val response = call.response
        // throwPutRegistryPolicyError is typed Nothing, so execution never continues past this
        // block when the status is not successful.
        if (!response.status.isSuccess()) {
            throwPutRegistryPolicyError(context, call, payload)
        }
        val builder = PutRegistryPolicyResponse.Builder()
        
        // A null payload is not an error: the response is built with policyText and registryId
        // left unset.
        if (payload != null) {
            deserializePutRegistryPolicyOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

internal fun throwPutRegistryPolicyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is put back onto the response, and the copied call carries it, so the exception
    // deserializers and the error metadata can read the body.
    val responseWithBody = call.response.withPayload(payload)
    val callWithBody = call.copy(response = responseWithBody)
    // If the error details can't be parsed, a generic EcrException that wraps the cause is thrown,
    // and no parsed details are attached to it.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = EcrException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(callWithBody.response, null)
        throw e
    }

    // Codes are matched by exact string equality. Each match builds its exception from the body
    // and attaches the parsed code and message before throwing.
    when (errorDetails.code) {
        "ServerException" -> {
            val e = ServerExceptionDeserializer().deserialize(context, callWithBody, payload)
            e.setAseErrorMetadata(responseWithBody, errorDetails)
            throw e
        }
        "ValidationException" -> {
            val e = ValidationExceptionDeserializer().deserialize(context, callWithBody, payload)
            e.setAseErrorMetadata(responseWithBody, errorDetails)
            throw e
        }
        "InvalidParameterException" -> {
            val e = InvalidParameterExceptionDeserializer().deserialize(context, callWithBody, payload)
            e.setAseErrorMetadata(responseWithBody, errorDetails)
            throw e
        }
    }

    // unrecognized or missing error code: fall back to a generic service exception
    val e = EcrException(errorDetails.message)
    e.setAseErrorMetadata(responseWithBody, errorDetails)
    throw e
}

internal fun deserializePutRegistryPolicyOperationBody(builder: PutRegistryPolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call, and their JSON names must match the wire keys
    // exactly.
    val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }

    // Fields are read until findNextFieldIndex returns null at the end of the object, and unknown
    // keys are skipped. For example, {"registryId":"1","x":2} sets registryId and discards x.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR, {loop@while(true) { when(findNextFieldIndex()) {
        POLICYTEXT_DESCRIPTOR.index -> builder.policyText = deserializeString()
        REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
        null -> break@loop
        else -> skipValue()
    } }})
}
