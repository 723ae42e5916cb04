package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RepositoryAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RepositoryAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<RepositoryAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RepositoryAlreadyExistsException {
        call.response
        val builder = RepositoryAlreadyExistsException.Builder()
        // With no payload nothing is parsed, and the builder goes straight to correctErrors and
        // build with no fields set.
        if (payload != null) {
            deserializeRepositoryAlreadyExistsExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
