/*
 * Builds a SecretNotFoundException from an HTTP error response, taking its message from the raw
 * body through deserializeErrorMessage.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.SecretNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SecretNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<SecretNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):SecretNotFoundException {
        val builder = SecretNotFoundException.Builder()
        // With no body the exception is still built, just without a message.
        if (payload != null) {
            deserializeSecretNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Only the message is filled here; no other part of the body is read.
 */
private fun deserializeSecretNotFoundExceptionError(builder: SecretNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
