/*
 * Callback interface taking two objects and returning an object.
 */
package app.bluetooth;

public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
