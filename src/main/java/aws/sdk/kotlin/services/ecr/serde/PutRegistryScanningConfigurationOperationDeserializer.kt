/*
 * Handles the response to the scanning-configuration put call in the same way. It checks the
 * status, then either maps the error or parses the JSON body into the response builder. The error
 * mapping is passed to throwEcrError as a lambda that turns three error codes into exceptions from
 * their deserializers. The body carries one struct field, registryScanningConfiguration, whose
 * nested object is read by deserializeRegistryScanningConfigurationDocument on the same
 * JsonDeserializer.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationResponse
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

class PutRegistryScanningConfigurationOperationDeserializer: HttpDeserializer.NonStreaming<PutRegistryScanningConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutRegistryScanningConfigurationResponse {
        val response = call.response
        // The error function is typed Nothing, so a failing status never reaches the builder
        // below.
        if (!response.status.isSuccess()) {
            throwPutRegistryScanningConfigurationError(context, call, payload)
        }
        val builder = PutRegistryScanningConfigurationResponse.Builder()
        
        // Without a payload, registryScanningConfiguration stays unset in the built response.
        if (payload != null) {
            deserializePutRegistryScanningConfigurationOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Only the choice of exception per code is made here. The lambda returns null for any code other
 * than the three listed, which leaves that case to throwEcrError.
 */
internal fun throwPutRegistryScanningConfigurationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializePutRegistryScanningConfigurationOperationBody(builder: PutRegistryScanningConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("registryScanningConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop stops when findNextFieldIndex returns null at the end of the outer object, and
        // any unrecognized key is skipped rather than failing the parse.
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The nested struct is read from the same deserializer at its current position, so
                // the outer loop resumes after the nested object ends.
                REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR.index -> builder.registryScanningConfiguration = deserializeRegistryScanningConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
