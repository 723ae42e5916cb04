package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class PutRegistryScanningConfigurationOperationDeserializer: HttpDeserializer.NonStreaming<PutRegistryScanningConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PutRegistryScanningConfigurationResponse {
        val response = call.response
        // Error statuses throw before any builder is created. The throw function returns Nothing,
        // so execution never continues past this branch.
        if (!response.status.isSuccess()) {
            throwPutRegistryScanningConfigurationError(context, call, payload)
        }
        val builder = PutRegistryScanningConfigurationResponse.Builder()
        
        // A missing payload is not an error. It yields a response whose fields are all unset.
        if (payload != null) {
            deserializePutRegistryScanningConfigurationOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
