/*
 * Builds a VoipViewModel with the base constructor's final flag set to false, passing the five
 * repositories straight through in the same order; ViewModelFactory creates this class for any
 * type other than 0.
 */
package app.voip.ui;

import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import repository.UserRepository;
import repository.VoipRepository;

/**
 * {@link VoipViewModel} created with its mode flag set to {@code false}.
 *
 * @see VoipViewModel
 */
public final class PeerVoipViewModel extends VoipViewModel {

    public PeerVoipViewModel(
            SocketRepository socketRepository,
            MasterRepo masterRepository,
            UserRepository userRepository,
            GroupRepository groupRepository,
            VoipRepository voipRepository
    ) {
        super(socketRepository, masterRepository, userRepository, groupRepository, voipRepository, false);
    }
}
