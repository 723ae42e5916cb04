/*
 * Builds an InvalidParameterException from an error body. The error mappers for
 * PutImageTagMutability and PutLifecyclePolicy call it when the error code is
 * "InvalidParameterException".
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.InvalidParameterException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidParameterExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidParameterException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):InvalidParameterException {
        val builder = InvalidParameterException.Builder()
        // Only a present payload is read; with none, the exception is built with no message.
        if (payload != null) {
            deserializeInvalidParameterExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Only the "message" key is taken; other keys in the body are skipped.
 */
private fun deserializeInvalidParameterExceptionError(builder: InvalidParameterException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
