package context;

/**
 * An element of an execution context, identified by its key.
 */
public abstract class AbstractContextElement implements ExecutionContext {
    public final Object key;

    public AbstractContextElement(Object key) {
        this.key = key;
    }
}
