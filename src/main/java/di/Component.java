package di;

/**
 * Injects the members of one target (an activity, service or receiver) from the application graph.
 */
public interface Component {

    void inject(Object target);
}
