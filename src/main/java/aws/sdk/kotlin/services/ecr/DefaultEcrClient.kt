package aws.sdk.kotlin.services.ecr

/**
 * API version identifier of the service model this client targets.
 */
internal const val ServiceApiVersion = "2015-09-21"
