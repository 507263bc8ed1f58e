package di;

/**
 * Implemented by the Application (and the base activity) that hand out the injector of their graph.
 */
public interface HasComponent {

    Component getComponent();
}
