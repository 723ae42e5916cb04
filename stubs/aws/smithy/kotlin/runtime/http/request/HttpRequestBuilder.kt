// Stand-in for the SDK runtime's HTTP request builder.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class UrlPathBuilder {
    public var encoded: String = ""
}

public class UrlBuilder {
    public val path: UrlPathBuilder = UrlPathBuilder()
}

public class HttpRequestBuilder {
    /**
     * Reading method before it is set throws here; the SDK's builder starts at GET.
     */
    public lateinit var method: HttpMethod
    public val url: UrlBuilder = UrlBuilder()
    public val headers: Headers = Headers()
    public var body: HttpBody = HttpBody.Empty
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
