/*
 * Builds an UnableToAccessSecretException from an error response, reading its message from the
 * payload through deserializeErrorMessage only when a payload is present.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UnableToAccessSecretException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UnableToAccessSecretExceptionDeserializer : HttpDeserializer.NonStreaming<UnableToAccessSecretException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):UnableToAccessSecretException {
        val builder = UnableToAccessSecretException.Builder()
        // Without a payload the message is left unset, and correctErrors still runs before build.
        if (payload != null) {
            deserializeUnableToAccessSecretExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeUnableToAccessSecretExceptionError(builder: UnableToAccessSecretException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
