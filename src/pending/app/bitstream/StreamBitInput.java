/*
 * Supplies bytes to m from an input stream wrapped in a DataInputStream.
 */
package app.bitstream;

import com.fasterxml.jackson.core.p_2;

import compress.CorruptedInputException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamBitInput extends p_2 {
    public final DataInputStream stream;

    public StreamBitInput(InputStream inputStream) throws IOException {
        super(2);
        DataInputStream dataInputStream = new DataInputStream(inputStream);
        this.stream = dataInputStream;
        // The stream must start with a zero byte. The next four bytes, read as a big-endian int,
        // become c, and b is set to -1 with all bits on.
        if (dataInputStream.readUnsignedByte() != 0) {
            throw new CorruptedInputException();
        }
        this.c = dataInputStream.readInt();
        this.b = -1;
    }

    // Pulls in the next byte once the top byte of b has become zero.
    @Override
    public final void m() throws IOException {
        if ((this.b & ~0xffffff) == 0) {
            // End of stream surfaces as an EOFException from readUnsignedByte, not as a
            // CorruptedInputException.
            this.c = (this.c << 8) | this.stream.readUnsignedByte();
            this.b <<= 8;
        }
    }
}
