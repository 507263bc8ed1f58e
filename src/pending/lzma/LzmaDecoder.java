/*
 * Decodes an LZMA stream into an LzWindow, using the lc, lp and pb parameters and the shared
 * rangeDecoder. The constructor builds the literal coder and then calls reset, which sets the
 * distance history, state and probability tables to their starting values. decode runs until the
 * window position reaches its limit, choosing at each step between a literal, a new match and a
 * repeated match from tables indexed by the state and position bits. Literals are written straight
 * into the window buffer; matches are copied by the window from the distance in reps[0].
 */
package lzma;

import app.ui.dialog.EventBuilder;

import com.fasterxml.jackson.core.p_2;

import java.io.IOException;

import literals.LiteralState;

import lz.LzWindow;

public final class LzmaDecoder extends LzmaBase {
    public final LzWindow outWindow;
    public final p_2 rangeDecoder;
    public final LiteralCoder literalCoder;

    /**
     * Match lengths and repeated-match lengths keep separate probability models, so each is
     * decoded and reset on its own.
     */
    public final EventBuilder matchLenDecoder = new EventBuilder(this, 0);
    public final EventBuilder repLenDecoder = new EventBuilder(this, 0);

    public LzmaDecoder(LzWindow outWindow, p_2 rangeDecoder, int lc, int lp, int pb) {
        super(pb);
        this.outWindow = outWindow;
        this.rangeDecoder = rangeDecoder;
        literalCoder = new LiteralCoder(this, lc, lp);
        // reset walks literalCoder.coders, so it must come after the literal coder is created.
        reset();
    }

