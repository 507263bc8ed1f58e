/*
 * Supplies bytes to m from a fixed 65531-byte buffer, advancing position by one for each byte
 * read.
 */
package app.bitstream;

import com.fasterxml.jackson.core.p_2;

import compress.CorruptedInputException;

public final class ByteArrayBitInput extends p_2 {
    public final byte[] buffer;
    /**
     * position starts equal to the buffer length, so a read fails until position is lowered.
     * Reading past the end turns the index error into CorruptedInputException.
     */
    public int position = 65531;

    public ByteArrayBitInput() {
        super(2);
        this.buffer = new byte[65531];
    }

    // Pulls in the next byte once the top byte of b has become zero.
    @Override
    public final void m() throws CorruptedInputException {
        if ((this.b & ~0xffffff) == 0) {
            try {
                byte[] bytes = this.buffer;
                int index = this.position;
                this.position = index + 1;
                this.c = (this.c << 8) | (bytes[index] & 255);
                this.b <<= 8;
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new CorruptedInputException();
            }
        }
    }
}
