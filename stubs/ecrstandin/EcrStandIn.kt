// Stand-in for the container registry service (awsJson1_1 over HTTP on loopback), for tests and the example; no part of the library.
package ecrstandin

import com.fasterxml.jackson.core.StreamWriteFeature
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.DecimalNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.json.JsonMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Path

private const val TARGET_PREFIX = "AmazonEC2ContainerRegistry_V20150921."
private val MUTABILITY = listOf("MUTABLE", "IMMUTABLE", "IMMUTABLE_WITH_EXCLUSION", "MUTABLE_WITH_EXCLUSION")
private val FREQUENCIES = listOf("SCAN_ON_PUSH", "CONTINUOUS_SCAN", "MANUAL")
private val ENCRYPTION = listOf("AES256", "KMS", "KMS_DSSE")
private val APPLIED_FOR = listOf("REPLICATION", "PULL_THROUGH_CACHE", "CREATE_ON_PUSH")

private class Fail(val code: String, message: String, val status: Int = 400) : RuntimeException(message)

private fun invalid(message: String) = Fail("InvalidParameterException", message)
private fun missing(name: String) = invalid("Invalid parameter at '$name' failed to satisfy constraint: 'Member must not be null or empty'")
private fun badType(name: String, kind: String) = Fail("SerializationException", "Member '$name' must be $kind")

private fun JsonNode.opt(name: String): JsonNode? = get(name)?.takeIf { !it.isNull }
private fun JsonNode.optStr(name: String): String? =
    opt(name)?.let { if (it.isTextual) it.asText() else throw badType(name, "a string") }
private fun JsonNode.reqStr(name: String): String = optStr(name)?.takeIf { it.isNotEmpty() } ?: throw missing(name)
private fun JsonNode.optObj(name: String): ObjectNode? = opt(name)?.let { it as? ObjectNode ?: throw badType(name, "an object") }
private fun JsonNode.reqObj(name: String): ObjectNode = optObj(name) ?: throw missing(name)
private fun JsonNode.optList(name: String): List<JsonNode>? = opt(name)?.let { (it as? ArrayNode)?.toList() ?: throw badType(name, "a list") }
private fun JsonNode.optObjs(name: String): List<ObjectNode>? =
    optList(name)?.map { it as? ObjectNode ?: throw badType(name, "a list of objects") }
private fun JsonNode.reqObjs(name: String): List<ObjectNode> = optObjs(name) ?: throw missing(name)
private fun JsonNode.optStrs(name: String): List<String>? =
    optList(name)?.map { if (it.isTextual) it.asText() else throw badType(name, "a list of strings") }
private fun checkEnum(name: String, value: String, allowed: List<String>) = value.also {
    if (it !in allowed) throw invalid("Invalid parameter at '$name' failed to satisfy constraint: 'Member must satisfy enum value set: $allowed'")
}
private fun JsonNode.optEnum(name: String, allowed: List<String>): String? = optStr(name)?.let { checkEnum(name, it, allowed) }
private fun JsonNode.reqEnum(name: String, allowed: List<String>): String = optEnum(name, allowed) ?: throw missing(name)

