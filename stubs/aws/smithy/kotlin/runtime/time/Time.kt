// Stand-in for the SDK runtime's time types.
package aws.smithy.kotlin.runtime.time

public typealias Instant = java.time.Instant

public enum class TimestampFormat { EPOCH_SECONDS }
