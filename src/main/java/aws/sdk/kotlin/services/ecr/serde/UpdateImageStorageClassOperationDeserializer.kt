/*
 * Reads the awsJson 1.1 reply to UpdateImageStorageClass. deserialize checks the status first: a
 * non-success status goes to throwUpdateImageStorageClassError, which never returns. Only a
 * success reaches deserializeUpdateImageStorageClassOperationBody, which fills a response builder
 * from the JSON object before correctErrors and build run. Both paths work from the same payload
 * bytes that the caller passes in.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.ImageStatus
import aws.sdk.kotlin.services.ecr.model.UpdateImageStorageClassResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateImageStorageClassOperationDeserializer: HttpDeserializer.NonStreaming<UpdateImageStorageClassResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateImageStorageClassResponse {
        val response = call.response
        // Any non-success status ends here in an exception, because the throw function returns
        // Nothing.
        if (!response.status.isSuccess()) {
            throwUpdateImageStorageClassError(context, call, payload)
        }
        val builder = UpdateImageStorageClassResponse.Builder()

        // A null payload leaves every member unset on the builder instead of failing.
        if (payload != null) {
            deserializeUpdateImageStorageClassOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

internal fun throwUpdateImageStorageClassError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload that was already read, so the exception
    // deserializers below can read the body again through wrappedCall.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // The code is matched exactly, after the error reader has dropped any namespace before '#' and
    // anything after ':'. For example, "com.amazonaws.ecr#ImageNotFoundException:extra" becomes
    // "ImageNotFoundException" and picks that reader. An unrecognised code falls through to a
    // generic EcrException carrying the server's message.
    val ex = when (errorDetails.code) {
        "ImageStorageClassUpdateNotSupportedException" -> ImageStorageClassUpdateNotSupportedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ImageNotFoundException" -> ImageNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EcrException(errorDetails.message)
    }
    // Metadata is attached to modeled and generic exceptions alike before the throw.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateImageStorageClassOperationBody(builder: UpdateImageStorageClassResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val IMAGESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageStatus"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(IMAGESTATUS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Keys may arrive in any order. The loop asks for the next known field index until the object
    // ends (null), and skips any key not in the descriptor.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            when (findNextFieldIndex()) {
                // imageId is a nested object, read through the same deserializer instance as the
                // outer fields.
                IMAGEID_DESCRIPTOR.index -> builder.imageId = deserializeImageIdentifierDocument(deserializer)
                // imageStatus arrives as a plain string and is converted with
                // ImageStatus.fromValue.
                IMAGESTATUS_DESCRIPTOR.index -> builder.imageStatus = deserializeString().let { ImageStatus.fromValue(it) }
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // break leaves the while loop, which ends the struct block and with it the whole
                // read.
                null -> break
                else -> skipValue()
            }
        }
    }
}
