/*
 * Holds five repositories for group screens and no other state. When a master exists, the
 * constructor reads the master's lastGroupId into a local variable.
 */
package ai.myfamily.android.viewmodel;

import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.PromoPlaceRepository;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;

import androidx.lifecycle.ViewModel;

public class GroupViewModel extends ViewModel {
  public final OldGroupRepository groupRepository;
  public final OldUserRepository userRepository;
  public final MasterRepository masterRepository;
  public final PlaceRepository placeRepository;
  public final PromoPlaceRepository promoPlaceRepository;

  public GroupViewModel(OldGroupRepository groupRepository, OldUserRepository userRepository,
      MasterRepository masterRepository, PlaceRepository placeRepository,
      PromoPlaceRepository promoPlaceRepository) {
    this.groupRepository = groupRepository;
    this.userRepository = userRepository;
    this.masterRepository = masterRepository;
    this.placeRepository = placeRepository;
    this.promoPlaceRepository = promoPlaceRepository;

    // getMaster() is called twice, once for the check and once for lastGroupId.
    if (masterRepository.getMaster() != null) {
      String groupId = masterRepository.getMaster().lastGroupId;
    }
  }

  /**
   * The body is empty, so no cleanup runs when the view model is cleared. Because the method is
   * final, subclasses cannot add any.
   */
  @Override
  public final void onCleared() {}
}
