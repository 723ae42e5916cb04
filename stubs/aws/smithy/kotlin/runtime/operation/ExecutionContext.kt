// Stand-in for the SDK runtime's per-call execution context; the operations carry no attributes in it.
package aws.smithy.kotlin.runtime.operation

public class ExecutionContext
