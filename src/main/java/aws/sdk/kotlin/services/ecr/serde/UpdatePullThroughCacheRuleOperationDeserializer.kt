/*
 * Turns the HTTP response of the pull-through cache rule update into either a response object or a
 * thrown service exception. deserialize checks the status first: a non-success status goes to
 * throwUpdatePullThroughCacheRuleError, which never returns. On success, a builder is filled from
 * the JSON body when a payload exists, then correctErrors and build run. The error path parses the
 * error code and message from the headers and payload, maps known codes to per-exception
 * deserializers, and falls back to EcrException. Error metadata is attached to the exception
 * before it is thrown.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.UpdatePullThroughCacheRuleResponse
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

class UpdatePullThroughCacheRuleOperationDeserializer : HttpDeserializer.NonStreaming<UpdatePullThroughCacheRuleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdatePullThroughCacheRuleResponse {
        val response = call.response

        // The error function returns Nothing, so control never continues past this line on a
        // failed status.
        if (!response.status.isSuccess()) throwUpdatePullThroughCacheRuleError(context, call, payload)

        val builder = UpdatePullThroughCacheRuleResponse.Builder()

        // With a null payload, no fields are read and the builder keeps its initial values.
        payload?.let { deserializeUpdatePullThroughCacheRuleOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdatePullThroughCacheRuleError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The copied call carries the already-read payload bytes, so each exception deserializer and
    // the metadata step can read the body again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // Matching is on the exact code string: "ValidationException" goes to
    // ValidationExceptionDeserializer, while an unlisted code such as "Foo" becomes a plain
    // EcrException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "UnableToDecryptSecretValueException" -> UnableToDecryptSecretValueExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnableToAccessSecretException" -> UnableToAccessSecretExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "PullThroughCacheRuleNotFoundException" -> PullThroughCacheRuleNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "SecretNotFoundException" -> SecretNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> EcrException(errorDetails.message)
    }
    // Metadata is attached to both mapped and fallback exceptions, using the wrapped response so
    // the payload is included.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdatePullThroughCacheRuleOperationBody(builder: UpdatePullThroughCacheRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREDENTIALARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("credentialArn"))
    val CUSTOMROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customRoleArn"))
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    // updatedAt is read as epoch seconds, so a value of 90 means 90 seconds after the Unix epoch.
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val UPSTREAMREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("upstreamRepositoryPrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREDENTIALARN_DESCRIPTOR)
        field(CUSTOMROLEARN_DESCRIPTOR)
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
        field(UPSTREAMREPOSITORYPREFIX_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads one JSON key per pass until the object ends.
        loop@while (true) {
            // findNextFieldIndex returns the index of the descriptor whose name matches the next
            // key, in the order the descriptors were added to OBJ_DESCRIPTOR (credentialArn is 0,
            // upstreamRepositoryPrefix is 5). It returns null at the end of the object.
            when (findNextFieldIndex()) {
                CREDENTIALARN_DESCRIPTOR.index -> builder.credentialArn = deserializeString()
                CUSTOMROLEARN_DESCRIPTOR.index -> builder.customRoleArn = deserializeString()
                ECRREPOSITORYPREFIX_DESCRIPTOR.index -> builder.ecrRepositoryPrefix = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                UPSTREAMREPOSITORYPREFIX_DESCRIPTOR.index -> builder.upstreamRepositoryPrefix = deserializeString()
                // Unknown keys take the else branch and skipValue discards their values, so extra
                // fields in the response do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
