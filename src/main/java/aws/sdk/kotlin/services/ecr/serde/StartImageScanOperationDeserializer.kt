package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartImageScanResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class StartImageScanOperationDeserializer: HttpDeserializer.NonStreaming<StartImageScanResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartImageScanResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwStartImageScanError(context, call, payload)
        }
        val builder = StartImageScanResponse.Builder()

        if (payload != null) {
            deserializeStartImageScanOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
