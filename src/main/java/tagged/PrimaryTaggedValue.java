/*
 * Holds a null name and value, so all instances are equal.
 */
package tagged;

public final class PrimaryTaggedValue extends TaggedValue {
    protected PrimaryTaggedValue() {
        super(null, null);
    }
}