class EcrStandIn(port: Int, private val seedFile: Path) {
    private val json = JsonMapper.builder()
        .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS, DeserializationFeature.FAIL_ON_TRAILING_TOKENS)
        .enable(StreamWriteFeature.WRITE_BIGDECIMAL_AS_PLAIN)
        .build()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val state: ObjectNode = json.createObjectNode()
    private val previews = HashSet<String>()
    val port: Int get() = server.address.port

    private val operations: Map<String, (ObjectNode) -> ObjectNode> = mapOf(
        "DeleteRegistryPolicy" to ::deleteRegistryPolicy,
        "PutRegistryPolicy" to ::putRegistryPolicy,
        "PutRegistryScanningConfiguration" to ::putRegistryScanningConfiguration,
        "PutLifecyclePolicy" to ::putLifecyclePolicy,
        "StartLifecyclePolicyPreview" to ::startLifecyclePolicyPreview,
        "StartImageScan" to ::startImageScan,
        "UpdateImageStorageClass" to ::updateImageStorageClass,
        "TagResource" to ::tagResource,
        "UpdatePullThroughCacheRule" to ::updatePullThroughCacheRule,
        "DeletePullThroughCacheRule" to ::deletePullThroughCacheRule,
        "ValidatePullThroughCacheRule" to ::validatePullThroughCacheRule,
        "DescribeRepositoryCreationTemplates" to ::describeRepositoryCreationTemplates,
        "UpdateRepositoryCreationTemplate" to ::updateRepositoryCreationTemplate,
        "DeleteRepositoryCreationTemplate" to ::deleteRepositoryCreationTemplate,
        "PutImageTagMutability" to ::putImageTagMutability,
    )

    fun start() {
        val seed = json.readTree(seedFile.toFile()) as? ObjectNode ?: error("seed file $seedFile is not a JSON object")
        synchronized(state) {
            state.removeAll()
            state.setAll<JsonNode>(seed)
            previews.clear()
        }
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val target = exchange.requestHeaders.getFirst("X-Amz-Target")
            val op = target?.takeIf { exchange.requestMethod == "POST" && it.startsWith(TARGET_PREFIX) }
                ?.let { operations[it.removePrefix(TARGET_PREFIX)] }
                ?: throw Fail("UnknownOperationException", if (target == null) "The X-Amz-Target header is missing" else "The operation '$target' is not supported by this service")
            val text = exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
            val request = if (text.isBlank()) json.createObjectNode() else
                runCatching { json.readTree(text) }.getOrNull() as? ObjectNode
                    ?: throw Fail("SerializationException", "The request body is not a JSON object")
            200 to synchronized(state) {
                request.optStr("registryId")?.let {
                    if (it != registryId) throw invalid("Invalid parameter at 'registryId' failed to satisfy constraint: 'The registry with id '$it' is not this registry ('$registryId')'")
                }
                op(request)
            }
        } catch (e: Fail) {
            exchange.responseHeaders.set("X-Amzn-ErrorType", e.code)
            e.status to obj("__type" to e.code, "message" to e.message)
        } catch (e: Exception) {
            exchange.responseHeaders.set("X-Amzn-ErrorType", "ServerException")
            500 to obj("__type" to "ServerException", "message" to "Internal error: $e")
        }
        val bytes = json.writeValueAsBytes(body)
        exchange.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private val registryId: String get() = state.path("registryId").asText()

    private fun obj(vararg members: Pair<String, Any?>): ObjectNode = json.createObjectNode().apply {
        for ((k, v) in members) when (v) {
            null -> {}
            is JsonNode -> if (!v.isNull && !v.isMissingNode) set<JsonNode>(k, v.deepCopy())
            is String -> put(k, v)
            is Boolean -> put(k, v)
            is Int -> put(k, v)
            else -> error("cannot write $v")
        }
    }

    private fun array(items: List<Any>): ArrayNode = json.valueToTree(items)

    private fun now() = DecimalNode(BigDecimal.valueOf(System.currentTimeMillis(), 3))

    private fun parseObject(text: String): ObjectNode? = runCatching { json.readTree(text) }.getOrNull() as? ObjectNode

    private fun removeFrom(list: String, node: JsonNode) {
        val a = state.get(list) as ArrayNode
        a.remove((0 until a.size()).first { a[it] === node })
    }

    private fun filters(list: List<ObjectNode>): ArrayNode =
        array(list.map { obj("filter" to it.reqStr("filter"), "filterType" to it.reqEnum("filterType", listOf("WILDCARD"))) })

    private fun tags(list: List<ObjectNode>): List<Pair<String, String>> =
        list.map { it.reqStr("Key") to (it.optStr("Value") ?: throw missing("Value")) }

    private fun tagArray(tags: Collection<Pair<String, String>>) = array(tags.map { obj("Key" to it.first, "Value" to it.second) })

    private fun repository(name: String): ObjectNode =
        state.optObjs("repositories").orEmpty().firstOrNull { it.optStr("repositoryName") == name }
            ?: throw Fail("RepositoryNotFoundException", "The repository with name '$name' does not exist in the registry with id '$registryId'")

    private fun image(repo: ObjectNode, id: ObjectNode): ObjectNode {
        val digest = id.optStr("imageDigest")
        val tag = id.optStr("imageTag")
        if (digest == null && tag == null) throw invalid("Invalid parameter at 'imageId' failed to satisfy constraint: 'An imageDigest or an imageTag is required'")
        return repo.optObjs("images").orEmpty().firstOrNull { img ->
            (digest == null || img.optStr("imageDigest") == digest) && (tag == null || tag in img.optStrs("imageTags").orEmpty())
        } ?: throw Fail(
            "ImageNotFoundException",
            "The image with imageId {${listOfNotNull(digest?.let { "imageDigest:'$it'" }, tag?.let { "imageTag:'$it'" }).joinToString(", ")}} " +
                "does not exist within the repository with name '${repo.optStr("repositoryName")}' in the registry with id '$registryId'",
        )
    }

    private fun imageIdOf(img: ObjectNode, id: ObjectNode) =
        obj("imageDigest" to img.opt("imageDigest"), "imageTag" to (id.optStr("imageTag") ?: img.optStrs("imageTags")?.firstOrNull()))

    private fun checkLifecyclePolicy(text: String) {
        if (parseObject(text)?.get("rules") !is ArrayNode) {
            throw invalid("Invalid parameter at 'lifecyclePolicyText' failed to satisfy constraint: 'Lifecycle policy validation failure: the text must be a JSON object with a \"rules\" array'")
        }
    }

    private fun rule(req: ObjectNode): ObjectNode {
        val prefix = req.reqStr("ecrRepositoryPrefix")
        return state.optObjs("pullThroughCacheRules").orEmpty().firstOrNull { it.optStr("ecrRepositoryPrefix") == prefix }
            ?: throw Fail("PullThroughCacheRuleNotFoundException", "The pull through cache rule with prefix '$prefix' does not exist in the registry with id '$registryId'")
    }

    private fun knownSecret(arn: String) = arn in state.optStrs("secretArns").orEmpty()

    private fun template(req: ObjectNode): ObjectNode {
        val prefix = req.reqStr("prefix")
        return state.optObjs("repositoryCreationTemplates").orEmpty().firstOrNull { it.optStr("prefix") == prefix }
            ?: throw Fail("TemplateNotFoundException", "The repository creation template with prefix '$prefix' does not exist in the registry with id '$registryId'")
    }

    private fun deleteRegistryPolicy(req: ObjectNode): ObjectNode {
        val text = state.optStr("registryPolicy")
            ?: throw Fail("RegistryPolicyNotFoundException", "Registry policy does not exist in the registry with id '$registryId'")
        state.remove("registryPolicy")
        return obj("registryId" to registryId, "policyText" to text)
    }

    private fun putRegistryPolicy(req: ObjectNode): ObjectNode {
        val text = req.reqStr("policyText")
        parseObject(text) ?: throw invalid("Invalid parameter at 'policyText' failed to satisfy constraint: 'Invalid registry policy provided'")
        state.put("registryPolicy", text)
        return obj("registryId" to registryId, "policyText" to text)
    }

    private fun putRegistryScanningConfiguration(req: ObjectNode): ObjectNode {
        val scanType = req.optEnum("scanType", listOf("BASIC", "ENHANCED")) ?: "BASIC"
        val rules = req.optObjs("rules").orEmpty().map {
            obj("scanFrequency" to it.reqEnum("scanFrequency", FREQUENCIES), "repositoryFilters" to filters(it.reqObjs("repositoryFilters")))
        }
        val config = obj("scanType" to scanType, "rules" to array(rules))
        state.set<JsonNode>("registryScanningConfiguration", config)
        return obj("registryScanningConfiguration" to config)
    }

    private fun putLifecyclePolicy(req: ObjectNode): ObjectNode {
        val text = req.reqStr("lifecyclePolicyText")
        val repo = repository(req.reqStr("repositoryName"))
        checkLifecyclePolicy(text)
        repo.put("lifecyclePolicyText", text)
        return obj("registryId" to registryId, "repositoryName" to repo.opt("repositoryName"), "lifecyclePolicyText" to text)
    }

    private fun startLifecyclePolicyPreview(req: ObjectNode): ObjectNode {
        val name = req.reqStr("repositoryName")
        val repo = repository(name)
        val text = req.optStr("lifecyclePolicyText")?.also(::checkLifecyclePolicy) ?: repo.optStr("lifecyclePolicyText")
            ?: throw Fail("LifecyclePolicyNotFoundException", "Lifecycle policy does not exist for the repository with name '$name' in the registry with id '$registryId'")
        if (!previews.add(name)) {
            throw Fail("LifecyclePolicyPreviewInProgressException", "A lifecycle policy preview is already in progress for the repository with name '$name' in the registry with id '$registryId'")
        }
        return obj("registryId" to registryId, "repositoryName" to name, "lifecyclePolicyText" to text, "status" to "IN_PROGRESS")
    }

    private fun startImageScan(req: ObjectNode): ObjectNode {
        val id = req.reqObj("imageId")
        val repo = repository(req.reqStr("repositoryName"))
        val img = image(repo, id)
        return obj(
            "registryId" to registryId, "repositoryName" to repo.opt("repositoryName"), "imageId" to imageIdOf(img, id),
            "imageScanStatus" to obj("status" to "IN_PROGRESS", "description" to "The scan was started."),
        )
    }

    private fun updateImageStorageClass(req: ObjectNode): ObjectNode {
        val target = req.reqEnum("targetStorageClass", listOf("STANDARD", "ARCHIVE"))
        val id = req.reqObj("imageId")
        val repo = repository(req.reqStr("repositoryName"))
        val img = image(repo, id)
        val status = img.optStr("imageStatus") ?: "ACTIVE"
        val next = when {
            target == "ARCHIVE" && status == "ACTIVE" -> "ARCHIVED"
            target == "STANDARD" && status == "ARCHIVED" -> "ACTIVATING"
            else -> throw Fail(
                "ImageStorageClassUpdateNotSupportedException",
                "The image with digest '${img.optStr("imageDigest")}' has status '$status' and cannot be moved to the $target storage class",
            )
        }
        img.put("imageStatus", next)
        return obj("registryId" to registryId, "repositoryName" to repo.opt("repositoryName"), "imageId" to imageIdOf(img, id), "imageStatus" to next)
    }

    private fun tagResource(req: ObjectNode): ObjectNode {
        val arn = req.reqStr("resourceArn")
        val given = tags(req.reqObjs("tags"))
        val region = state.path("region").asText()
        val match = Regex("arn:aws:ecr:${Regex.escape(region)}:${Regex.escape(registryId)}:repository/(.+)").matchEntire(arn)
            ?: throw invalid("Invalid parameter at 'resourceArn' failed to satisfy constraint: ''$arn' is not the ARN of a repository in this registry'")
        val repo = repository(match.groupValues[1])
        val merged = LinkedHashMap<String, String>()
        tags(repo.optObjs("tags").orEmpty()).forEach { merged[it.first] = it.second }
        given.forEach { merged[it.first] = it.second }
        if (merged.size > 50) {
            throw Fail("TooManyTagsException", "The repository with name '${match.groupValues[1]}' would have ${merged.size} tags; at most 50 are allowed")
        }
        repo.set<JsonNode>("tags", tagArray(merged.toList()))
        return obj()
    }

    private fun updatePullThroughCacheRule(req: ObjectNode): ObjectNode {
        val rule = rule(req)
        val credential = req.optStr("credentialArn")
        val role = req.optStr("customRoleArn")
        if (credential != null && !knownSecret(credential)) throw Fail("SecretNotFoundException", "The secret with ARN '$credential' was not found")
        credential?.let { rule.put("credentialArn", it) }
        role?.let { rule.put("customRoleArn", it) }
        rule.set<JsonNode>("updatedAt", now())
        return obj(
            "ecrRepositoryPrefix" to rule.opt("ecrRepositoryPrefix"), "registryId" to registryId, "credentialArn" to rule.opt("credentialArn"),
            "customRoleArn" to rule.opt("customRoleArn"), "upstreamRepositoryPrefix" to rule.opt("upstreamRepositoryPrefix"), "updatedAt" to rule.opt("updatedAt"),
        )
    }

    private fun deletePullThroughCacheRule(req: ObjectNode): ObjectNode {
        val rule = rule(req)
        removeFrom("pullThroughCacheRules", rule)
        return obj(
            "ecrRepositoryPrefix" to rule.opt("ecrRepositoryPrefix"), "upstreamRegistryUrl" to rule.opt("upstreamRegistryUrl"),
            "createdAt" to rule.opt("createdAt"), "registryId" to registryId, "credentialArn" to rule.opt("credentialArn"),
            "customRoleArn" to rule.opt("customRoleArn"), "upstreamRepositoryPrefix" to rule.opt("upstreamRepositoryPrefix"),
        )
    }

    private fun validatePullThroughCacheRule(req: ObjectNode): ObjectNode {
        val rule = rule(req)
        val credential = rule.optStr("credentialArn")
        val valid = credential == null || knownSecret(credential)
        return obj(
            "ecrRepositoryPrefix" to rule.opt("ecrRepositoryPrefix"), "registryId" to registryId, "upstreamRegistryUrl" to rule.opt("upstreamRegistryUrl"),
            "credentialArn" to credential, "customRoleArn" to rule.opt("customRoleArn"), "upstreamRepositoryPrefix" to rule.opt("upstreamRepositoryPrefix"),
            "isValid" to valid, "failure" to if (valid) null else "The secret with ARN '$credential' was not found",
        )
    }

    private fun describeRepositoryCreationTemplates(req: ObjectNode): ObjectNode {
        val prefixes = req.optStrs("prefixes")?.takeIf { it.isNotEmpty() }
        val max = req.opt("maxResults")?.let { if (it.isIntegralNumber) it.asLong() else throw badType("maxResults", "an integer") }
        if (max != null && max !in 1..1000) {
            throw invalid("Invalid parameter at 'maxResults' failed to satisfy constraint: 'Member must have value between 1 and 1000'")
        }
        val all = state.optObjs("repositoryCreationTemplates").orEmpty()
            .filter { prefixes == null || it.optStr("prefix") in prefixes }.sortedBy { it.optStr("prefix") }
        val start = req.optStr("nextToken")?.let { token ->
            token.takeIf { Regex("[1-9][0-9]{0,6}").matches(it) }?.toInt()?.takeIf { it <= all.size }
                ?: throw invalid("Invalid parameter at 'nextToken' failed to satisfy constraint: 'The token '$token' is not valid'")
        } ?: 0
        val end = if (max == null) all.size else minOf(all.size.toLong(), start + max).toInt()
        return obj(
            "registryId" to registryId, "repositoryCreationTemplates" to array(all.subList(start, end)),
            "nextToken" to if (end < all.size) "$end" else null,
        )
    }

    private fun updateRepositoryCreationTemplate(req: ObjectNode): ObjectNode {
        val original = template(req)
        val t = original.deepCopy()
        for (k in listOf("description", "repositoryPolicy", "lifecyclePolicy", "customRoleArn")) req.optStr(k)?.let { t.put(k, it) }
        req.optObj("encryptionConfiguration")?.let {
            t.set<JsonNode>("encryptionConfiguration", obj("encryptionType" to it.reqEnum("encryptionType", ENCRYPTION), "kmsKey" to it.optStr("kmsKey")))
        }
        req.optObjs("resourceTags")?.let { t.set<JsonNode>("resourceTags", tagArray(tags(it))) }
        req.optEnum("imageTagMutability", MUTABILITY)?.let { t.put("imageTagMutability", it) }
        req.optObjs("imageTagMutabilityExclusionFilters")?.let { t.set<JsonNode>("imageTagMutabilityExclusionFilters", filters(it)) }
        req.optStrs("appliedFor")?.let { list -> t.set<JsonNode>("appliedFor", array(list.map { checkEnum("appliedFor", it, APPLIED_FOR) })) }
        t.set<JsonNode>("updatedAt", now())
        val list = state.get("repositoryCreationTemplates") as ArrayNode
        list.set((0 until list.size()).first { list[it] === original }, t)
        return obj("registryId" to registryId, "repositoryCreationTemplate" to t)
    }

    private fun deleteRepositoryCreationTemplate(req: ObjectNode): ObjectNode {
        val t = template(req)
        removeFrom("repositoryCreationTemplates", t)
        return obj("registryId" to registryId, "repositoryCreationTemplate" to t)
    }

    private fun putImageTagMutability(req: ObjectNode): ObjectNode {
        val mutability = req.reqEnum("imageTagMutability", MUTABILITY)
        val given = req.optObjs("imageTagMutabilityExclusionFilters")?.let { filters(it) }?.takeIf { !it.isEmpty }
        if (mutability.endsWith("_WITH_EXCLUSION") != (given != null)) {
            throw invalid("Invalid parameter at 'imageTagMutabilityExclusionFilters' failed to satisfy constraint: 'Exclusion filters are required with, and only with, a *_WITH_EXCLUSION mutability'")
        }
        val repo = repository(req.reqStr("repositoryName"))
        repo.put("imageTagMutability", mutability)
        if (given != null) repo.set<JsonNode>("imageTagMutabilityExclusionFilters", given) else repo.remove("imageTagMutabilityExclusionFilters")
        return obj(
            "registryId" to registryId, "repositoryName" to repo.opt("repositoryName"), "imageTagMutability" to mutability,
            "imageTagMutabilityExclusionFilters" to given,
        )
    }
}

fun main(args: Array<String>) {
    require(args.size == 2) { "usage: EcrStandIn <port> <seedFile>" }
    val standIn = EcrStandIn(args[0].toInt(), Path.of(args[1]))
    standIn.start()
    println("ECR stand-in listening on http://127.0.0.1:${standIn.port}/")
}
