package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.TemplateNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class TemplateNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<TemplateNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TemplateNotFoundException {
        val builder = TemplateNotFoundException.Builder()
        // With no payload the body is never parsed and the message stays unset. correctErrors runs
        // either way before build.
        payload?.let { builder.deserializeTemplateNotFoundExceptionError(it) }
        builder.correctErrors()
        return builder.build()
    }
}
