/*
 * Holds key/value nodes in a doubly linked list in insertion order; put and remove keep head, tail
 * and size in step. Each iterator handed out is recorded in a weak map, so remove can notify live
 * iterators before unlinking a node. Entries for iterators that are no longer referenced disappear
 * with garbage collection. Equality, hash code and string form are all built by walking that
 * iterator.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Iterable ordered map.
 */

public class IterableOrderedMap implements Iterable {

    public ListNode head;
    public ListNode tail;
    public final WeakHashMap listeners = new WeakHashMap();
    public int size = 0;

    public ListNode findEntry(Object key) {
        for (ListNode e = this.head; e != null; e = e.next) {
            // Linear scan that compares using the stored key's equals; the first match wins.
            if (e.key.equals(key)) {
                return e;
            }
        }
        return null;
    }

    public Object put(Object key, Object value) {
        ListNode entry = findEntry(key);

        // Put never replaces a value: for a key already present it returns the current value and
        // leaves the list unchanged.
        if (entry != null) {
            return entry.value;
        } else {
            ListNode e = new ListNode(key, value);
            ++this.size;
            if (this.tail == null) {
                this.head = e;
                this.tail = e;
            } else {
                this.tail.next = e;
                e.prev = this.tail;
                this.tail = e;
            }

            return null;
        }
    }

    public Object remove(Object key) {
        ListNode node = findEntry(key);
        if (node == null) return null;
        this.size--;
        if (!this.listeners.isEmpty()) {
            // Listeners run before unlinking, while the node still holds the prev and next links
            // the iterators use to step past it.
            for (Object listener : this.listeners.keySet()) {
                ((RemovalListener) listener).onNodeRemoved(node);
            }
        }
        ListNode prev = node.prev;
        if (prev != null) {
            prev.next = node.next;
        } else {
            this.head = node.next;
        }
        ListNode next = node.next;

        if (next != null) {
            next.prev = prev;

        } else {

            this.tail = prev;
        }
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IterableOrderedMap)) {
            return false;
        }

        IterableOrderedMap map2 = (IterableOrderedMap) obj;
        // Sizes are compared first, so maps of different lengths are rejected without a walk.
        if (this.size != map2.size) return false;

        Iterator it1 = iterator();
        Iterator it2 = map2.iterator();

        while (it1.hasNext() && it2.hasNext()) {
            Map.Entry entry1 = (Map.Entry) it1.next();
            Object entry2 = it2.next();
            // Nodes are compared pairwise in order, so the same entries in a different order make
            // the maps unequal.
            if ((entry1 != null || entry2 != null) && (entry1 == null || !entry1.equals(entry2))) {
                return false;
            }

        }
        return !it1.hasNext() && !it2.hasNext();
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        Iterator iter = iterator();
        while (iter.hasNext()) {
            // Sums the nodes' hash codes, so the result does not depend on order.
            hashCode += iter.next().hashCode();
        }
        return hashCode;
    }

    @Override
    public final Iterator iterator() {
        final ChainIterator it = new AscendingIterator(this.head, this.tail, 0);
        this.listeners.put(it, Boolean.FALSE);
        return it;
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("[");

        Iterator iter = iterator();
        while (iter.hasNext()) {
            buf.append(iter.next().toString());
            if (iter.hasNext()) {
                buf.append(", ");
            }
        }
        buf.append("]");
        return buf.toString();
    }

}
