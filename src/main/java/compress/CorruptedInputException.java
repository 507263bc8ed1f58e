package compress;

import java.io.IOException;

/**
 * Thrown when compressed input holds data that cannot be valid, such as a match distance that
 * reaches before the start of the window.
 */
public class CorruptedInputException extends IOException {

    public CorruptedInputException() {
        super("Compressed data is corrupt");
    }
}
