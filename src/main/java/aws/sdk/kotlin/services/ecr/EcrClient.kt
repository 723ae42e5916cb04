/*
 * Declares the registry client contract: each operation is a suspending call that takes one
 * request model and returns its matching response model. Clients come from the companion invoke.
 * It runs a DSL block against a fresh Config.Builder, freezes the result into a read-only Config
 * and passes that Config to DefaultEcrClient. Config holds only a nullable region and endpoint
 * URL, and both stay null unless the block sets them.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.*
import aws.smithy.kotlin.runtime.SdkDsl

public interface EcrClient {
    public val config: Config

    /**
     * This is the one operation with a default argument, because its request has no fields;
     * calling it with no argument sends an empty request.
     */
    public suspend fun deleteRegistryPolicy(input: DeleteRegistryPolicyRequest = DeleteRegistryPolicyRequest {}): DeleteRegistryPolicyResponse

    public suspend fun putRegistryPolicy(input: PutRegistryPolicyRequest): PutRegistryPolicyResponse

    public suspend fun putRegistryScanningConfiguration(input: PutRegistryScanningConfigurationRequest): PutRegistryScanningConfigurationResponse

    public suspend fun putLifecyclePolicy(input: PutLifecyclePolicyRequest): PutLifecyclePolicyResponse

    public suspend fun startLifecyclePolicyPreview(input: StartLifecyclePolicyPreviewRequest): StartLifecyclePolicyPreviewResponse

    public suspend fun startImageScan(input: StartImageScanRequest): StartImageScanResponse

    public suspend fun updateImageStorageClass(input: UpdateImageStorageClassRequest): UpdateImageStorageClassResponse

    public suspend fun tagResource(input: TagResourceRequest): TagResourceResponse

    public suspend fun updatePullThroughCacheRule(input: UpdatePullThroughCacheRuleRequest): UpdatePullThroughCacheRuleResponse

    public suspend fun deletePullThroughCacheRule(input: DeletePullThroughCacheRuleRequest): DeletePullThroughCacheRuleResponse

    public suspend fun validatePullThroughCacheRule(input: ValidatePullThroughCacheRuleRequest): ValidatePullThroughCacheRuleResponse

    public suspend fun describeRepositoryCreationTemplates(input: DescribeRepositoryCreationTemplatesRequest): DescribeRepositoryCreationTemplatesResponse

    public suspend fun updateRepositoryCreationTemplate(input: UpdateRepositoryCreationTemplateRequest): UpdateRepositoryCreationTemplateResponse

    public suspend fun deleteRepositoryCreationTemplate(input: DeleteRepositoryCreationTemplateRequest): DeleteRepositoryCreationTemplateResponse

    public suspend fun putImageTagMutability(input: PutImageTagMutabilityRequest): PutImageTagMutabilityResponse

    /**
     * The private constructor means a Config only comes from Builder.build, which copies the
     * builder's two values once, so changing the builder afterwards does not change an existing
     * Config.
     */
    public class Config private constructor(builder: Builder) {
        public val region: String? = builder.region
        public val endpointUrl: String? = builder.endpointUrl

        @SdkDsl
        public class Builder {
            public var region: String? = null
            public var endpointUrl: String? = null

            /**
             * build is internal, so code outside this module obtains a Config only through the
             * companion invoke.
             */
            @PublishedApi
            internal fun build(): Config = Config(this)
        }
    }

    public companion object {
        public operator fun invoke(block: Config.Builder.() -> Unit): EcrClient = DefaultEcrClient(Config.Builder().apply(block).build())
    }
}
