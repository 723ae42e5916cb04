package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.StartLifecyclePolicyPreviewResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartLifecyclePolicyPreviewOperationDeserializer : HttpDeserializer.NonStreaming<StartLifecyclePolicyPreviewResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartLifecyclePolicyPreviewResponse {
        // Error statuses never reach the builder, because the throw helper returns Nothing.
        if (!call.response.status.isSuccess()) {
            throwStartLifecyclePolicyPreviewError(context, call, payload)
        }
        
        val builder = StartLifecyclePolicyPreviewResponse.Builder()
        
        
        // A null payload leaves every response field unset, and correctErrors still runs before
        // build.
        payload?.let {
            deserializeStartLifecyclePolicyPreviewOperationBody(builder, it)
        }
        
        builder.correctErrors()
        return builder.build()
    }
}
