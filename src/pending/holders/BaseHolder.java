package holders;

/** Something waiting for a CallbackFuture to complete. */
public abstract class BaseHolder {
}
