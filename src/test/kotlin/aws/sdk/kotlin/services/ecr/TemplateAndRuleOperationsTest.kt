/*
 * Tests the pull-through cache rule and repository creation template calls against the seeded
 * server. It then reads template JSON directly through
 * deserializeRepositoryCreationTemplateDocument to check how the reader treats unknown keys,
 * unknown enum values, null list elements and a missing required member. The rule tests rely on
 * prefixes from the seed such as docker-hub, quay and ecr-public.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.*
import aws.sdk.kotlin.services.ecr.serde.deserializeRepositoryCreationTemplateDocument
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import kotlinx.coroutines.runBlocking
import java.time.Instant
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class TemplateAndRuleOperationsTest : StandInTest() {
    /**
     * A secret ARN the seed knows, so setting it as a credential succeeds.
     */
    private val githubSecret = "arn:aws:secretsmanager:us-east-1:123456789012:secret:ecr-pullthroughcache/github-def456"

    @Test
    fun updatePullThroughCacheRuleSetsAKnownCredential() = runBlocking {
        val before = Instant.now()
        val rule = client.updatePullThroughCacheRule(UpdatePullThroughCacheRuleRequest { ecrRepositoryPrefix = "docker-hub"; credentialArn = githubSecret })
        assertEquals(githubSecret, rule.credentialArn)
        // Allows a second of slack below the start time, so a timestamp truncated to whole seconds
        // still passes. With before at 12:00:00.7, an updatedAt of 12:00:00 is still after the
        // 11:59:59.7 limit.
        assertFalse(rule.updatedAt!!.isBefore(before.minusSeconds(1)))
        // Appending -gone gives an ARN that matches no secret.
        assertFailsWith<SecretNotFoundException> {
            client.updatePullThroughCacheRule(UpdatePullThroughCacheRuleRequest { ecrRepositoryPrefix = "docker-hub"; credentialArn = "$githubSecret-gone" })
        }
        // A customRoleArn that is not an ARN fails validation.
        assertFailsWith<ValidationException> {
            client.updatePullThroughCacheRule(UpdatePullThroughCacheRuleRequest { ecrRepositoryPrefix = "docker-hub"; customRoleArn = "not-a-role" })
        }
        Unit
    }

    @Test
    fun deletePullThroughCacheRuleReturnsTheRemovedRule() = runBlocking {
        val request = DeletePullThroughCacheRuleRequest { ecrRepositoryPrefix = "ecr-public" }
        val rule = client.deletePullThroughCacheRule(request)
        assertEquals("public.ecr.aws", rule.upstreamRegistryUrl)
        // The removed rule keeps the seed's half-second fraction: 1700003000.5 seconds since the
        // epoch.
        assertEquals(Instant.ofEpochSecond(1700003000, 500_000_000), rule.createdAt)
        assertFailsWith<PullThroughCacheRuleNotFoundException> { client.deletePullThroughCacheRule(request) }
        Unit
    }

    @Test
    fun validatePullThroughCacheRuleChecksTheCredential() = runBlocking {
        val quay = client.validatePullThroughCacheRule(ValidatePullThroughCacheRuleRequest { ecrRepositoryPrefix = "quay" })
        // quay fails validation with a non-empty reason, while docker-hub below passes with
        // failure left null.
        assertFalse(quay.isValid)
        assertTrue(quay.failure!!.isNotEmpty())
        val dockerHub = client.validatePullThroughCacheRule(ValidatePullThroughCacheRuleRequest { ecrRepositoryPrefix = "docker-hub" })
        assertTrue(dockerHub.isValid)
        assertNull(dockerHub.failure)
    }

    @Test
    fun describeRepositoryCreationTemplatesPagesAndFilters() = runBlocking {
        // The templates come in the order ROOT, team-a, team-b. maxResults = 2 splits the three
        // templates into two pages, and the last page has no nextToken.
        val first = client.describeRepositoryCreationTemplates(DescribeRepositoryCreationTemplatesRequest { maxResults = 2 })
        assertEquals(listOf("ROOT", "team-a"), first.repositoryCreationTemplates!!.map { it.prefix })
        val second = client.describeRepositoryCreationTemplates(DescribeRepositoryCreationTemplatesRequest { maxResults = 2; nextToken = first.nextToken })
        assertEquals(listOf("team-b"), second.repositoryCreationTemplates!!.map { it.prefix })
        assertNull(second.nextToken)
        // Filtering by prefix returns only team-b, whose seed template uses KMS encryption.
        val filtered = client.describeRepositoryCreationTemplates(DescribeRepositoryCreationTemplatesRequest { prefixes = listOf("team-b") })
        assertEquals(EncryptionType.Kms, filtered.repositoryCreationTemplates!!.single().encryptionConfiguration!!.encryptionType)
    }

    @Test
    fun updateRepositoryCreationTemplateChangesOnlyWhatIsSent() = runBlocking {
        // Only prefix, description and appliedFor are sent, because the serializer omits null
        // members, so resourceTags keeps the seed's team=a tag.
        val template = client.updateRepositoryCreationTemplate(UpdateRepositoryCreationTemplateRequest {
            prefix = "team-a"
            description = "changed"
            appliedFor = listOf(RctAppliedFor.Replication)
        }).repositoryCreationTemplate!!
        assertEquals("changed", template.description)
        assertEquals(listOf(RctAppliedFor.Replication), template.appliedFor)
        assertEquals(listOf(Tag { key = "team"; value = "a" }), template.resourceTags)
        assertTrue(template.updatedAt!! > template.createdAt!!)
        // An unknown prefix fails with TemplateNotFoundException rather than creating a template.
        assertFailsWith<TemplateNotFoundException> {
            client.updateRepositoryCreationTemplate(UpdateRepositoryCreationTemplateRequest { prefix = "team-z"; description = "x" })
        }
        Unit
    }

    @Test
    fun deleteRepositoryCreationTemplateReturnsTheRemovedTemplate() = runBlocking {
        val request = DeleteRepositoryCreationTemplateRequest { prefix = "team-b" }
        assertEquals("team-b", client.deleteRepositoryCreationTemplate(request).repositoryCreationTemplate!!.prefix)
        assertFailsWith<TemplateNotFoundException> { client.deleteRepositoryCreationTemplate(request) }
        Unit
    }

    @Test
    fun putImageTagMutabilitySetsTheExclusionFilters() = runBlocking {
        val filters = listOf(ImageTagMutabilityExclusionFilter { filter = "dev-*"; filterType = ImageTagMutabilityExclusionFilterType.Wildcard })
        val response = client.putImageTagMutability(PutImageTagMutabilityRequest {
            repositoryName = "team-a/web"
            imageTagMutability = ImageTagMutability.ImmutableWithExclusion
            imageTagMutabilityExclusionFilters = filters
        })
        assertEquals(ImageTagMutability.ImmutableWithExclusion, response.imageTagMutability)
        assertEquals(filters, response.imageTagMutabilityExclusionFilters)
    }

    /**
     * Reads one template object straight from JSON bytes, with no HTTP call or server involved.
     */
    private fun template(json: String) = deserializeRepositoryCreationTemplateDocument(JsonDeserializer(json.encodeToByteArray()))

    @Test
    fun templateReaderSkipsUnknownKeysAndKeepsUnknownEnumValues() {
        // extra holds nested arrays, objects and null, and all of it is skipped. createdAt is in
        // fractional epoch seconds, so 1700000000.25 gives 250_000_000 nanoseconds. Enum values
        // the model lacks are kept as SdkUnknown with their text, inside lists too.
        val template = template("""{"extra":{"a":[1,{"b":null}]},"prefix":"p","createdAt":1700000000.25,"imageTagMutability":"NEWLY_ADDED","appliedFor":["CREATE_ON_PUSH","LATER"]}""")
        assertEquals("p", template.prefix)
        assertEquals(Instant.ofEpochSecond(1700000000, 250_000_000), template.createdAt)
        assertEquals(ImageTagMutability.SdkUnknown("NEWLY_ADDED"), template.imageTagMutability)
        assertEquals(listOf(RctAppliedFor.CreateOnPush, RctAppliedFor.SdkUnknown("LATER")), template.appliedFor)
    }

    @Test
    fun templateReaderRejectsANullListElement() {
        // A null element in resourceTags is rejected rather than dropped or kept.
        assertFailsWith<DeserializationException> { template("""{"resourceTags":[{"Key":"k","Value":"v"},null]}""") }
    }

    @Test
    fun templateReaderFillsAMissingEncryptionType() {
        // encryptionType is absent from the JSON, so the reader fills it with SdkUnknown("no value
        // provided"), while kmsKey is read as given.
        val encryption = template("""{"encryptionConfiguration":{"kmsKey":"key"}}""").encryptionConfiguration!!
        assertEquals(EncryptionType.SdkUnknown("no value provided"), encryption.encryptionType)
        assertEquals("key", encryption.kmsKey)
    }
}
