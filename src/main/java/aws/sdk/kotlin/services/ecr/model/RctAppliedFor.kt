/*
 * Represents a string enum as sealed singletons for three known values plus SdkUnknown for
 * anything else, so an unrecognized string is kept instead of rejected. fromValue matches by exact
 * string, and values() lists only the known singletons.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class RctAppliedFor {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * For example, "REPLICATION" returns Replication, while "replication" returns
         * SdkUnknown("replication").
         */
        public fun fromValue(`value`: kotlin.String): RctAppliedFor = when (value) {
            CreateOnPush.value -> CreateOnPush
            PullThroughCache.value -> PullThroughCache
            Replication.value -> Replication
            else -> SdkUnknown(value)
        }

        private val values: List<RctAppliedFor> by lazy {
            listOf(
                CreateOnPush,
                PullThroughCache,
                Replication,
            )
        }

        public fun values(): List<RctAppliedFor> = values
    }

    public object CreateOnPush : RctAppliedFor() {
        override val value: kotlin.String = "CREATE_ON_PUSH"

        override fun toString(): kotlin.String = "CreateOnPush"
    }

    public object PullThroughCache : RctAppliedFor() {
        override val value: kotlin.String = "PULL_THROUGH_CACHE"

        override fun toString(): kotlin.String = "PullThroughCache"
    }

    public object Replication : RctAppliedFor() {
        override val value: kotlin.String = "REPLICATION"

        override fun toString(): kotlin.String = "Replication"
    }

    /**
     * A data class, so two SdkUnknown instances holding the same string are equal even though they
     * are separate objects.
     */
    public data class SdkUnknown(override val value: kotlin.String) : RctAppliedFor() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
