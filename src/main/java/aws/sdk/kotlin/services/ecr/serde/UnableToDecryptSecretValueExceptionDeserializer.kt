/*
 * Builds an UnableToDecryptSecretValueException from an error response, with its message taken
 * from deserializeErrorMessage applied to the payload.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UnableToDecryptSecretValueException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UnableToDecryptSecretValueExceptionDeserializer : HttpDeserializer.NonStreaming<UnableToDecryptSecretValueException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):UnableToDecryptSecretValueException {
        val builder = UnableToDecryptSecretValueException.Builder()
        // A null payload skips parsing and leaves the message unset, yet correctErrors and build
        // still run and the exception object is returned.
        if (payload != null) {
            deserializeUnableToDecryptSecretValueExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeUnableToDecryptSecretValueExceptionError(builder: UnableToDecryptSecretValueException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
