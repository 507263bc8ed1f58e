/*
 * Declares FilterInputStream and FilterOutputStream subclasses built with no underlying stream.
 * Every overridden method is final and ends in throw null, which raises NullPointerException,
 * except reads and writes whose length is zero or negative.
 */
package ai.myfamily.android.core.utils;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;

public class Base64 {

    public static class InputStream extends FilterInputStream {
        protected InputStream() {
            super(null);
        }

        @Override
        public final int read(byte[] buffer, int offset, int length) {
            // With a length of zero or less, the read returns 0 and leaves the buffer untouched.
            if (length > 0) {
                throw null;
            }
            return 0;
        }

        @Override
        public final int read() {
            throw null;
        }
    }

    public static class OutputStream extends FilterOutputStream {
        protected OutputStream() {
            super(null);
        }

        @Override
        public final void write(byte[] buffer, int offset, int length) {
            if (length > 0) {
                // The buffer is indexed before the throw, so an out-of-range offset raises
                // ArrayIndexOutOfBoundsException instead.
                byte first = buffer[offset];
                throw null;
            }
        }

        @Override
        public final void write(int value) {
            throw null;
        }

        @Override
        public final void close() {
            throw null;
        }
    }
}
