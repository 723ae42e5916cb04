/*
 * Fixed set of tag mutability settings that maps wire strings to singleton objects and keeps
 * unrecognised strings as SdkUnknown. fromValue compares the whole string exactly. values()
 * returns the four known settings in declaration order.
 */
package aws.sdk.kotlin.services.ecr.model

public sealed class ImageTagMutability {
    public abstract val value: kotlin.String

    public companion object {
        /**
         * Matching is on the whole string: "IMMUTABLE_WITH_EXCLUSION" gives ImmutableWithExclusion
         * and never Immutable, and "immutable" gives SdkUnknown("immutable").
         */
        public fun fromValue(`value`: kotlin.String): ImageTagMutability = when (value) {
            Immutable.value -> Immutable
            ImmutableWithExclusion.value -> ImmutableWithExclusion
            Mutable.value -> Mutable
            MutableWithExclusion.value -> MutableWithExclusion
            else -> SdkUnknown(value)
        }

        /**
         * Built once when values() is first called; SdkUnknown values never appear in it.
         */
        private val values: List<ImageTagMutability> by lazy {
            listOf(
                Immutable,
                ImmutableWithExclusion,
                Mutable,
                MutableWithExclusion,
            )
        }

        public fun values(): List<ImageTagMutability> = values
    }

    public object Immutable : ImageTagMutability() {
        /**
         * value is the wire string; toString returns the Kotlin name "Immutable" instead.
         */
        override val value: kotlin.String = "IMMUTABLE"

        override fun toString(): kotlin.String = "Immutable"
    }

    public object ImmutableWithExclusion : ImageTagMutability() {
        override val value: kotlin.String = "IMMUTABLE_WITH_EXCLUSION"

        override fun toString(): kotlin.String = "ImmutableWithExclusion"
    }

    public object Mutable : ImageTagMutability() {
        override val value: kotlin.String = "MUTABLE"

        override fun toString(): kotlin.String = "Mutable"
    }

    public object MutableWithExclusion : ImageTagMutability() {
        override val value: kotlin.String = "MUTABLE_WITH_EXCLUSION"

        override fun toString(): kotlin.String = "MutableWithExclusion"
    }

    /**
     * As a data class, SdkUnknown compares and hashes by its string.
     */
    public data class SdkUnknown(override val value: kotlin.String) : ImageTagMutability() {
        override fun toString(): kotlin.String = "SdkUnknown($value)"
    }
}
