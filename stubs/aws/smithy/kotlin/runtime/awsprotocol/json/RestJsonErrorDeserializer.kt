// Stand-in for the SDK runtime's JSON error-body reader; the JSON work is Jackson's.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.databind.ObjectMapper

public data class ErrorDetails(val code: String?, val message: String?)

public object RestJsonErrorDeserializer {
    private val mapper = ObjectMapper()

    // The code comes from the X-Amzn-ErrorType header, else from the body's __type or code;
    // a namespace before '#' and anything after ':' are dropped.
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = if (payload == null || payload.isEmpty()) null else mapper.readTree(payload)
        require(body == null || body.isObject) { "the error body is not a JSON object" }
        val rawCode = headers["X-Amzn-ErrorType"] ?: body?.get("__type")?.asText() ?: body?.get("code")?.asText()
        val code = rawCode?.substringBefore(':')?.substringAfter('#')
        val message = (body?.get("message") ?: body?.get("Message"))?.takeUnless { it.isNull }?.asText()
        return ErrorDetails(code, message)
    }
}
