/*
 * Turns the HTTP reply of a describe repository creation templates call into either a response
 * object or, for a failed status, an exception chosen by error code. On success, the JSON body is
 * read into a builder when it is present. nextToken and registryId are read as strings, and
 * repositoryCreationTemplates as a list whose elements each go to
 * deserializeRepositoryCreationTemplateDocument. The builder is then passed through correctErrors
 * and built.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DescribeRepositoryCreationTemplatesResponse
import aws.sdk.kotlin.services.ecr.model.RepositoryCreationTemplate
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

class DescribeRepositoryCreationTemplatesOperationDeserializer: HttpDeserializer.NonStreaming<DescribeRepositoryCreationTemplatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeRepositoryCreationTemplatesResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDescribeRepositoryCreationTemplatesError(context, call, payload)
        }
        val builder = DescribeRepositoryCreationTemplatesResponse.Builder()

        if (payload != null) {
            deserializeDescribeRepositoryCreationTemplatesOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}

/**
 * Three error codes each get their own exception deserializer. For any other code the lambda
 * returns null, and throwEcrError decides what to throw.
 */
internal fun throwDescribeRepositoryCreationTemplatesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwEcrError(call, payload) { code, wrappedCall ->
        when (code) {
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedCall, payload)
            "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
            else -> null
        }
    }

internal fun deserializeDescribeRepositoryCreationTemplatesOperationBody(builder: DescribeRepositoryCreationTemplatesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYCREATIONTEMPLATES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryCreationTemplates"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYCREATIONTEMPLATES_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                // Each time this key appears, a new list replaces the builder's previous one. An
                // empty JSON array gives an empty list, while a missing key leaves the field null.
                REPOSITORYCREATIONTEMPLATES_DESCRIPTOR.index -> builder.repositoryCreationTemplates = deserializer.deserializeList(REPOSITORYCREATIONTEMPLATES_DESCRIPTOR) {
                    val col0 = mutableListOf<RepositoryCreationTemplate>()
                    while (hasNextElement()) {
                        // A JSON null inside the array is rejected: nextHasValue is false, and the
                        // DeserializationException ends the whole parse, so no partial response is
                        // returned. For [t1, null], the first template is read and the second
                        // element throws.
                        val el0 = if (nextHasValue()) {
                            deserializeRepositoryCreationTemplateDocument(deserializer)
                        } else {
                            throw DeserializationException("Invalid server response, missing required field from 'repositoryCreationTemplates'.")
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // null marks the end of the object and leaves the loop, while unknown keys are
                // skipped together with their value.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
