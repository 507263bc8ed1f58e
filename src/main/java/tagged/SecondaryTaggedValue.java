/*
 * Holds a null name and value, so all instances are equal.
 */
package tagged;

public final class SecondaryTaggedValue extends TaggedValue {
    protected SecondaryTaggedValue() {
        super(null, null);
    }
}
