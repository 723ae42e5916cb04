/*
 * Turns the reply to a registry-policy delete call into a DeleteRegistryPolicyResponse or a thrown
 * exception. The class checks the status first. A failure goes to the error helper, which maps the
 * error code to a typed exception. A success with a body goes to the body helper, which fills the
 * response builder from JSON. Both helpers take payload bytes that the caller has already read.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DeleteRegistryPolicyResponse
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

class DeleteRegistryPolicyOperationDeserializer : HttpDeserializer.NonStreaming<DeleteRegistryPolicyResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteRegistryPolicyResponse {
        // The error helper returns Nothing, so only successful replies reach the builder code
        // below.
        if (!call.response.status.isSuccess()) { throwDeleteRegistryPolicyError(context, call, payload) }
        
        val builder = DeleteRegistryPolicyResponse.Builder()
        // A null payload leaves every field unset instead of failing.
        if (payload != null) {
            deserializeDeleteRegistryPolicyOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
    
}

internal fun throwDeleteRegistryPolicyError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Rewrapping the response with the already-read bytes lets the typed deserializers and the
    // error metadata still reach the body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the code and message can't be parsed, a plain EcrException is thrown with the parse
    // failure as its cause and no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }
    // Each branch attaches metadata through also before the throw runs. Unlisted codes fall back
    // to a plain EcrException with the reported message.
    when (errorDetails.code) {
        "RegistryPolicyNotFoundException" -> throw RegistryPolicyNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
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

internal fun deserializeDeleteRegistryPolicyOperationBody(builder: DeleteRegistryPolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }
    // Keys are read in any order, and unknown ones are skipped, until none remain. For
    // {"registryId":"1","x":2}, registryId is set, x is skipped and policyText stays unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                POLICYTEXT_DESCRIPTOR.index -> builder.policyText = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
