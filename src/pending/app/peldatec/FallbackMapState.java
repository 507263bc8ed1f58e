package app.peldatec;

/**
 * The constructor is protected and the class final, so only code in app.peldatec can create it.
 */
public final class FallbackMapState extends MapState {

    protected FallbackMapState() {
        super(null);
    }
}
