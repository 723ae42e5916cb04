/*
 * Turns the HTTP result of validating a pull-through cache rule into a response or a thrown
 * exception. deserialize checks the status first. Outside 2xx it hands off to
 * throwValidatePullThroughCacheRuleError, which never returns and picks a modeled exception by
 * error code. On success, deserializeValidatePullThroughCacheRuleOperationBody walks the JSON
 * object's keys and sets the matching builder members, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ValidatePullThroughCacheRuleResponse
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

class ValidatePullThroughCacheRuleOperationDeserializer: HttpDeserializer.NonStreaming<ValidatePullThroughCacheRuleResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ValidatePullThroughCacheRuleResponse {
        val response = call.response
        // Any status outside 200–299, e.g. 400 or 500, ends here by throwing, so the body reader
        // below only ever sees success bodies.
        if (!response.status.isSuccess()) {
            throwValidatePullThroughCacheRuleError(context, call, payload)
        }
        val builder = ValidatePullThroughCacheRuleResponse.Builder()

        // A null payload skips reading entirely, and the response is built with no members taken
        // from a body.
        if (payload != null) {
            deserializeValidatePullThroughCacheRuleOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Maps the code found by throwEcrError to one of four modeled exceptions, each built by its own
 * deserializer from the same payload. Any other code gives null, so no modeled exception is chosen
 * and throwEcrError decides what is thrown.
 */
internal fun throwValidatePullThroughCacheRuleError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "PullThroughCacheRuleNotFoundException" -> PullThroughCacheRuleNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

/**
 * The order of the field() calls in OBJ_DESCRIPTOR sets each descriptor's index, and the when
 * below matches on those indexes. A new member therefore needs a descriptor, a field() line and a
 * branch.
 */
internal fun deserializeValidatePullThroughCacheRuleOperationBody(builder: ValidatePullThroughCacheRuleResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CREDENTIALARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("credentialArn"))
    val CUSTOMROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("customRoleArn"))
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val FAILURE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("failure"))
    val ISVALID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("isValid"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val UPSTREAMREGISTRYURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("upstreamRegistryUrl"))
    val UPSTREAMREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("upstreamRepositoryPrefix"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREDENTIALARN_DESCRIPTOR)
        field(CUSTOMROLEARN_DESCRIPTOR)
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(FAILURE_DESCRIPTOR)
        field(ISVALID_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(UPSTREAMREGISTRYURL_DESCRIPTOR)
        field(UPSTREAMREPOSITORYPREFIX_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may come in any order. findNextFieldIndex gives null after the last key, which ends
        // the loop. An unknown key gives an index no branch names, and skipValue consumes its
        // value so reading can go on. E.g. {"isValid":false,"other":[1],"failure":"x"} sets
        // isValid and failure and skips other.
        loop@while(true) {
            when (findNextFieldIndex()) {
                CREDENTIALARN_DESCRIPTOR.index -> builder.credentialArn = deserializeString()
                CUSTOMROLEARN_DESCRIPTOR.index -> builder.customRoleArn = deserializeString()
                ECRREPOSITORYPREFIX_DESCRIPTOR.index -> builder.ecrRepositoryPrefix = deserializeString()
                FAILURE_DESCRIPTOR.index -> builder.failure = deserializeString()
                ISVALID_DESCRIPTOR.index -> builder.isValid = deserializeBoolean()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                UPSTREAMREGISTRYURL_DESCRIPTOR.index -> builder.upstreamRegistryUrl = deserializeString()
                UPSTREAMREPOSITORYPREFIX_DESCRIPTOR.index -> builder.upstreamRepositoryPrefix = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
