/*
 * Builds a LifecyclePolicyNotFoundException from an error response body, keeping only its
 * "message" text.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class LifecyclePolicyNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<LifecyclePolicyNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):LifecyclePolicyNotFoundException {
        val builder = LifecyclePolicyNotFoundException.Builder()
        // A null payload is not read, so the built exception then has no message.
        if (payload != null) {
            deserializeLifecyclePolicyNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * deserializeErrorMessage returns null when the body has no "message" key, and that null is stored
 * as it is.
 */
private fun deserializeLifecyclePolicyNotFoundExceptionError(builder: LifecyclePolicyNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
