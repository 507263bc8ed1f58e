/*
 * Gives screens access to a MasterRepository that the constructor supplies; it has no other state
 * or behavior.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;

import androidx.lifecycle.ViewModel;

public class MasterViewModel extends ViewModel {
  public final MasterRepository masterRepository;

  public MasterViewModel(MasterRepository masterRepository) {
    this.masterRepository = masterRepository;
  }


}
