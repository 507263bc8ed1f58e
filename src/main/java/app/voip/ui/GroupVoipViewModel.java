/*
 * Builds a VoipViewModel with the base constructor's final flag set to true, passing the five
 * repositories straight through in the same order; ViewModelFactory creates this class when its
 * type is 0.
 */
package app.voip.ui;

import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import repository.UserRepository;
import repository.VoipRepository;

/**
 * {@link VoipViewModel} created with its mode flag set to {@code true}.
 *
 * @see VoipViewModel
 */
public final class GroupVoipViewModel extends VoipViewModel {

    public GroupVoipViewModel(
            SocketRepository socketRepository,
            MasterRepo masterRepository,
            UserRepository userRepository,
            GroupRepository groupRepository,
            VoipRepository voipRepository)
    {
        super(socketRepository, masterRepository, userRepository, groupRepository, voipRepository, true);
    }
}
