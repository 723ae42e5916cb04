/*
 * Calls a handful of ECR operations against an endpoint taken from the command line and prints
 * each response. One client is built and then used for every call in turn: putting a registry
 * policy, listing at most two repository creation templates and starting a scan of one image. A
 * final scan names a repository that should not exist, and its not-found error is printed.
 */
package ecrexample

import aws.sdk.kotlin.services.ecr.EcrClient
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import aws.sdk.kotlin.services.ecr.model.RepositoryNotFoundException
import aws.sdk.kotlin.services.ecr.model.StartImageScanRequest
import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.sdk.kotlin.services.ecr.model.DescribeRepositoryCreationTemplatesRequest
import kotlinx.coroutines.runBlocking

// Usage: EcrExample <endpoint URL>, e.g. http://127.0.0.1:8080
fun main(args: Array<String>): Unit = runBlocking {
    // With no argument the endpoint falls back to the local address; region is left null because
    // only endpointUrl is set.
    val client = EcrClient { endpointUrl = args.firstOrNull() ?: "http://127.0.0.1:8080" }
    println(client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = """{"Version":"2012-10-17","Statement":[]}""" }))
    println(client.describeRepositoryCreationTemplates(DescribeRepositoryCreationTemplatesRequest { maxResults = 2 }))
    println(client.startImageScan(StartImageScanRequest {
        repositoryName = "team-a/web"
        imageId = ImageIdentifier { imageTag = "latest" }
    }))
    try {
        // Only RepositoryNotFoundException is caught; any other failure propagates out of
        // runBlocking and ends main.
        client.startImageScan(StartImageScanRequest { repositoryName = "no-such-repo"; imageId = ImageIdentifier { imageTag = "latest" } })
    } catch (e: RepositoryNotFoundException) {
        println("RepositoryNotFoundException: ${e.message}")
    }
}
