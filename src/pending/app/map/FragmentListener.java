package app.map;

/**
 * Keeps the fragment it was built for and declares no handlers of its own.
 */
public final class FragmentListener implements mapevents.MapEventsListener {
    public final MapFragment3 fragment;

    public FragmentListener(MapFragment3 fragment) {
        this.fragment = fragment;
    }
}
