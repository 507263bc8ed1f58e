/*
 * Callback interface taking no arguments and returning an object.
 */
package app.bluetooth;

public interface NullaryFunction {
    Object invoke();
}
