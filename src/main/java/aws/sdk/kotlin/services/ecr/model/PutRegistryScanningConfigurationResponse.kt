/*
 * Wraps one optional nested configuration object in an immutable response built through a Builder;
 * the companion invoke runs the caller's block on a fresh builder and copy runs it on one seeded
 * from this instance. Equality, hashing and text form all delegate to the nested object, so their
 * results depend on how that type defines them.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.SdkDsl

public class PutRegistryScanningConfigurationResponse private constructor(builder: Builder) {
    public val registryScanningConfiguration: RegistryScanningConfiguration? = builder.registryScanningConfiguration

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutRegistryScanningConfigurationResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("PutRegistryScanningConfigurationResponse(")
        append("registryScanningConfiguration=$registryScanningConfiguration")
        append(")")
    }

    override fun hashCode(): Int {
        // A null configuration hashes to 0, so an empty response always hashes to 0.
        var result = registryScanningConfiguration?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PutRegistryScanningConfigurationResponse

        if (registryScanningConfiguration != other.registryScanningConfiguration) return false

        return true
    }

    /**
     * With the default empty block, copy returns a new instance equal to this one rather than the
     * same reference.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): PutRegistryScanningConfigurationResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var registryScanningConfiguration: RegistryScanningConfiguration? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: PutRegistryScanningConfigurationResponse) : this() {
            this.registryScanningConfiguration = x.registryScanningConfiguration
        }

        @PublishedApi
        internal fun build(): PutRegistryScanningConfigurationResponse = PutRegistryScanningConfigurationResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
