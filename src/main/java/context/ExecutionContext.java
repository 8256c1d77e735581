package context;

/**
 * A context that exception handlers are called with.
 */
public interface ExecutionContext {
}
