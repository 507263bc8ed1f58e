package tiles;

/**
 * Thrown when a tile bitmap cannot be decoded for lack of memory.
 */
public final class BitmapLoadException extends Exception {
    /**
     * Wraps the memory error so callers handle it as a checked failure.
     */
    public BitmapLoadException(final OutOfMemoryError pCause) {
        super(pCause);
    }
}
