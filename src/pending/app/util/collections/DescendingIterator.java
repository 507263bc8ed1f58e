/*
 * Walks a map's nodes from its head along next links. The head is read on the first step, not at
 * construction, and the walk steps back one node when the current node is removed.
 */
package app.util.collections;

import java.util.Iterator;

public final class DescendingIterator extends RemovalListener implements Iterator {

    public final IterableOrderedMap source;
    public ListNode current;
    public boolean atStart = true;

    public DescendingIterator(IterableOrderedMap source) {
        this.source = source;
    }

    @Override
    public void onNodeRemoved(ListNode node) {

        if (node == this.current) {
            // Stepping back means the following next() yields the removed node's successor once it
            // is unlinked. If no node precedes it, the walk restarts from the head.
            this.current = this.current.prev;
            this.atStart = this.current == null;
        }
    }

    @Override
    public boolean hasNext() {
        if (this.atStart) {
            return this.source.head != null;
        } else {
            return this.current != null && this.current.next != null;
        }
    }

    @Override
    public Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.source.head;
        } else {
            this.current = this.current != null ? this.current.next : null;
        }

        return this.current;
    }
}
