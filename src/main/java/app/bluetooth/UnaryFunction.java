/*
 * Callback interface taking one object and returning an object.
 */
package app.bluetooth;

public interface UnaryFunction {
    Object invoke(Object arg);
}
