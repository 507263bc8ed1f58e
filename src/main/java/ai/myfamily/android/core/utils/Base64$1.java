/*
 * An object input stream that resolves each class with Class.forName and a null loader, so only
 * the bootstrap class loader is searched, and falls back to the default resolution when that finds
 * nothing.
 */
package ai.myfamily.android.core.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

class Base64$1 extends ObjectInputStream {

    Base64$1() throws IOException, SecurityException {}

    @Override
    public final Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        Class resolved;
        try {
            // Passing false loads the class without running its static initializers.
            resolved = Class.forName(desc.getName(), false, null);
        } catch (ClassNotFoundException e) {
            return super.resolveClass(desc);
        }
        if (resolved == null) {
            return super.resolveClass(desc);
        }
        return resolved;
    }
}
