/*
 * Builds a RegistryPolicyNotFoundException from an error response, taking its message from the
 * payload when one is present.
 */
package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.RegistryPolicyNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegistryPolicyNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<RegistryPolicyNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?):RegistryPolicyNotFoundException {
        val builder = RegistryPolicyNotFoundException.Builder()
        // A null payload leaves the message unset, but correctErrors and build still run on the
        // builder.
        if (payload != null) {
            deserializeRegistryPolicyNotFoundExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private fun deserializeRegistryPolicyNotFoundExceptionError(builder: RegistryPolicyNotFoundException.Builder, payload: ByteArray) {
    builder.message = deserializeErrorMessage(payload)
}
