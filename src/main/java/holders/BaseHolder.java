package holders;

/**
 * A listener that a CallbackFuture tells when it completes.
 */
public abstract class BaseHolder {
}
