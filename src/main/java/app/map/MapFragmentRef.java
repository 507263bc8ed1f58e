package app.map;

/** Lightweight reference wrapping a {@link MapKitFragment}. */
public final class MapFragmentRef {
    public final MapKitFragment fragment;

    /**
     * MapKitFragment uses this wrapper for both its mapLoadedListener and cameraListener fields.
     */
    public MapFragmentRef(MapKitFragment fragment) {
        this.fragment = fragment;
    }
}