    /**
     * Main loop for decoding: finishes a pending match, then decodes literals and matches
     * until the output window reaches its limit
     *
     * @throws IOException Exception in values received from the compressed data stream or I/O errors
     */
    public final void decode() throws IOException {
        LzWindow outWindow = this.outWindow;
        p_2 rangeDecoder = this.rangeDecoder;
        // A nonzero remaining count is finished first by copying from lastDistance, before any new
        // symbol is read.
        int rem = outWindow.remaining;
        if (rem > 0) {
            outWindow.copyMatch(outWindow.lastDistance, rem);
        }
        while (outWindow.pos < outWindow.limit) {
            int posState = outWindow.pos & posMask;
            if (rangeDecoder.a(isMatch[state.value], posState) == 0) {
                /* Literal: the coder is chosen from the previous byte and the low position bits */
                LzWindow coderWindow = literalCoder.decoder.outWindow;
                int coderPos = coderWindow.pos;
                int prevIndex = coderPos - 1;
                // The buffer is circular: at position 0 the previous byte sits in the last slot,
                // bufSize - 1.
                if (coderPos <= 0) {
                    prevIndex += coderWindow.bufSize;
                }
                int prevByte = coderWindow.buf[prevIndex] & 0xff;
                int lc = literalCoder.bits;
                // Example with lc=3, lp=0: previous byte 0xE5 (229) shifted right by 5 gives 7,
                // and the mask is 0, so coder 7 is used.
                LiteralState literal = literalCoder.coders[(prevByte >> (8 - lc)) + ((coderPos & literalCoder.mask) << lc)];
                LzmaDecoder owner = ((LiteralCoder) literal.owner).decoder;
                short[] probs = (short[]) literal.probs;
                int symbol = 1;
                // States below 7 decode eight bits down a plain binary tree: symbol starts at 1
                // and ends in 256..511, and the cast to byte drops the top marker bit.
                if (owner.state.value < 7) {
                    do {
                        symbol = symbol << 1 | owner.rangeDecoder.a(probs, symbol);
                    } while (symbol < 256);
                } else {
                    /* Matched literal: the byte at distance rep0 guides the decoding */
                    int rep0 = owner.reps[0];
                    LzWindow matchWindow = owner.outWindow;
                    int matchPos = matchWindow.pos;
                    // reps hold the distance minus one, so rep0 = 0 reads the byte just before the
                    // write position; the index wraps by bufSize when rep0 >= pos.
                    int matchIndex = matchPos - rep0 - 1;
                    if (rep0 >= matchPos) {
                        matchIndex += matchWindow.bufSize;
                    }
                    int matchByte = matchWindow.buf[matchIndex] & 0xff;
                    int offset = 256;
                    do {
                        // Each pass moves the next match-byte bit into bit 8. While the decoded
                        // bits equal the match byte's bits, offset stays 256 and a separate
                        // probability region is used. Bit 1 against matchBit 0 gives ~0 ^ -1 = 0,
                        // clearing offset, so after the first difference the rest decodes as a
                        // plain tree.
                        matchByte <<= 1;
                        int matchBit = matchByte & offset;
                        int bit = owner.rangeDecoder.a(probs, offset + matchBit + symbol);
                        symbol = symbol << 1 | bit;
                        offset &= ~matchBit ^ -bit;
                    } while (symbol < 256);
                }
                LzWindow writeWindow = owner.outWindow;
                int writePos = writeWindow.pos;
                int nextPos = writePos + 1;
                writeWindow.pos = nextPos;
                writeWindow.buf[writePos] = (byte) symbol;
                // full is raised to the highest position written so far and never lowered here.
                if (writeWindow.full < nextPos) {
                    writeWindow.full = nextPos;
                }
                /* Move to the state that follows a literal */
                int stateValue = owner.state.value;
                int nextState = 0;
                // States 0-3 go to 0, 4-9 drop by 3 and 10-11 drop by 6; for example 7 becomes 4
                // and 11 becomes 5.
                if (stateValue > 3) {
                    nextState = stateValue <= 9 ? stateValue - 3 : stateValue - 6;
                }
                owner.state.value = nextState;
            } else {
                int len, t;
                if (rangeDecoder.a(isRep, state.value) == 0) {
                    /* Match: shift the distance history, then decode a new length and distance */
                    state.value = state.value < 7 ? 7 : 10;
                    // Shifting the history down drops reps[3]; reps[0] is overwritten by the new
                    // distance below.
                    reps[3] = reps[2];
                    reps[2] = reps[1];
                    reps[1] = reps[0];
                    len = matchLenDecoder.decode(posState);
                    // Length 2 picks slot table 0 and length 5 picks table 3, and any length of 6
                    // or more shares table 3.
                    t = len < 6 ? len - 2 : 3;
                    int posSlot = rangeDecoder.b(posSlotDecoders[t]);
                    if (posSlot >= 4) {
                        // Example posSlot 9: numDirectBits 3 and base (1|2)<<3 = 24, so the
                        // distance is 24 plus three more bits, 24..31.
                        int numDirectBits = (posSlot >> 1) - 1;
                        int base = ((posSlot & 1) | 2) << numDirectBits;
                        reps[0] = base;
                        if (posSlot < 14) {
                            /* Decode reverse bit tree sequence of posSlot - 4 length */
                            short[] posProbs = posDecoders[posSlot - 4];
                            int bitIndex = 0;
                            int result = 0;
                            int treeIndex = 1;
                            // Bits arrive lowest first, and the loop ends when treeIndex reaches
                            // the array length, so the array size fixes how many bits are read.
                            while (true) {
                                int bit = rangeDecoder.a(posProbs, treeIndex);
                                treeIndex = treeIndex << 1 | bit;
                                result |= bit << bitIndex;
                                bitIndex++;
                                if (treeIndex >= posProbs.length) {
                                    reps[0] = result | base;
                                    break;
                                }
                            }
                        } else {
                            /* Decode direct bits */
                            numDirectBits -= 4;
                            t = 0;
                            for (int i = numDirectBits; i != 0; i--) {
                                // Each direct bit halves rangeDecoder.b. borrow is the sign bit of
                                // c - b, c drops by b only when borrow is 0, and 1 - borrow is
                                // appended with the most significant bit first.
                                rangeDecoder.m();
                                rangeDecoder.b >>>= 1;
                                int borrow = (rangeDecoder.c - rangeDecoder.b) >>> 31;
                                rangeDecoder.c -= rangeDecoder.b & (borrow - 1);
                                t = (t << 1) | (1 - borrow);
                            }

                            /* Decode align bits as a reverse bit tree */
                            int aligned = t << 4 | base;
                            reps[0] = aligned;
                            int bitIndex = 0;
                            int result = 0;
                            int treeIndex = 1;
                            while (true) {
                                short[] alignProbs = alignDecoder;
                                int bit = rangeDecoder.a(alignProbs, treeIndex);
                                treeIndex = treeIndex << 1 | bit;
                                result |= bit << bitIndex;
                                bitIndex++;
                                if (treeIndex >= alignProbs.length) {
                                    reps[0] = aligned | result;
                                    break;
                                }
                            }
                        }
                    } else {
                        reps[0] = posSlot;
                    }
                } else {
                    /* Repeated match: pick a distance from the history and decode its length */
                    if (rangeDecoder.a(isRepG0, state.value) == 0) {
                        if (rangeDecoder.a(isRep0Long[state.value], posState) == 0) {
                            /* Short rep: a single byte at distance rep0 */
                            state.value = state.value < 7 ? 9 : 11;
                            len = 1;
                        } else {
                            state.value = state.value < 7 ? 8 : 11;
                            len = repLenDecoder.decode(posState);
                        }
                    } else {
                        // The chosen older distance moves to the front and the entries before it
                        // shift back one; for example, choosing reps[2] turns [a,b,c,d] into
                        // [c,a,b,d].
                        if (rangeDecoder.a(isRepG1, state.value) == 0) {
                            t = reps[1];
                        } else {
                            if (rangeDecoder.a(isRepG2, state.value) == 0) {
                                t = reps[2];
                            } else {
                                t = reps[3];
                                reps[3] = reps[2];
                            }
                            reps[2] = reps[1];
                        }
                        reps[1] = reps[0];
                        reps[0] = t;
                        state.value = state.value < 7 ? 8 : 11;
                        len = repLenDecoder.decode(posState);
                    }
                }
                // Both match kinds end here, copying len bytes from the distance now in reps[0].
                outWindow.copyMatch(reps[0], len);
            }
        }
        rangeDecoder.m();
    }

    /**
     * Reset the distance history, the state and the probabilities for the statistical coders
     */
    public final void reset() {
        reps[0] = 0;
        reps[1] = 0;
        reps[2] = 0;
        reps[3] = 0;
        state.value = 0;
        // The reset covers every probability table decode reads: isMatch, the isRep group, the
        // slot, distance and align trees, each literal coder's probs, and both length decoders.
        for (int i = 0; i < isMatch.length; i++) {
            p_2.k(isMatch[i]);
        }
        p_2.k(isRep);
        p_2.k(isRepG0);
        p_2.k(isRepG1);
        p_2.k(isRepG2);
        for (int i = 0; i < isRep0Long.length; i++) {
            p_2.k(isRep0Long[i]);
        }
        for (int i = 0; i < posSlotDecoders.length; i++) {
            p_2.k(posSlotDecoders[i]);
        }
        for (int i = 0; i < posDecoders.length; i++) {
            p_2.k(posDecoders[i]);
        }

        p_2.k(alignDecoder);
        for (int i = 0; i < literalCoder.coders.length; i++) {
            p_2.k((short[]) literalCoder.coders[i].probs);
        }
        matchLenDecoder.reset();
        repLenDecoder.reset();
    }
}
