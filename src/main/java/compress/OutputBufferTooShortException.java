/*
 * A final codec exception whose message always reports too little output space.
 */
package compress;

public final class OutputBufferTooShortException extends CodecException {

    public OutputBufferTooShortException() {
        super("output buffer too short");
    }
}
