/*
 * An unchecked exception for codec failures, with or without message text.
 */
package compress;

public class CodecException extends RuntimeException {

    public CodecException() {
    }

    public CodecException(String message) {
        super(message);
    }
}
