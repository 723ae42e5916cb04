// Stand-in for the SDK runtime's service exception and error metadata, written from this project's callers.
package aws.smithy.kotlin.runtime

@DslMarker
public annotation class SdkDsl

public class ServiceErrorMetadata {
    public val attributes: MutableMap<String, Any?> = mutableMapOf()

    public companion object {
        public const val ErrorType: String = "ErrorType"
        public const val ErrorCode: String = "ErrorCode"
        public const val ErrorMessage: String = "ErrorMessage"
    }
}

public open class ServiceException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    public enum class ErrorType { Client, Server }

    public open val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    // An error body whose message is not under the modeled key still gives its message.
    override val message: String?
        get() = super.message ?: sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorMessage] as String?
}
