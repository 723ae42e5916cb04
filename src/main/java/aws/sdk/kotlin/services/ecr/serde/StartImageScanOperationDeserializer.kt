/*
 * Turns a StartImageScan HTTP call into either a StartImageScanResponse or a thrown error.
 * Non-success statuses go to throwStartImageScanError, which maps the service error code to one of
 * five typed exception deserializers. Success bodies are read into the builder by
 * deserializeStartImageScanOperationBody, which hands the nested imageId and imageScanStatus
 * objects to their own document deserializers on the same JSON stream.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartImageScanResponse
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

class StartImageScanOperationDeserializer: HttpDeserializer.NonStreaming<StartImageScanResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartImageScanResponse {
        val response = call.response
        // throwStartImageScanError returns Nothing, so on an error status control never reaches
        // the builder code below.
        if (!response.status.isSuccess()) {
            throwStartImageScanError(context, call, payload)
        }
        val builder = StartImageScanResponse.Builder()

        // A null payload yields a response with every field unset rather than an error.
        if (payload != null) {
            deserializeStartImageScanOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Returns Nothing, so every path throws. For codes not listed, the lambda returns null and the
 * outcome is left to throwEcrError. Each listed deserializer receives the same payload bytes and
 * the wrappedCall supplied by throwEcrError.
 */
internal fun throwStartImageScanError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "ImageNotFoundException" -> ImageNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializeStartImageScanOperationBody(builder: StartImageScanResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val IMAGESCANSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageScanStatus"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(IMAGESCANSTATUS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            // Fields may arrive in any order. The loop ends when findNextFieldIndex returns null,
            // and keys outside the four descriptors are skipped.
            when (findNextFieldIndex()) {
                IMAGEID_DESCRIPTOR.index -> builder.imageId = deserializeImageIdentifierDocument(deserializer)
                IMAGESCANSTATUS_DESCRIPTOR.index -> builder.imageScanStatus = deserializeImageScanStatusDocument(deserializer)
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
