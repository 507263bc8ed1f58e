/*
 * Wraps a single MapFragment2 reference in a final field and holds no other state.
 */
package app.map;

public final class MapControllerHolder {
    public final MapFragment2 controller;

    public MapControllerHolder(MapFragment2 controller) {
        this.controller = controller;
    }
}
