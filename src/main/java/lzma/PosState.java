package lzma;

public abstract class PosState {
    public final int bits;
    public final int mask;

    /**
     * Stores the literal context bits and the mask for the low position bits.
     */
    public PosState(int pb, int lp) {
        this.bits = pb;
        this.mask = (1 << lp) - 1;
    }
}
