/*
 * Builds a RepositoryNotFoundException for error responses, setting its message from the payload
 * through deserializeErrorMessage when a payload exists.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RepositoryNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RepositoryNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):RepositoryNotFoundException {
        val builder = RepositoryNotFoundException.Builder()
        // With no payload the message stays unset, but correctErrors and build still run, so an
        // exception object is still returned.
        if (payload != null) {
            deserializeRepositoryNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeRepositoryNotFoundExceptionError(builder: RepositoryNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
