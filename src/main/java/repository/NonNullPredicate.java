/*
 * Tests for a non-null String; every nr value takes the same default branch.
 */
package repository;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {


    public final int nr;

    public NonNullPredicate(int nr) {
        this.nr = nr;
    }


    @Override
    public final boolean test(Object model) {
        switch (nr) {
            default:
                // A non-null value that is not a String throws ClassCastException.
                return Objects.nonNull((String) model);
        }
    }
}
