/*
 * Exercises the client's registry policy, scanning, lifecycle, storage-class and tagging calls end
 * to end. Most tests run against the local server that StandInTest starts fresh from its seed file
 * before each test, so state changed in one test, such as a deleted policy, is not seen by
 * another. The rest use answering, which serves one fixed HTTP reply, to check how the client
 * turns odd responses into results or exceptions. The last test shows that a call to a server that
 * never answers can be cancelled.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.*
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Timeout
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue

class RegistryOperationsTest : StandInTest() {
    /**
     * Names an image by tag only; the server resolves the digest, as the startImageScan test's
     * check shows.
     */
    private val latest = ImageIdentifier { imageTag = "latest" }

    @Test
    fun deleteRegistryPolicyReturnsThePolicyItRemoves() = runBlocking {
        // The seed gives the registry a policy that mentions ReplicationAccess; deleting it
        // returns that text, and a second delete finds nothing and throws.
        val deleted = client.deleteRegistryPolicy()
        assertEquals("123456789012", deleted.registryId)
        assertTrue(deleted.policyText!!.contains("ReplicationAccess"))
        assertFailsWith<RegistryPolicyNotFoundException> { client.deleteRegistryPolicy() }
        // runBlocking returns its last value. Without Unit, the function would return the
        // exception from assertFailsWith, and JUnit runs only test methods that return void.
        Unit
    }

    @Test
    fun putRegistryPolicyStoresThePolicy() = runBlocking {
        val text = """{"Version":"2012-10-17","Statement":[]}"""
        assertEquals(text, client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = text }).policyText)
        // Deleting right after the put returns the same text, which shows the put stored it and
        // did not just echo it.
        assertEquals(text, client.deleteRegistryPolicy().policyText)
    }

    @Test
    fun putRegistryScanningConfigurationReturnsTheStoredRules() = runBlocking {
        val config = client.putRegistryScanningConfiguration(PutRegistryScanningConfigurationRequest {
            scanType = ScanType.Enhanced
            rules = listOf(RegistryScanningRule {
                scanFrequency = ScanFrequency.ContinuousScan
                repositoryFilters = listOf(ScanningRepositoryFilter { filter = "team-*"; filterType = ScanningRepositoryFilterType.Wildcard })
            })
        }).registryScanningConfiguration!!
        assertEquals(ScanType.Enhanced, config.scanType)
        assertEquals(ScanFrequency.ContinuousScan, config.rules!!.single().scanFrequency)
        assertEquals(ScanningRepositoryFilter { filter = "team-*"; filterType = ScanningRepositoryFilterType.Wildcard }, config.rules!!.single().repositoryFilters!!.single())
    }

    @Test
    fun putLifecyclePolicySetsThePolicyOfAnExistingRepository() = runBlocking {
        val text = """{"rules":[]}"""
        val response = client.putLifecyclePolicy(PutLifecyclePolicyRequest { repositoryName = "team-b/api"; lifecyclePolicyText = text })
        assertEquals("team-b/api", response.repositoryName)
        assertEquals(text, response.lifecyclePolicyText)
        // An unknown repository name fails, and the message quotes the name that was sent.
        val missing = assertFailsWith<RepositoryNotFoundException> {
            client.putLifecyclePolicy(PutLifecyclePolicyRequest { repositoryName = "nope"; lifecyclePolicyText = text })
        }
        assertTrue(missing.message!!.contains("'nope'"))
    }

    @Test
    fun startLifecyclePolicyPreviewUsesTheStoredPolicyOnce() = runBlocking {
        val preview = client.startLifecyclePolicyPreview(StartLifecyclePolicyPreviewRequest { repositoryName = "team-a/web" })
        assertEquals(LifecyclePolicyPreviewStatus.InProgress, preview.status)
        assertTrue(preview.lifecyclePolicyText!!.contains("Expire untagged images"))
        // A second preview on the same repository fails while the first is still in progress.
        assertFailsWith<LifecyclePolicyPreviewInProgressException> {
            client.startLifecyclePolicyPreview(StartLifecyclePolicyPreviewRequest { repositoryName = "team-a/web" })
        }
        // team-b/api has no lifecycle policy here, because the one set in the putLifecyclePolicy
        // test lives only on that test's own fresh server.
        assertFailsWith<LifecyclePolicyNotFoundException> {
            client.startLifecyclePolicyPreview(StartLifecyclePolicyPreviewRequest { repositoryName = "team-b/api" })
        }
        Unit
    }

    @Test
    fun startImageScanFindsTheImageByTag() = runBlocking {
        val scan = client.startImageScan(StartImageScanRequest { repositoryName = "team-a/web"; imageId = latest })
        assertEquals("sha256:0a1b2c3d4e5f60718293a4b5c6d7e8f90a1b2c3d4e5f60718293a4b5c6d7e8f9", scan.imageId!!.imageDigest)
        assertEquals(ScanStatus.InProgress, scan.imageScanStatus!!.status)
        assertFailsWith<ImageNotFoundException> {
            client.startImageScan(StartImageScanRequest { repositoryName = "team-a/web"; imageId = ImageIdentifier { imageTag = "9.9" } })
        }
        Unit
    }

    @Test
    fun updateImageStorageClassArchivesAnActiveImage() = runBlocking {
        val request = UpdateImageStorageClassRequest { repositoryName = "team-a/web"; imageId = latest; targetStorageClass = TargetStorageClass.Archive }
        assertEquals(ImageStatus.Archived, client.updateImageStorageClass(request).imageStatus)
        assertFailsWith<ImageStorageClassUpdateNotSupportedException> { client.updateImageStorageClass(request) }
        Unit
    }

    @Test
    fun tagResourceCountsTagsAgainstTheLimit() = runBlocking {
        val arn = "arn:aws:ecr:us-east-1:123456789012:repository/team-a/web"
        // The repository holds two tags; 48 more reach the limit of 50.
        client.tagResource(TagResourceRequest { resourceArn = arn; tags = (1..48).map { n -> Tag { key = "k$n"; value = "v" } } })
        // One more tag would make 51, one over the limit, so this call fails.
        assertFailsWith<TooManyTagsException> {
            client.tagResource(TagResourceRequest { resourceArn = arn; tags = listOf(Tag { key = "one-more"; value = "v" }) })
        }
        Unit
    }

    /**
     * Serves the given status, headers and body for every request under endpointPath, on a port
     * the system picks, and points a fresh client at it. The server is stopped in finally, even
     * when block throws.
     */
    private fun answering(status: Int, headers: Map<String, String>, body: String, endpointPath: String = "", block: suspend (EcrClient) -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("$endpointPath/") { exchange ->
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = body.encodeToByteArray()
            // For an empty body the length is 0, which makes the JDK server use chunked encoding;
            // closing the stream right after ends it with no data, so the client still receives an
            // empty body.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            runBlocking { block(EcrClient { endpointUrl = "http://127.0.0.1:${server.address.port}$endpointPath" }) }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anUnknownErrorCodeGivesAPlainEcrExceptionWithTheMessage() = answering(400, emptyMap(), """{"__type":"BrandNewException","message":"new"}""") { ecr ->
        val ex = assertFailsWith<EcrException> { ecr.putRegistryPolicy(PutRegistryPolicyRequest { policyText = "{}" }) }
        // Comparing the classes themselves, not using an is check, rules out any modeled subclass
        // of EcrException.
        assertEquals(EcrException::class, ex::class)
        assertEquals("new", ex.message)
    }

    /**
     * The header value reduces to RepositoryNotFoundException once the part before '#' and the
     * part after ':' are dropped, and the capitalised Message key still supplies the message.
     */
    @Test
    fun theErrorCodeHeaderIsReadWithoutNamespaceOrSuffix() = answering(
        400, mapOf("X-Amzn-ErrorType" to "com.example#RepositoryNotFoundException:http://internal/"), """{"Message":"gone"}""",
    ) { ecr ->
        val ex = assertFailsWith<RepositoryNotFoundException> { ecr.tagResource(TagResourceRequest { resourceArn = "arn" }) }
        assertEquals("gone", ex.message)
    }

    @Test
    fun anErrorBodyThatIsNotJsonFailsToParse() = answering(500, emptyMap(), "<html>busy</html>") { ecr ->
        val ex = assertFailsWith<EcrException> { ecr.deleteRegistryPolicy() }
        assertEquals("Failed to parse response as 'awsJson1_1' error", ex.message)
        assertNotNull(ex.cause)
    }

    /**
     * A 200 response with an empty body is not a parse error; every member stays null.
     */
    @Test
    fun anEmptySuccessBodyLeavesEveryMemberUnset() = answering(200, emptyMap(), "") { ecr ->
        assertNull(ecr.deleteRegistryPolicy().policyText)
    }

    /**
     * Requests reach the handler only under /ecr/, and any other path gets the JDK server's 404,
     * so success shows the client kept the endpoint's path.
     */
    @Test
    fun theEndpointsPathIsKept() = answering(200, emptyMap(), "{}", endpointPath = "/ecr") { ecr ->
        assertNull(ecr.deleteRegistryPolicy().policyText)
    }

    @Test
    @Timeout(10)
    fun aCallThatGetsNoAnswerCanBeCancelled() = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { silent ->
        val ecr = EcrClient { endpointUrl = "http://127.0.0.1:${silent.localPort}" }
        runBlocking { assertFailsWith<TimeoutCancellationException> { withTimeout(500) { ecr.deleteRegistryPolicy() } } }
        Unit
    }
}
