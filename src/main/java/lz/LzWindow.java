/*
 * Keeps a circular byte history for LZ-style decoding; copyMatch repeats earlier bytes at pos,
 * writes no further than limit and leaves the unwritten count in remaining.
 */
package lz;

import compress.CorruptedInputException;

public final class LzWindow {
    public final int windowSize;
    public final byte[] buffer;
    public int start, pos, filled, limit, remaining, lastDistance;

    public LzWindow(int windowSize) {
        this.windowSize = windowSize;
        this.buffer = new byte[windowSize];
        this.start = this.pos = this.filled = this.limit = this.remaining = this.lastDistance = 0;
    }

    // Copies length bytes starting distance + 1 bytes back; whatever exceeds limit is kept in remaining.
    public final void copyMatch(int distance, int length) throws CorruptedInputException {
        if ((distance < 0) || (distance >= this.filled))
            throw new CorruptedInputException();

        int avail = Math.min(this.limit - this.pos, length);
        this.remaining = length - avail;
        this.lastDistance = distance;
        int r = this.pos - distance - 1;
        byte[] dst = this.buffer;

        // A negative source wraps to the buffer end: windowSize 8, pos 2 and distance 4 give r =
        // 5, so up to 3 bytes come from indexes 5 to 7 first.
        if (r < 0) {
            r += this.windowSize;
            int n = Math.min(this.windowSize - r, avail);
            System.arraycopy(dst, r, dst, this.pos, n);
            this.pos += n;
            avail -= n;

            if (avail == 0)
                return;

            r = 0;
        }

        do {
            // Each chunk is capped at pos - r so an overlapping match reads only bytes already
            // written: pos 10, distance 0, length 4 copies 1, then 2, then 1 byte, repeating
            // buffer[9].
            int n = Math.min(avail, this.pos - r);
            System.arraycopy(dst, r, dst, this.pos, n);
            this.pos += n;
            avail -= n;
        } while (avail > 0);

        if (this.filled < this.pos)
            this.filled = this.pos;
    }
}
