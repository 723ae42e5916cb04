package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.ImageDigestDoesNotMatchException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ImageDigestDoesNotMatchExceptionDeserializer : HttpDeserializer.NonStreaming<ImageDigestDoesNotMatchException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ImageDigestDoesNotMatchException {
        call.response
        val builder = ImageDigestDoesNotMatchException.Builder()

        // A response without a body still produces the exception, only with message left unset.
        payload?.let { deserializeImageDigestDoesNotMatchExceptionError(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
