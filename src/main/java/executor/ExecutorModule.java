package executor;

/**
 * Module handed to AppComponent for the repositories' single-thread executor; it carries no state.
 */
public final class ExecutorModule {

    public ExecutorModule(Object unused) {
    }
}
