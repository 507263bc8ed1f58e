/*
 * Keeps the base map's insertion-ordered node list but adds a hash index from key to node, so
 * lookups avoid the linear scan.
 */
package app.util.collections;

import java.util.HashMap;

/**
 * Iterable insertion ordered map.
 */
public final class InsertionOrderedMap extends IterableOrderedMap {

    public final HashMap index = new HashMap();

    @Override
    public ListNode findEntry(Object key) {
        return (ListNode) this.index.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
       ListNode entry = findEntry(key);

        // An existing key keeps its old value, which is returned; only new keys are appended.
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

            index.put(key, e);
            return null;
        }
    }

    @Override
    public Object remove(Object key) {
        // super.remove finds the node through this index, so the index entry can only be dropped
        // afterwards.
        Object v = super.remove(key);
        this.index.remove(key);
        return v;
    }
}
