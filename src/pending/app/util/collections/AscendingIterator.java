package app.util.collections;

/**
 * ChainIterator casts itself to this class to read direction, so every ChainIterator must be one.
 */
public final class AscendingIterator extends ChainIterator {
    public AscendingIterator(ListNode next, ListNode last, int direction) {
        super(next, last);
        this.direction = direction;
    }

    // 0 walks towards the tail, any other value towards the head.
    public final int direction;
}
