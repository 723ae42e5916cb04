/*
 * Open base exception for this service's errors; it passes the message and an optional cause
 * straight to ServiceException.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.ServiceException

public open class EcrException : ServiceException {
    public constructor(message: String?) : super(message, null)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
