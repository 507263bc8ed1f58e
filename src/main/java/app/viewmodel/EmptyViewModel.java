/*
 * Carries no state or behaviour; ProviderFactory hands it out for id 1.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
