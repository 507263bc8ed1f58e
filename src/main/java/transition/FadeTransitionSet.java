package transition;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class FadeTransitionSet extends TransitionSet {

    public FadeTransitionSet() {
        // Ordering 1 is sequential, so the children run in order: Fade(2) fades views out,
        // ChangeBounds moves them, and Fade(1) fades views in.
        setOrdering(1);
        addTransition(new Fade(2));
        addTransition(new ChangeBounds());
        addTransition(new Fade(1));
    }
}
