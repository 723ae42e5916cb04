/*
 * Turns a PutImageTagMutability HTTP response into a PutImageTagMutabilityResponse, or throws the
 * matching exception. deserialize checks the status first. An error status goes to
 * throwPutImageTagMutabilityError, which maps the error code to a modeled exception through
 * throwEcrError. A success status has its JSON body read into the builder by
 * deserializePutImageTagMutabilityOperationBody, which passes each element of the filters list to
 * deserializeImageTagMutabilityExclusionFilterDocument.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageTagMutability
import aws.sdk.kotlin.services.ecr.model.ImageTagMutabilityExclusionFilter
import aws.sdk.kotlin.services.ecr.model.PutImageTagMutabilityResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PutImageTagMutabilityOperationDeserializer: HttpDeserializer.NonStreaming<PutImageTagMutabilityResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutImageTagMutabilityResponse {
        val response = call.response
        // The status check must come first. throwPutImageTagMutabilityError returns Nothing, so
        // the code after it runs only for success statuses, and an error body is never read as a
        // response.
        if (!response.status.isSuccess()) {
            throwPutImageTagMutabilityError(context, call, payload)
        }
        val builder = PutImageTagMutabilityResponse.Builder()

        // A success response with no payload reaches build with no field set from the body.
        if (payload != null) {
            deserializePutImageTagMutabilityOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Only three codes map to modeled exceptions, each built from the same wrappedCall and payload.
 * Any other code, or no code, returns null, and throwEcrError then throws a plain EcrException
 * with the server's message. Example: the code "ServerException" yields the exception from
 * ServerExceptionDeserializer.
 */
internal fun throwPutImageTagMutabilityError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializePutImageTagMutabilityOperationBody(builder: PutImageTagMutabilityResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGETAGMUTABILITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("imageTagMutability"))
    val IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTagMutabilityExclusionFilters"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGETAGMUTABILITY_DESCRIPTOR)
        field(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    // Example: {"registryId":"123","extra":[1,2],"repositoryName":"app"} sets registryId to "123"
    // and skips extra together with its whole array. It then sets repositoryName to "app", and a
    // null index breaks the loop.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                IMAGETAGMUTABILITY_DESCRIPTOR.index -> builder.imageTagMutability = deserializeString().let { ImageTagMutability.fromValue(it) }
                // Each element is read by deserializeImageTagMutabilityExclusionFilterDocument
                // from the same deserializer that reads the list.
                IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR.index -> builder.imageTagMutabilityExclusionFilters = deserializer.deserializeList(IMAGETAGMUTABILITYEXCLUSIONFILTERS_DESCRIPTOR) {
                    val col0 = mutableListOf<ImageTagMutabilityExclusionFilter>()
                    while (hasNextElement()) {
                        // A null element is rejected with a DeserializationException rather than
                        // added, so the built list never holds nulls; [{"filter":"a"}, null] fails
                        // on its second element.
                        val el0 = if (nextHasValue()) {
                            deserializeImageTagMutabilityExclusionFilterDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'imageTagMutabilityExclusionFilters'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
