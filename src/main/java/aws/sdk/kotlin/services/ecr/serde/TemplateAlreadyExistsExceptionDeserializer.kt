package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TemplateAlreadyExistsException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TemplateAlreadyExistsExceptionDeserializer : HttpDeserializer.NonStreaming<TemplateAlreadyExistsException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TemplateAlreadyExistsException {
        val builder = TemplateAlreadyExistsException.Builder()
        // A null payload skips body parsing, so the exception is built with no message.
        // correctErrors still runs before build in either case.
        payload?.let { builder.deserializeTemplateAlreadyExistsExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}
