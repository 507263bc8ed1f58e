/*
 * Checked exception carrying a message plus a long wrapped as a TimeValue code.
 */
package error;

import time.TimeValue;

public class CodedException extends Exception {
    public final transient TimeValue code;

    public CodedException(long value, String message) {
        super(message);
        this.code = new TimeValue(value);
    }
}
