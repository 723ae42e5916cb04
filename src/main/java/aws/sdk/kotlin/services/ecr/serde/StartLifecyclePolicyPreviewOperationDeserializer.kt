/*
 * Turns the HTTP response of a lifecycle policy preview start into either a response object or a
 * thrown exception. deserialize() checks the status first: a failure goes to
 * throwStartLifecyclePolicyPreviewError, which never returns. That function reads the error code
 * and picks a matching exception deserializer. A successful body is read field by field into the
 * response builder, and then correctErrors() runs before build().
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewStatus
import aws.sdk.kotlin.services.ecr.model.StartLifecyclePolicyPreviewResponse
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

internal class StartLifecyclePolicyPreviewOperationDeserializer : HttpDeserializer.NonStreaming<StartLifecyclePolicyPreviewResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartLifecyclePolicyPreviewResponse {
        // The error function returns Nothing, so the success path below runs only for success
        // statuses.
        if (!call.response.status.isSuccess()) {
            throwStartLifecyclePolicyPreviewError(context, call, payload)
        }
        
        val builder = StartLifecyclePolicyPreviewResponse.Builder()
        
        
        // With a null payload no fields are set, and the builder goes straight to correctErrors().
        payload?.let {
            deserializeStartLifecyclePolicyPreviewOperationBody(builder, it)
        }
        
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwStartLifecyclePolicyPreviewError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing  {
    
    // withPayload puts the already read bytes back on the response, so the copied call can be read
    // again by the exception deserializers below.
    val modeledResponse = call.response.withPayload(payload) 
    val callWithPayload = call.copy(response = modeledResponse) 
    
    // If the error body cannot be parsed, a generic EcrException is thrown that keeps the parse
    // failure as its cause, and its metadata is set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload) 
    } catch (ex: Exception) { 
        val e = EcrException("Failed to parse response as 'awsJson1_1' error", ex) 
        setAseErrorMetadata(e, callWithPayload.response, null) 
        throw e 
    } 
    
    // The code chooses the exception type: for example, "RepositoryNotFoundException" goes to its
    // own deserializer, and any code not listed becomes a plain EcrException carrying only the
    // parsed message.
    val ex = when(errorDetails.code) { 
        "LifecyclePolicyPreviewInProgressException" -> LifecyclePolicyPreviewInProgressExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "LifecyclePolicyNotFoundException" -> LifecyclePolicyNotFoundExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, callWithPayload, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, callWithPayload, payload) 
        else -> EcrException(errorDetails.message) 
    } 
    // Metadata comes from the response that carries the payload and from the parsed error details,
    // and is attached before the exception is thrown.
    setAseErrorMetadata(ex, modeledResponse, errorDetails)
    throw ex 
}

internal fun deserializeStartLifecyclePolicyPreviewOperationBody(builder: StartLifecyclePolicyPreviewResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    
    val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads fields until findNextFieldIndex returns null at the end of the object; an
        // index that matches no descriptor is skipped, so unexpected keys do not stop parsing.
        loop@while(true) {
            when(findNextFieldIndex()) {
                LIFECYCLEPOLICYTEXT_DESCRIPTOR.index -> builder.lifecyclePolicyText = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                // status arrives as a plain string and is converted with
                // LifecyclePolicyPreviewStatus.fromValue.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { LifecyclePolicyPreviewStatus.fromValue(it) }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
