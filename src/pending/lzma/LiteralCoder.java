/*
 * Holds 2^(lc+lp) literal states, one per context chosen from the previous byte's top lc bits and
 * the position's low lp bits.
 */
package lzma;

import literals.LiteralState;

public final class LiteralCoder extends PosState {
    public final LzmaDecoder decoder;
    public final LiteralState[] coders;

    public LiteralCoder(LzmaDecoder decoder, int lc, int lp) {
        super(lc, lp);
        this.decoder = decoder;
        this.coders = new LiteralState[1 << (lc + lp)];
        for (int i = 0; i < coders.length; i++) {
            coders[i] = new LiteralState(this, 0);
        }
    }
}
