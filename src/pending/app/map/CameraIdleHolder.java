package app.map;

/**
 * Holds a reference to the host map fragment; passed as the callback of the asynchronous map request.
 */
public final class CameraIdleHolder {
    /** Host fragment providing all required state and collaborators. */
    public final MapKitFragment fragment;

    /**
     * The same holder instance is what MapKitFragment hands to the asynchronous map request.
     */
    public CameraIdleHolder(MapKitFragment fragment) {
        this.fragment = fragment;
    }
}
