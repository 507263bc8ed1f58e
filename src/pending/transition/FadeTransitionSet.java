package transition;

public final class FadeTransitionSet extends TransitionGroup {

    public FadeTransitionSet() {
        // Children are added as fade(2), bounds, fade(1), and ordering 1 applies to that sequence.
        setOrdering(1);
        addTransition(new FadeTransition(2));
        addTransition(new BoundsTransition());
        addTransition(new FadeTransition(1));
    }
}
