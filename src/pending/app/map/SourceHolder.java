package app.map;

/**
 * Links a StyleLoadCallback to the symbol manager's listener list.
 */
public final class SourceHolder {
    public final StyleLoadCallback source;

    public SourceHolder(StyleLoadCallback source) {
        this.source = source;
    }
}
