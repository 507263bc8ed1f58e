/*
 * Discards the boolean outcome of an auto-login started from MasterRepo.onFailure.
 */
package repository;

import java.util.function.Consumer;

public final class NoOpBooleanConsumer implements Consumer<Boolean> {
    @Override
    public void accept(Boolean success) {
        // Результат не используется
    }
}
