/*
 * Named value with value equality, where array values are compared and hashed element by element,
 * including nested arrays.
 */
package tagged;

import java.util.Arrays;
import java.util.Objects;

public abstract class TaggedValue {
    public final String name;
    public final Object value;

    public TaggedValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing exact classes keeps subclasses apart, so equal name and value in different
        // subclasses are not equal.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TaggedValue taggedValue = (TaggedValue) other;
        // A null name is equal only to another null name.
        if (!Objects.equals(this.name, taggedValue.name)) {
            return false;
        }
        Object obj = this.value;
        if (obj != null) {
            if (obj instanceof Object[]) {
                return Arrays.deepEquals((Object[]) obj, (Object[]) taggedValue.value);
            }
            return obj.equals(taggedValue.value);
        }
        return taggedValue.value == null;
    }

    @Override
    public final int hashCode() {
        int result = Objects.hashCode(this.name) * 31;
        Object obj = this.value;
        // deepHashCode pairs with deepEquals above; for example, a null name and a null value hash
        // to 0 * 31 + 0 = 0.
        return result + (obj instanceof Object[] ? Arrays.deepHashCode((Object[]) obj) : Objects.hashCode(obj));
    }

    @Override
    public final String toString() {
        return String.format("%s: %s", this.name, this.value);
    }
}
