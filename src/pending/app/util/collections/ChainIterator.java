/*
 * Walks linked nodes from a start node up to a fixed last node, stepping in the subclass's
 * direction. When the map reports a removed node, it adjusts so the walk stays valid.
 */
package app.util.collections;

import java.util.Iterator;

public abstract class ChainIterator extends RemovalListener implements Iterator {
    public ChainIterator(ListNode next, ListNode last) {
        this.last = last;
        this.next = next;

    }

    @Override
    public void onNodeRemoved(ListNode node) {
        if (this.last == node && this.next == node) {
            this.next = this.last = null;

        }

        if (this.last == node) {
            // If the end node is removed, the end moves one step back along the walk.
            this.last = ((AscendingIterator) (this)).direction == 0 ? this.last.prev : this.last.next;
        }

        if (this.next == node) {
            this.next = this.computeNext();

        }
    }

    public final ListNode computeNext() {
        // Returns null once next has reached last. For nodes A, B, C with last C, next() returns
        // A, then B, then C, and after that hasNext is false; nodes appended after creation are
        // never visited.
        return this.next != this.last && this.last != null ? (((AscendingIterator) (this)).direction == 0 ? this.next.next : this.next.prev) : null;

    }

    @Override
    public final boolean hasNext() {
        return this.next != null;

    }

    @Override
    public final Object next() {
        Object object = this.next;
        this.next = this.computeNext();
        return object;
    }

    public ListNode last;
    public ListNode next;
}
