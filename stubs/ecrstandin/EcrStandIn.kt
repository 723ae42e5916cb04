// Stand-in for the container registry service (awsJson1_1 over HTTP on loopback), for tests and the example; no part of the library.
package ecrstandin

import com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_TRAILING_TOKENS
import com.fasterxml.jackson.databind.DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.DecimalNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.file.Path

private const val PREFIX = "AmazonEC2ContainerRegistry_V20150921."
private const val FILTERS = "imageTagMutabilityExclusionFilters"
private val MUTABILITY = arrayOf("MUTABLE", "IMMUTABLE", "IMMUTABLE_WITH_EXCLUSION", "MUTABLE_WITH_EXCLUSION")
private val json = ObjectMapper().enable(USE_BIG_DECIMAL_FOR_FLOATS, FAIL_ON_TRAILING_TOKENS)

private class Fail(val code: String, message: String) : RuntimeException(message)

private fun invalid(name: String, constraint: String) = Fail("InvalidParameterException", "Invalid parameter '$name': $constraint")
private fun checkEnum(name: String, value: String?, vararg allowed: String) =
    value?.also { if (it !in allowed) throw invalid(name, "Must be one of ${allowed.toList()}") }

private fun JsonNode.given(name: String): JsonNode? = get(name)?.takeUnless { it.isNull }
private fun JsonNode.member(name: String): JsonNode = given(name) ?: throw invalid(name, "Required")
private fun JsonNode.text(name: String): String? = path(name).textValue()
private fun JsonNode.need(name: String): String = text(name)?.takeIf { it.isNotEmpty() } ?: throw invalid(name, "Required")

private fun checkRole(req: JsonNode) = req.text("customRoleArn")?.let {
    if (!Regex("arn:aws:iam::\\d{12}:role/.+").matches(it)) throw Fail("ValidationException", "'$it' is not the ARN of an IAM role")
}

private fun parseObject(text: String) = runCatching { json.readTree(text) }.getOrNull() as? ObjectNode
private fun checkFilters(list: JsonNode) = list.forEach { it.need("filter"); checkEnum("filterType", it.need("filterType"), "WILDCARD") }
private fun tags(list: JsonNode) = list.map { it.need("Key") to it.path("Value").asText() }
private fun now() = DecimalNode(System.currentTimeMillis().toBigDecimal().movePointLeft(3))

private fun obj(vararg members: Pair<String, Any?>): ObjectNode = json.createObjectNode().apply {
    members.forEach { (key, value) -> if (value != null) set<JsonNode>(key, value as? JsonNode ?: json.valueToTree(value)) }
}

