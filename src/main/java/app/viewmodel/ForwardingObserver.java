/*
 * Routes LiveData changes into MainViewModel.handleGroupChange, with id choosing how.
 * MainViewModel registers id 0 on decryptFailures and id 1 on selectedGroup.
 */
package app.viewmodel;

import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.Set;

public final class ForwardingObserver implements Observer {

    public final int id;
    public final MainViewModel owner;

    public ForwardingObserver(MainViewModel mainViewModel, int i) {
        this.id = i;
        this.owner = mainViewModel;
    }

    @Override
    public final void onChanged(Object object) {
        int i = this.id;
        MainViewModel mainViewModel = this.owner;
        // Any id other than 0 ignores the emitted value.
        switch (i) {
            case 0:
                // The emitted value is the decrypt-failure set itself, so it is passed straight
                // through.
                mainViewModel.handleGroupChange((Set<String>) object);
                return;
            default:
                // the selected group changed: re-check it against the current failures
                Set<String> failedUserIds = mainViewModel.appRepository.decryptFailures.getValue();
                // Throws NullPointerException when getValue() yields null.
                Objects.requireNonNull(failedUserIds);
                mainViewModel.handleGroupChange(failedUserIds);
                return;
        }
    }
}
