package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.UpdateImageStorageClassResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateImageStorageClassOperationDeserializer: HttpDeserializer.NonStreaming<UpdateImageStorageClassResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateImageStorageClassResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateImageStorageClassError(context, call, payload)
        }
        val builder = UpdateImageStorageClassResponse.Builder()

        if (payload != null) {
            deserializeUpdateImageStorageClassOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