class EcrStandIn(port: Int, private val seedFile: Path) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val state = json.createObjectNode()
    private val previews = HashSet<String>()
    private val registryId get() = state.path("registryId").asText()
    val port: Int get() = server.address.port

    fun start() {
        state.setAll<JsonNode>(json.readTree(seedFile.toFile()) as ObjectNode)
        server.createContext("/") { exchange ->
            val (status, bytes) = try {
                // No Authorization header or request signature is checked here; the service
                // rejects requests that are not signed with SigV4.
                val target = exchange.requestHeaders.getFirst("X-Amz-Target").orEmpty()
                val op = (if (target.startsWith(PREFIX)) operation(target.removePrefix(PREFIX)) else null)
                    ?: throw Fail("UnknownOperationException", "Unknown X-Amz-Target '$target'")
                val request = parseObject(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" })
                    ?: throw Fail("SerializationException", "The body is not a JSON object")
                200 to synchronized(state) {
                    request.text("registryId")?.let { if (it != registryId) throw invalid("registryId", "Must be '$registryId'") }
                    json.writeValueAsBytes(op(request))
                }
            } catch (e: Exception) {
                val fail = e as? Fail ?: Fail("ServerException", "$e")
                exchange.responseHeaders.set("X-Amzn-ErrorType", fail.code)
                (if (e is Fail) 400 else 500) to json.writeValueAsBytes(obj("__type" to fail.code, "message" to fail.message))
            }
            exchange.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun reply(vararg members: Pair<String, Any?>) = obj("registryId" to registryId, *members)

    private fun find(list: String, key: String, value: String, code: String, what: String): ObjectNode =
        state.path(list).firstOrNull { it.text(key) == value } as ObjectNode?
            ?: throw Fail(code, "The $what '$value' does not exist in the registry with id '$registryId'")

    private fun remove(list: String, node: JsonNode) = state.withArrayProperty(list).removeIf { it === node }

    private fun repository(name: String) = find("repositories", "repositoryName", name, "RepositoryNotFoundException", "repository with name")

    private fun template(req: JsonNode) =
        find("repositoryCreationTemplates", "prefix", req.need("prefix"), "TemplateNotFoundException", "repository creation template with prefix")

    private fun rule(req: JsonNode) = find("pullThroughCacheRules", "ecrRepositoryPrefix", req.need("ecrRepositoryPrefix"),
        "PullThroughCacheRuleNotFoundException", "pull through cache rule with prefix")

    private fun ruleReply(rule: ObjectNode, vararg dropped: String): ObjectNode =
        rule.deepCopy().put("registryId", registryId).without(dropped.toList())

    private fun validSecret(arn: String?) = arn == null || state.path("secretArns").any { it.asText() == arn }

    // The image asked for, and a reply naming it.
    private fun image(req: JsonNode): Pair<ObjectNode, ObjectNode> {
        val id = req.member("imageId")
        val name = req.need("repositoryName")
        val digest = id.text("imageDigest")
        val tag = id.text("imageTag")
        val image = repository(name).path("images").firstOrNull {
            (digest != null || tag != null) && (digest == null || it.text("imageDigest") == digest) &&
                (tag == null || it.path("imageTags").any { t -> t.asText() == tag })
        } as ObjectNode? ?: throw Fail("ImageNotFoundException", "The image $id does not exist in the repository with name '$name'")
        val imageId = obj("imageDigest" to image.get("imageDigest"), "imageTag" to (tag ?: image.path("imageTags").firstOrNull()))
        return image to reply("repositoryName" to name, "imageId" to imageId)
    }

    /**
     * Only the operations below are handled; others the service offers, such as CreateRepository
     * or DescribeImages, get UnknownOperationException here.
     */
    private fun operation(name: String): ((ObjectNode) -> ObjectNode)? = when (name) {
        "DeleteRegistryPolicy" -> { _ ->
            val text = state.remove("registryPolicy") ?: throw Fail("RegistryPolicyNotFoundException", "No registry policy in registry '$registryId'")
            reply("policyText" to text)
        }
        "PutRegistryPolicy" -> { req ->
            val text = req.need("policyText").also { parseObject(it) ?: throw invalid("policyText", "Must be a JSON object") }
            state.put("registryPolicy", text)
            reply("policyText" to text)
        }
        "PutRegistryScanningConfiguration" -> { req ->
            val scanType = checkEnum("scanType", req.text("scanType"), "BASIC", "ENHANCED") ?: "BASIC"
            val rules = req.given("rules") ?: json.createArrayNode()
            rules.forEach {
                checkEnum("scanFrequency", it.need("scanFrequency"), "SCAN_ON_PUSH", "CONTINUOUS_SCAN", "MANUAL")
                checkFilters(it.member("repositoryFilters"))
            }
            obj("registryScanningConfiguration" to obj("scanType" to scanType, "rules" to rules)).also { state.setAll<JsonNode>(it) }
        }
        "PutLifecyclePolicy" -> { req ->
            val text = req.need("lifecyclePolicyText")
            val name = req.need("repositoryName")
            // Only a rules array is required; the service also validates each rule, such as its
            // rulePriority, selection and action.
            repository(name).put("lifecyclePolicyText", text.takeIf { parseObject(it)?.get("rules")?.isArray == true }
                ?: throw invalid("lifecyclePolicyText", "Must be a JSON object with a rules array"))
            reply("repositoryName" to name, "lifecyclePolicyText" to text)
        }
        "StartLifecyclePolicyPreview" -> { req ->
            val name = req.need("repositoryName")
            val text = repository(name).let { req.text("lifecyclePolicyText") ?: it.text("lifecyclePolicyText") }
                ?: throw Fail("LifecyclePolicyNotFoundException", "No lifecycle policy for the repository '$name'")
            // Nothing removes names from this set, so a preview never completes and a repository
            // takes only one; in the service a preview finishes and a new one can start.
            if (!previews.add(name)) throw Fail("LifecyclePolicyPreviewInProgressException", "A preview is in progress for the repository '$name'")
            reply("repositoryName" to name, "lifecyclePolicyText" to text, "status" to "IN_PROGRESS")
        }
        "StartImageScan" -> { req ->
            image(req).second.apply { putObject("imageScanStatus").put("status", "IN_PROGRESS").put("description", "The scan was started.") }
        }
        "UpdateImageStorageClass" -> { req ->
            val target = checkEnum("targetStorageClass", req.need("targetStorageClass"), "STANDARD", "ARCHIVE")
            val (image, response) = image(req)
            val status = image.text("imageStatus")
            val next = mapOf(("ARCHIVE" to "ACTIVE") to "ARCHIVED", ("STANDARD" to "ARCHIVED") to "ACTIVATING")[target to status]
                ?: throw Fail("ImageStorageClassUpdateNotSupportedException", "The image '${image.text("imageDigest")}' is $status: cannot move it to $target")
            image.put("imageStatus", next)
            response.put("imageStatus", next)
        }
        "TagResource" -> { req ->
            val arn = req.need("resourceArn")
            val name = arn.removePrefix("arn:aws:ecr:${state.text("region")}:$registryId:repository/")
            if (name == arn || name.isEmpty()) throw invalid("resourceArn", "Not a repository of this registry")
            val repo = repository(name)
            val merged = (tags(repo.path("tags")) + tags(req.member("tags"))).toMap()
            if (merged.size > 50) throw Fail("TooManyTagsException", "The repository '$name' would have ${merged.size} tags (at most 50)")
            repo.set<JsonNode>("tags", json.valueToTree(merged.map { mapOf("Key" to it.key, "Value" to it.value) }))
            obj()
        }
        "UpdatePullThroughCacheRule" -> { req ->
            val rule = rule(req)
            checkRole(req)
            val credential = req.text("credentialArn")
            // Secrets are looked up only in the seed's secretArns list, not in Secrets Manager as
            // the service does.
            if (!validSecret(credential)) throw Fail("SecretNotFoundException", "The secret '$credential' was not found")
            rule.setAll<JsonNode>(obj("credentialArn" to credential, "customRoleArn" to req.text("customRoleArn"), "updatedAt" to now()))
            ruleReply(rule, "upstreamRegistryUrl", "createdAt")
        }
        "DeletePullThroughCacheRule" -> { req -> ruleReply(rule(req).also { remove("pullThroughCacheRules", it) }, "updatedAt") }
        "ValidatePullThroughCacheRule" -> { req ->
            val rule = rule(req)
            // Valid here only means the secret is listed; the service reads the secret and tries
            // to authenticate to the upstream registry.
            val valid = validSecret(rule.text("credentialArn"))
            ruleReply(rule, "createdAt", "updatedAt").put("isValid", valid)
                .apply { if (!valid) put("failure", "The secret '${rule.text("credentialArn")}' was not found") }
        }
        "DescribeRepositoryCreationTemplates" -> { req ->
            val prefixes = req.path("prefixes").map { it.asText() }
            val max = req.path("maxResults").asLong(1000)
            if (max !in 1..1000) throw invalid("maxResults", "Must be 1 to 1000")
            val all = state.path("repositoryCreationTemplates")
                .filter { prefixes.isEmpty() || it.text("prefix") in prefixes }.sortedBy { it.text("prefix") }
            // Tokens here are the decimal start index, such as "2" after a first page of two; the
            // service's tokens are opaque.
            val start = req.text("nextToken")?.let { token ->
                (1..all.size).firstOrNull { "$it" == token } ?: throw invalid("nextToken", "Unknown token '$token'")
            } ?: 0
            val end = minOf(all.size, start + max.toInt())
            val page = json.createArrayNode().addAll(all.subList(start, end))
            reply("repositoryCreationTemplates" to page, "nextToken" to if (end < all.size) "$end" else null)
        }
        "UpdateRepositoryCreationTemplate" -> { req ->
            val template = template(req)
            checkRole(req)
            req.given("encryptionConfiguration")?.let { checkEnum("encryptionType", it.need("encryptionType"), "AES256", "KMS", "KMS_DSSE") }
            checkEnum("imageTagMutability", req.text("imageTagMutability"), *MUTABILITY)
            req.given(FILTERS)?.let(::checkFilters)
            req.path("appliedFor").forEach { checkEnum("appliedFor", it.asText(), "REPLICATION", "PULL_THROUGH_CACHE", "CREATE_ON_PUSH") }
            val members = listOf("description", "encryptionConfiguration", "resourceTags", "imageTagMutability", FILTERS,
                "repositoryPolicy", "lifecyclePolicy", "appliedFor", "customRoleArn")
            for (key in members) req.given(key)?.let { template.set<JsonNode>(key, it) }
            template.set<JsonNode>("updatedAt", now())
            reply("repositoryCreationTemplate" to template)
        }
        "DeleteRepositoryCreationTemplate" -> { req ->
            reply("repositoryCreationTemplate" to template(req).also { remove("repositoryCreationTemplates", it) })
        }
        "PutImageTagMutability" -> { req ->
            val mutability = checkEnum("imageTagMutability", req.need("imageTagMutability"), *MUTABILITY)
            val filters = req.given(FILTERS)?.also(::checkFilters)
            val name = req.need("repositoryName")
            repository(name).put("imageTagMutability", mutability).without<ObjectNode>(FILTERS).setAll<JsonNode>(obj(FILTERS to filters))
            reply("repositoryName" to name, "imageTagMutability" to mutability, FILTERS to filters)
        }
        else -> null
    }
}

fun main(args: Array<String>) {
    val standIn = EcrStandIn(args[0].toInt(), Path.of(args[1])).apply { start() }
    println("ECR stand-in listening on http://127.0.0.1:${standIn.port}/")
}
