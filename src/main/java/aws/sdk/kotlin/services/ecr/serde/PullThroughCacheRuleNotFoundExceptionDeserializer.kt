/*
 * Builds a PullThroughCacheRuleNotFoundException from an error response, filling only its message
 * from the JSON body.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PullThroughCacheRuleNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PullThroughCacheRuleNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<PullThroughCacheRuleNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):PullThroughCacheRuleNotFoundException {
        val builder = PullThroughCacheRuleNotFoundException.Builder()
        // A missing payload leaves the message unset rather than failing; the exception is built
        // either way.
        if (payload != null) {
            deserializePullThroughCacheRuleNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Keys other than "message" are skipped, so extra fields in the body do not stop parsing.
 */
private fun deserializePullThroughCacheRuleNotFoundExceptionError(builder: PullThroughCacheRuleNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
