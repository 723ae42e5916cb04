package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TooManyTagsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TooManyTagsExceptionDeserializer : HttpDeserializer.NonStreaming<TooManyTagsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyTagsException {
        val builder = TooManyTagsException.Builder()
        // When payload is null no parsing happens and the exception carries no message.
        // correctErrors always runs before build.
        payload?.let { builder.deserializeTooManyTagsExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}
