/*
 * Empty interface; implementing types carry no members from it.
 */
package app.bluetooth;

public interface Marker {
}
