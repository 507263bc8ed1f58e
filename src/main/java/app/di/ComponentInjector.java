/*
 * Fills the dependency fields of services, broadcast receivers and activities from the providers
 * held by an AppComponent. One instance serves one kind of target, fixed by injectorId, and
 * injectMembers casts the target to that kind and assigns each field from the matching provider's
 * get(). Cases 3, 4, 5, 6 and 10 each assign the same six repositories (master, place, group,
 * user, chat, socket). Each case that uses the BaseActivity variable sets the same two fields: an
 * injector from createInjector and the view-model factory from rootStore. A target whose class
 * does not match the id fails its cast with ClassCastException before any field is set.
 */
package app.di;

import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS;
import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS;
import ai.myfamily.android.core.services.AlarmBroadcastReceiver;
import ai.myfamily.android.core.services.AlarmService;
import ai.myfamily.android.core.services.BackgroundCallService;
import ai.myfamily.android.core.services.BackgroundLocationService;
import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.core.services.BootDeviceReceiver;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;
import ai.myfamily.android.core.services.MyPushService;
import ai.myfamily.android.core.services.PushMessagesReceiver;
import ai.myfamily.android.view.activities.PinActivity;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyStartActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.settings.RestoreAccountActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;
import ai.myfamily.android.view.activities.voip.VoIpActivity;
import ai.myfamily.android.view.activities.web.WebViewActivity;
import app.base.BaseActivity;
import app.callbacks.BaseLocationService;
import app.callbacks.BatteryLevelReceiver;
import app.util2.PushNotifier;
import repository.ChatRepository;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.PlaceRepo;
import repository.SocketRepository;
import repository.TaskRepository;
import repository.UserRepository;
import repository.VoipRepository;
import app.util.StringUtils;
import app.voip.ui.GroupVoipViewModel;
import app.voip.ui.PeerVoipViewModel;

import androidx.lifecycle.ViewModelProvider;

// Each constructor overload picks the injector id that injectMembers switches on
public final class ComponentInjector {

    /**
     * Every dependency assigned in injectMembers is read from a provider field of this component,
     * and the activity cases also call its createInjector.
     */
    public final AppComponent component;
    /**
     * Public and not final, so a write after construction sends the next injectMembers call to a
     * different case; ids 4 to 29 can only come from the three-argument constructor or from such a
     * write.
     */
    public int injectorId;

    /**
     * Only this constructor takes the id from the caller; the overloads below delegate here with
     * the fixed ids 0 to 3.
     */
    public ComponentInjector(AppComponent component, int injectorId, int extra) {
        this.injectorId = injectorId;
        this.component = component;
    }

    public ComponentInjector(AppComponent component) {
        this(component, 0, 0);
    }

    /**
     * Whatever int is passed, for example 25, the injector gets id 1, the
     * ActivityRecognizedReceiverHMS case.
     */
    public ComponentInjector(AppComponent appComponent, int id) {
        this(appComponent, 1, 0);
    }

    /**
     * A boxed Integer matches this Object overload before unboxing is tried, so new
     * ComponentInjector(c, Integer.valueOf(1)) gets id 2, not 1.
     */
    public ComponentInjector(AppComponent appComponent, Object value) {
        this(appComponent, 2, 0);
    }

    /**
     * A null second argument also resolves here, because StringUtils is more specific than Object
     * and the int overload cannot take null, so it gives id 3, the AlarmService case.
     */
    public ComponentInjector(AppComponent appComponent, StringUtils stringUtils) {
        this(appComponent, 3, 0);
    }


