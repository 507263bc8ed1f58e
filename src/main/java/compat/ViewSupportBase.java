package compat;

/**
 * Base of the view helpers in package transition (AlphaSupport and its subclasses); kind records
 * which helper was built.
 */
public abstract class ViewSupportBase {
    public final int kind;

    public ViewSupportBase(int kind) {
        this.kind = kind;
    }
}
