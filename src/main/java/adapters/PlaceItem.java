package adapters;

/**
 * One map search suggestion: the Places id used to fetch its details and the text shown.
 */
public final class PlaceItem {
    public final String id;
    public final String name;

    public PlaceItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