    /**
     * Fields are assigned in source order, so if a provider's get() throws, the fields before it
     * stay set and the rest stay untouched; the method returns nothing and the target is changed
     * in place.
     */
    public final void injectMembers(Object target) {
        switch (this.injectorId) {

            case 0:
                // Id 0, produced by the one-argument constructor, stores only the MasterRepo as
                // session.
                ActivityRecognizedReceiverGMS gms = (ActivityRecognizedReceiverGMS) target;
                gms.session = (MasterRepo) this.component.clientDelegate.get();
                return;


            case 1:
                // Id 1, produced by the (component, int) constructor, mirrors case 0 for the HMS
                // receiver type.
                ActivityRecognizedReceiverHMS hms = (ActivityRecognizedReceiverHMS) target;
                hms.session = (MasterRepo) this.component.clientDelegate.get();
                return;

            case 2:
                // Id 2, produced by the (component, Object) constructor, sets the group, chat and
                // master repositories on the receiver.
                AlarmBroadcastReceiver alarmBroadcastReceiver = (AlarmBroadcastReceiver) target;
                alarmBroadcastReceiver.groupStore = (GroupRepository) this.component.mapDelegate.get();
                alarmBroadcastReceiver.chatStore = (ChatRepository) this.component.serviceProvider.get();
                alarmBroadcastReceiver.session = (MasterRepo) this.component.clientDelegate.get();
                PushNotifier notifier = (PushNotifier) this.component.radioProvider.get();
                return;

            case 3:

                // Assigned through a BaseLocationService reference, which compiles only because
                // AlarmService is a subtype; the six fields set below therefore belong to
                // BaseLocationService.
                BaseLocationService t = (AlarmService) target;
                t.masterRepository = (MasterRepo) this.component.clientDelegate.get();
                t.placeRepository = (PlaceRepo) this.component.controllerProvider.get();

                t.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                t.userRepository = (UserRepository) this.component.presenterProvider.get();
                t.chatRepository = (ChatRepository) this.component.serviceProvider.get();
                t.socketRepository = (SocketRepository) this.component.viewModelProvider.get();


                return;

            case 4:
                // Besides the six shared repositories, this service gets two more fields below.
                BackgroundCallService backgroundCallService = (BackgroundCallService) target;
                backgroundCallService.masterRepository = (MasterRepo) this.component.clientDelegate.get();
                backgroundCallService.placeRepository = (PlaceRepo) this.component.controllerProvider.get();
                backgroundCallService.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                backgroundCallService.userRepository = (UserRepository) this.component.presenterProvider.get();
                backgroundCallService.chatRepository = (ChatRepository) this.component.serviceProvider.get();
                backgroundCallService.socketRepository = (SocketRepository) this.component.viewModelProvider.get();

                backgroundCallService.callActionDispatcher = (VoipRepository) this.component.eventProvider.get();
                // ChatRepository is read a second time for messageStore, so chatRepository and
                // messageStore hold the same object only if serviceProvider returns the same one
                // each time.
                backgroundCallService.messageStore = (ChatRepository) this.component.serviceProvider.get();
                GroupRepository groupRepository = (GroupRepository) this.component.mapDelegate.get();


                return;

            case 5:

                // Same six fields from the same six providers as cases 3 and 10; only the cast
                // target differs.
                BaseLocationService bl = (BackgroundLocationService) target;
                bl.masterRepository = (MasterRepo) this.component.clientDelegate.get();
                bl.placeRepository = (PlaceRepo) this.component.controllerProvider.get();
                bl.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                bl.userRepository = (UserRepository) this.component.presenterProvider.get();
                bl.chatRepository = (ChatRepository) this.component.serviceProvider.get();
                bl.socketRepository = (SocketRepository) this.component.viewModelProvider.get();


                return;

            case 6:

                BackgroundRadioNannyService backgroundRadioNannyService = (BackgroundRadioNannyService) target;
                backgroundRadioNannyService.masterRepository = (MasterRepo) this.component.clientDelegate.get();
                backgroundRadioNannyService.placeRepository = (PlaceRepo) this.component.controllerProvider.get();
                backgroundRadioNannyService.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                backgroundRadioNannyService.userRepository = (UserRepository) this.component.presenterProvider.get();
                backgroundRadioNannyService.chatRepository = (ChatRepository) this.component.serviceProvider.get();
                backgroundRadioNannyService.socketRepository = (SocketRepository) this.component.viewModelProvider.get();
                // The VoipRepository goes into appComponents, from the same eventProvider that
                // fills callActionDispatcher in case 4.
                backgroundRadioNannyService.appComponents  = (VoipRepository) this.component.eventProvider.get();
                return;


            case 7:

                BatteryLevelReceiver batteryLevelReceiver = (BatteryLevelReceiver) target;
                // The battery receiver needs only the MasterRepo, stored under the field name
                // repository.
                batteryLevelReceiver.repository = (MasterRepo) this.component.clientDelegate.get();

                return;


            case 8:

                BootDeviceReceiver bootDeviceReceiver = (BootDeviceReceiver) target;
                // The boot receiver gets the group repository first and the master repository
                // second.
                bootDeviceReceiver.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                bootDeviceReceiver.masterRepository = (MasterRepo) this.component.clientDelegate.get();

                return;

            case 9:

                // baseActivity is declared here and reused by every later activity case, because a
                // switch body is one scope; each case assigns it before use, but deleting this
                // case would stop those later cases from compiling.
                BaseActivity baseActivity = (ChatActivity) target;
                // The activity gets whatever createInjector returns for this component.
                baseActivity.component = this.component.createInjector();
                // rootStore must yield a ViewModelProvider.Factory, the androidx type that creates
                // view models, or this cast throws.
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 10:
                // Same six-repository injection as the AlarmService and BackgroundLocationService
                // cases.
                BaseLocationService bl2 = (DrivingAndWalkingLocationService) target;
                bl2.masterRepository = (MasterRepo) this.component.clientDelegate.get();
                bl2.placeRepository = (PlaceRepo) this.component.controllerProvider.get();
                bl2.groupRepository = (GroupRepository) this.component.mapDelegate.get();
                bl2.userRepository = (UserRepository) this.component.presenterProvider.get();
                bl2.chatRepository = (ChatRepository) this.component.serviceProvider.get();
                bl2.socketRepository = (SocketRepository) this.component.viewModelProvider.get();

                return;

            case 11:

                // Uses the baseActivity variable declared in case 9, with the same two
                // assignments.
                baseActivity = (FirstGroupActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 12:

                // Only the cast runs here, so no field is set, but a target of another class still
                // fails with ClassCastException.
                FullscreenImageActivity fullscreenImageActivity = (FullscreenImageActivity) target;


                return;

            case 13:

                baseActivity = (MapActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 14:

                baseActivity = (MembersActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 15:

                MyPushService myPushService = (MyPushService) target;
                // The push service gets only the MasterRepo as session.
                myPushService.session = (MasterRepo) this.component.clientDelegate.get();

                return;

            case 16:

                baseActivity = (OnboardActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 17:

                baseActivity = (PinActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 18:

                baseActivity = (PremiumNewActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 19:

                PushMessagesReceiver pushMessagesReceiver = (PushMessagesReceiver) target;
                // The receiver's session comes from the master provider.
                pushMessagesReceiver.session = (MasterRepo) this.component.clientDelegate.get();
                PlaceRepo ctlr = (PlaceRepo) this.component.controllerProvider.get();
                GroupRepository gm = (GroupRepository) this.component.mapDelegate.get();
                UserRepository ps = (UserRepository) this.component.presenterProvider.get();
                ChatRepository ds = (ChatRepository) this.component.serviceProvider.get();
                // syncComponents takes the SocketRepository from viewModelProvider.
                pushMessagesReceiver.syncComponents = (SocketRepository) this.component.viewModelProvider.get();
                TaskRepository taskRepository = (TaskRepository) this.component.routerProvider.get();
                PeerVoipViewModel peerRepository = (PeerVoipViewModel) this.component.dispatchProvider.get();
                GroupVoipViewModel groupVoipViewModel = (GroupVoipViewModel) this.component.streamProvider.get();


                return;

            case 20:

                baseActivity = (RadioNannyActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 21:

                baseActivity = (SelectGroupActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 22:

                baseActivity = (SettingsActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 23:

                baseActivity = (SplashActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 24:

                baseActivity = (TasksActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 25:

                baseActivity = (VoIpActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 27:

                // Ids jump from 25 to 27 here, so an injector built with id 26 takes the default
                // branch and expects a WelcomeActivity.
                baseActivity = (WebViewActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 28:

                baseActivity = (RestoreAccountActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            case 29:

                baseActivity = (RadioNannyStartActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;

            // Every id not matched above, including negatives and anything over 29, ends here and
            // must be a WelcomeActivity.
            default:

                baseActivity = (WelcomeActivity) target;
                baseActivity.component = this.component.createInjector();
                baseActivity.viewModelFactory = (ViewModelProvider.Factory) this.component.rootStore.get();

                return;
        }

    }
}
