/*
 * Builds a ServerException from an error response. When a payload is present, its message is read
 * by deserializeErrorMessage; otherwise the builder is corrected and built with no message.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ServerException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ServerExceptionDeserializer : HttpDeserializer.NonStreaming<ServerException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):ServerException {
        val builder = ServerException.Builder()
        if (payload != null) {
            deserializeServerExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeServerExceptionError(builder: ServerException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
