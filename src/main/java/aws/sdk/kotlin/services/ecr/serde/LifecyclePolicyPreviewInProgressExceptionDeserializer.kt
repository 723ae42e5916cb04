/*
 * Builds a LifecyclePolicyPreviewInProgressException from an error response, reading the message
 * text from the JSON body when there is one.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewInProgressException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class LifecyclePolicyPreviewInProgressExceptionDeserializer : HttpDeserializer.NonStreaming<LifecyclePolicyPreviewInProgressException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):LifecyclePolicyPreviewInProgressException {
        val builder = LifecyclePolicyPreviewInProgressException.Builder()
        // Without a payload nothing is parsed, and the builder goes to correctErrors and build
        // with message unset.
        if (payload != null) {
            deserializeLifecyclePolicyPreviewInProgressExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Reading is shared with the other exception readers through deserializeErrorMessage.
 */
private fun deserializeLifecyclePolicyPreviewInProgressExceptionError(builder: LifecyclePolicyPreviewInProgressException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
