package aws.sdk.kotlin.services.ecr.serde

import aws.sdk.kotlin.services.ecr.model.DescribeRepositoryCreationTemplatesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeRepositoryCreationTemplatesOperationDeserializer: HttpDeserializer.NonStreaming<DescribeRepositoryCreationTemplatesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeRepositoryCreationTemplatesResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwDescribeRepositoryCreationTemplatesError(context, call, payload)
        }
        val builder = DescribeRepositoryCreationTemplatesResponse.Builder()

        if (payload != null) {
            deserializeDescribeRepositoryCreationTemplatesOperationBody(builder, payload)
        }
        return builder.correctErrors()
        .build()
    }
}
