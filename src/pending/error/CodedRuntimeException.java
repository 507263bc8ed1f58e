/*
 * Extends CodedBaseException with a long wrapped as a TimeValue code; the code is transient and
 * skipped by serialization.
 */
package error;

import time.TimeValue;

import exceptions.CodedBaseException;

public final class CodedRuntimeException extends CodedBaseException {
    public final transient TimeValue code;

    public CodedRuntimeException(long value, String message) {
        super(message);
        this.code = new TimeValue(value);
    }
}
