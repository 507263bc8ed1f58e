/*
 * Wires the app's object graph for Dagger: Builder checks the two required modules and fills in
 * defaults for the rest, then the AppComponentImpl constructor links every binding into lazy
 * providers, caching most with DoubleCheck and breaking dependency cycles with DelegateFactory.
 * The constructor itself makes no get() call; instances appear when inject(App) or a subcomponent
 * reads a provider. Activities, services and receivers are dispatched through
 * createActivityInjector, whose class map leads to a factory that makes a per-class subcomponent.
 * That subcomponent's inject copies shared singletons from AppComponentImpl into the target's
 * fields, and activities also get one cached ViewModelProvider.Factory backed by a class-keyed map
 * of view model providers.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.App;
import ai.myfamily.android.core.repo.ChatRepository;
import ai.myfamily.android.core.repo.MasterRepository;
import ai.myfamily.android.core.repo.OldUserRepository;
import ai.myfamily.android.core.repo.PlaceRepository;
import ai.myfamily.android.core.repo.Repository;
import ai.myfamily.android.core.repo.groups.GroupEventListener;
import ai.myfamily.android.core.repo.groups.OldGroupRepository;
import ai.myfamily.android.core.repo.task.TaskEventListener;
import ai.myfamily.android.core.services.ActivityRecognizedReceiverGMS;
import ai.myfamily.android.core.services.ActivityRecognizedReceiverHMS;
import ai.myfamily.android.core.services.AlarmBroadcastReceiver;
import ai.myfamily.android.core.services.AlarmService;
import ai.myfamily.android.core.services.BackgroundLocationService;
import ai.myfamily.android.core.services.BatteryLevelReceiver;
import ai.myfamily.android.core.services.BootDeviceReceiver;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;
import ai.myfamily.android.core.services.MyPushService;
import ai.myfamily.android.core.services.PushMessagesReceiver;
import ai.myfamily.android.core.utils.PushSender;
import ai.myfamily.android.view.activities.PinActivity;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.chat.FullscreenImageActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.onboard.WelcomeActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.task.TaskActivity;
import ai.myfamily.android.view.compose.feedback.FeedbackViewModel;
import ai.myfamily.android.view.compose.feedback.FeedbackViewModel_Factory;
import ai.myfamily.android.view.compose.profile.ProfileViewModel;
import ai.myfamily.android.view.compose.profile.ProfileViewModel_Factory;
import ai.myfamily.android.viewmodel.BaseViewModel;
import ai.myfamily.android.viewmodel.BaseViewModel_Factory;
import ai.myfamily.android.viewmodel.ChatViewModel;
import ai.myfamily.android.viewmodel.ChatViewModel_Factory;
import ai.myfamily.android.viewmodel.GroupViewModel;
import ai.myfamily.android.viewmodel.GroupViewModel_Factory;
import ai.myfamily.android.viewmodel.HistoryViewModel;
import ai.myfamily.android.viewmodel.HistoryViewModel_Factory;
import ai.myfamily.android.viewmodel.MapViewModel;
import ai.myfamily.android.viewmodel.MapViewModel_Factory;
import ai.myfamily.android.viewmodel.MasterViewModel;
import ai.myfamily.android.viewmodel.MasterViewModel_Factory;
import ai.myfamily.android.viewmodel.PinViewModel;
import ai.myfamily.android.viewmodel.PinViewModel_Factory;
import ai.myfamily.android.viewmodel.UserSettingsViewModel;
import ai.myfamily.android.viewmodel.UserSettingsViewModel_Factory;
import ai.myfamily.android.viewmodel.UserViewModel;
import ai.myfamily.android.viewmodel.UserViewModel_Factory;
import ai.myfamily.android.viewmodel.ViewModelFactory_Factory;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkerFactory;

import coil3.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.OkHttp3Downloader;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;

import net.ixvilix.android.file.repo.CoilFileRepository;
import net.ixvilix.android.groups.data.api.GroupRepository;
import net.ixvilix.android.groups.data.impl.GroupDatabaseDatasourceImpl_Factory;
import net.ixvilix.android.groups.presentation.app_bar.GroupStateViewModel;
import net.ixvilix.android.groups.presentation.app_bar.GroupStateViewModel_Factory;
import net.ixvilix.android.groups.presentation.create.GroupCreateViewModelImpl;
import net.ixvilix.android.groups.presentation.create.GroupCreateViewModelImpl_Factory;
import net.ixvilix.android.groups.presentation.edit.GroupEditViewModel;
import net.ixvilix.android.groups.presentation.edit.GroupEditViewModel_Factory;
import net.ixvilix.android.groups.presentation.first_group.FirstGroupViewModel;
import net.ixvilix.android.groups.presentation.first_group.FirstGroupViewModel_Factory;
import net.ixvilix.android.groups.presentation.invite.GroupInviteViewModel;
import net.ixvilix.android.groups.presentation.invite.GroupInviteViewModel_Factory;
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModelImpl;
import net.ixvilix.android.groups.presentation.join.GroupJoinViewModelImpl_Factory;
import net.ixvilix.android.groups.presentation.list.GroupListViewModel;
import net.ixvilix.android.groups.presentation.list.GroupListViewModel_Factory;
import net.ixvilix.android.task.data.api.TaskDatabaseDataSource;
import net.ixvilix.android.task.data.api.TaskNetworkDataSource;
import net.ixvilix.android.users.presentation.list.MemberListViewModel;
import net.ixvilix.android.users.presentation.list.MemberListViewModel_Factory;
import net.ixvilix.android.users.presentation.welcome.WelcomeViewModel;
import net.ixvilix.android.users.presentation.welcome.WelcomeViewModel_Factory;
import net.ixvilix.android.voip.data.api.SocketHolder;
import net.ixvilix.android.voip.data.api.VoIpDatabaseDataSource;
import net.ixvilix.android.voip.data.api.VoIpNetworkDataSource;

/**
 * Container for the component implementation, its Builder and one Factory/Impl pair per injectable
 * Android class; the outer class has no state of its own.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Pattern repeated for every Android class below: the Factory keeps the component, and create()
   * returns a new SubcomponentImpl sharing it, so each injection gets a fresh subcomponent while
   * the singletons stay those of the one AppComponentImpl.
   */
  public static final class ActivityRecognizedReceiverGMSSubcomponentFactory implements BroadcastsModule_ContributesActivityRecognizedReceiverGMS.ActivityRecognizedReceiverGMSSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ActivityRecognizedReceiverGMSSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(ActivityRecognizedReceiverGMS instance) {
      return new ActivityRecognizedReceiverGMSSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the GMS activity-recognition receiver; its only work is to hand over the
   * component's MasterRepository.
   */
  public static final class ActivityRecognizedReceiverGMSSubcomponentImpl implements BroadcastsModule_ContributesActivityRecognizedReceiverGMS.ActivityRecognizedReceiverGMSSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ActivityRecognizedReceiverGMSSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(ActivityRecognizedReceiverGMS activityRecognizedReceiverGMS) {
      // masterRepository is a DelegateFactory over a DoubleCheck, so this returns the one cached
      // MasterRepository; the cast is checked only at run time because the field is a raw
      // Provider, and a binding of another type would throw ClassCastException here.
      activityRecognizedReceiverGMS.masterRepository = (MasterRepository) appComponent.masterRepository.get();
    }
  }

  public static final class ActivityRecognizedReceiverHMSSubcomponentFactory implements BroadcastsModule_ContributesActivityRecognizedReceiverHMS.ActivityRecognizedReceiverHMSSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ActivityRecognizedReceiverHMSSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(ActivityRecognizedReceiverHMS instance) {
      return new ActivityRecognizedReceiverHMSSubcomponentImpl(appComponent);
    }
  }

  /**
   * Mirrors the GMS pair above for the HMS receiver, injecting the same single MasterRepository
   * instance.
   */
  public static final class ActivityRecognizedReceiverHMSSubcomponentImpl implements BroadcastsModule_ContributesActivityRecognizedReceiverHMS.ActivityRecognizedReceiverHMSSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ActivityRecognizedReceiverHMSSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(ActivityRecognizedReceiverHMS activityRecognizedReceiverHMS) {
      activityRecognizedReceiverHMS.masterRepository = (MasterRepository) appComponent.masterRepository.get();
    }
  }

  public static final class AlarmBroadcastReceiverSubcomponentFactory implements BroadcastsModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public AlarmBroadcastReceiverSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(AlarmBroadcastReceiver instance) {
      return new AlarmBroadcastReceiverSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the alarm broadcast receiver, which needs the most varied set among the
   * receivers: new-style groups, tasks, chat, master state and push sending.
   */
  public static final class AlarmBroadcastReceiverSubcomponentImpl implements BroadcastsModule_ContributesAlarmBroadcastReceiver.AlarmBroadcastReceiverSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public AlarmBroadcastReceiverSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(AlarmBroadcastReceiver alarmBroadcastReceiver) {
      // Unlike BootDeviceReceiver, this receiver's groupRepository gets the newer GroupRepository
      // singleton rather than OldGroupRepository; the five reads are independent, so reordering
      // them changes only which singleton is built first.
      alarmBroadcastReceiver.groupRepository = (GroupRepository) appComponent.groupRepository.get();
      alarmBroadcastReceiver.tasksDatabaseDataSource = (TaskDatabaseDataSource) appComponent.tasksDatabaseDataSource.get();
      alarmBroadcastReceiver.chatRepository = (ChatRepository) appComponent.chatRepository.get();
      alarmBroadcastReceiver.masterRepository = (MasterRepository) appComponent.masterRepository.get();
      alarmBroadcastReceiver.pushSender = (PushSender) appComponent.pushSender.get();
    }
  }

  public static final class AlarmServiceSubcomponentFactory implements ServicesModule_ContributesAlarmService.AlarmServiceSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public AlarmServiceSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(AlarmService instance) {
      return new AlarmServiceSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for AlarmService; the same six-repository set is injected by
   * BackgroundLocationService and DrivingAndWalkingLocationService.
   */
  public static final class AlarmServiceSubcomponentImpl implements ServicesModule_ContributesAlarmService.AlarmServiceSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public AlarmServiceSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(AlarmService alarmService) {
      // Note the field types: groupRepository receives the OldGroupRepository binding and
      // userRepository the OldUserRepository binding, not the newer group and user repositories.
      alarmService.masterRepository = (MasterRepository) appComponent.masterRepository.get();
      alarmService.placeRepository = (PlaceRepository) appComponent.placeRepository.get();
      alarmService.groupRepository = (OldGroupRepository) appComponent.oldGroupRepository.get();
      alarmService.userRepository = (OldUserRepository) appComponent.oldUserRepository.get();
      alarmService.chatRepository = (ChatRepository) appComponent.chatRepository.get();
      alarmService.repository = (Repository) appComponent.repository.get();
    }
  }

  public static final class BackgroundLocationServiceSubcomponentFactory implements ServicesModule_ContributesBackgroundLocationService.BackgroundLocationServiceSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BackgroundLocationServiceSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(BackgroundLocationService instance) {
      return new BackgroundLocationServiceSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the background location service, with the same six assignments as
   * AlarmService.
   */
  public static final class BackgroundLocationServiceSubcomponentImpl implements ServicesModule_ContributesBackgroundLocationService.BackgroundLocationServiceSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BackgroundLocationServiceSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(BackgroundLocationService backgroundLocationService) {
      // Every value is read through a cached provider, so this service and the other two
      // location-related services hold identical repository instances.
      backgroundLocationService.masterRepository = (MasterRepository) appComponent.masterRepository.get();
      backgroundLocationService.placeRepository = (PlaceRepository) appComponent.placeRepository.get();
      backgroundLocationService.groupRepository = (OldGroupRepository) appComponent.oldGroupRepository.get();
      backgroundLocationService.userRepository = (OldUserRepository) appComponent.oldUserRepository.get();
      backgroundLocationService.chatRepository = (ChatRepository) appComponent.chatRepository.get();
      backgroundLocationService.repository = (Repository) appComponent.repository.get();
    }
  }

  public static final class BatteryLevelReceiverSubcomponentFactory implements ServicesModule_ContributesBatteryLevelReceiver.BatteryLevelReceiverSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BatteryLevelReceiverSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(BatteryLevelReceiver instance) {
      return new BatteryLevelReceiverSubcomponentImpl(appComponent);
    }
  }

  /**
   * Battery receiver subcomponent, listed under ServicesModule rather than BroadcastsModule, and
   * injecting only MasterRepository.
   */
  public static final class BatteryLevelReceiverSubcomponentImpl implements ServicesModule_ContributesBatteryLevelReceiver.BatteryLevelReceiverSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BatteryLevelReceiverSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(BatteryLevelReceiver batteryLevelReceiver) {
      batteryLevelReceiver.masterRepository = (MasterRepository) appComponent.masterRepository.get();
    }
  }

  public static final class BootDeviceReceiverSubcomponentFactory implements BroadcastsModule_ContributesBootDeviceReceiver.BootDeviceReceiverSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BootDeviceReceiverSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(BootDeviceReceiver instance) {
      return new BootDeviceReceiverSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the boot receiver, which gets old-style groups, the task database source and
   * master state.
   */
  public static final class BootDeviceReceiverSubcomponentImpl implements BroadcastsModule_ContributesBootDeviceReceiver.BootDeviceReceiverSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public BootDeviceReceiverSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(BootDeviceReceiver bootDeviceReceiver) {
      // groupRepository here is the OldGroupRepository, while tasksDatabaseDataSource is the same
      // TaskDatabaseDataSource singleton that AlarmBroadcastReceiver and App receive.
      bootDeviceReceiver.groupRepository = (OldGroupRepository) appComponent.oldGroupRepository.get();
      bootDeviceReceiver.tasksDatabaseDataSource = (TaskDatabaseDataSource) appComponent.tasksDatabaseDataSource.get();
      bootDeviceReceiver.masterRepository = (MasterRepository) appComponent.masterRepository.get();
    }
  }

  public static final class ChatActivitySubcomponentFactory implements ActivitiesModule_ContributesChatActivity.ChatActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ChatActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(ChatActivity instance) {
      return new ChatActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for ChatActivity; it sets the same two fields that every activity subcomponent
   * below sets.
   */
  public static final class ChatActivitySubcomponentImpl implements ActivitiesModule_ContributesChatActivity.ChatActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public ChatActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(ChatActivity chatActivity) {
      // Each injection gets a new DispatchingAndroidInjector from createActivityInjector, rebuilt
      // over the same 23 long-lived provider fields, so the activity owns its injector but
      // dispatches through the same class map as App.
      chatActivity.androidInjector = appComponent.createActivityInjector();
      // viewModelFactoryProvider is wrapped in DoubleCheck, so every activity receives the same
      // ViewModelProvider.Factory instance.
      chatActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class DrivingAndWalkingLocationServiceSubcomponentFactory implements ServicesModule_ContributesDrivingAndWalkingService.DrivingAndWalkingLocationServiceSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DrivingAndWalkingLocationServiceSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(DrivingAndWalkingLocationService instance) {
      return new DrivingAndWalkingLocationServiceSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the driving-and-walking location service; it shares the six-singleton set
   * with AlarmService.
   */
  public static final class DrivingAndWalkingLocationServiceSubcomponentImpl implements ServicesModule_ContributesDrivingAndWalkingService.DrivingAndWalkingLocationServiceSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public DrivingAndWalkingLocationServiceSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(DrivingAndWalkingLocationService drivingAndWalkingLocationService) {
      drivingAndWalkingLocationService.masterRepository = (MasterRepository) appComponent.masterRepository.get();
      drivingAndWalkingLocationService.placeRepository = (PlaceRepository) appComponent.placeRepository.get();
      drivingAndWalkingLocationService.groupRepository = (OldGroupRepository) appComponent.oldGroupRepository.get();
      drivingAndWalkingLocationService.userRepository = (OldUserRepository) appComponent.oldUserRepository.get();
      drivingAndWalkingLocationService.chatRepository = (ChatRepository) appComponent.chatRepository.get();
      drivingAndWalkingLocationService.repository = (Repository) appComponent.repository.get();
    }
  }

  /**
   * No component is kept here, since the subcomponent this creates has nothing to read from the
   * graph.
   */
  public static final class FullscreenImageActivitySubcomponentFactory implements ActivitiesModule_ContributesFullscreenImageActivity.FullscreenImageActivitySubcomponent.Factory {
    @Override
    public final AndroidInjector create(FullscreenImageActivity instance) {
      return new FullscreenImageActivitySubcomponentImpl();
    }
  }

  public static final class FullscreenImageActivitySubcomponentImpl implements ActivitiesModule_ContributesFullscreenImageActivity.FullscreenImageActivitySubcomponent {
    // This activity has no injected members.
    @Override
    public final void inject(FullscreenImageActivity fullscreenImageActivity) {
    }
  }

  public static final class MapActivitySubcomponentFactory implements ActivitiesModule_ContributesMapActivity.MapActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MapActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(MapActivity instance) {
      return new MapActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * MapActivity subcomponent: a fresh injector plus the shared view model factory, as for
   * ChatActivity.
   */
  public static final class MapActivitySubcomponentImpl implements ActivitiesModule_ContributesMapActivity.MapActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MapActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(MapActivity mapActivity) {
      mapActivity.androidInjector = appComponent.createActivityInjector();
      mapActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class MembersActivitySubcomponentFactory implements ActivitiesModule_ContributesMembersActivity.MembersActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MembersActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(MembersActivity instance) {
      return new MembersActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * MembersActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class MembersActivitySubcomponentImpl implements ActivitiesModule_ContributesMembersActivity.MembersActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MembersActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(MembersActivity membersActivity) {
      membersActivity.androidInjector = appComponent.createActivityInjector();
      membersActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class MyPushServiceSubcomponentFactory implements ServicesModule_ContributesMyFirebasePushService.MyPushServiceSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MyPushServiceSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(MyPushService instance) {
      return new MyPushServiceSubcomponentImpl(appComponent);
    }
  }

  /**
   * Push service subcomponent; like the battery and recognition receivers, it needs only
   * MasterRepository.
   */
  public static final class MyPushServiceSubcomponentImpl implements ServicesModule_ContributesMyFirebasePushService.MyPushServiceSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public MyPushServiceSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(MyPushService myPushService) {
      myPushService.masterRepository = (MasterRepository) appComponent.masterRepository.get();
    }
  }

  public static final class OnboardActivitySubcomponentFactory implements ActivitiesModule_ContributesOnboardActivity.OnboardActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public OnboardActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(OnboardActivity instance) {
      return new OnboardActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * OnboardActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class OnboardActivitySubcomponentImpl implements ActivitiesModule_ContributesOnboardActivity.OnboardActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public OnboardActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(OnboardActivity onboardActivity) {
      onboardActivity.androidInjector = appComponent.createActivityInjector();
      onboardActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class PinActivitySubcomponentFactory implements ActivitiesModule_ContributesPinActivity.PinActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PinActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(PinActivity instance) {
      return new PinActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * PinActivity subcomponent: fresh injector, shared cached view model factory.
   */
  public static final class PinActivitySubcomponentImpl implements ActivitiesModule_ContributesPinActivity.PinActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PinActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(PinActivity pinActivity) {
      pinActivity.androidInjector = appComponent.createActivityInjector();
      pinActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class PremiumNewActivitySubcomponentFactory implements ActivitiesModule_ContributesPremiumNewActivity.PremiumNewActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PremiumNewActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(PremiumNewActivity instance) {
      return new PremiumNewActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * PremiumNewActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class PremiumNewActivitySubcomponentImpl implements ActivitiesModule_ContributesPremiumNewActivity.PremiumNewActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PremiumNewActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(PremiumNewActivity premiumNewActivity) {
      premiumNewActivity.androidInjector = appComponent.createActivityInjector();
      premiumNewActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class PushMessagesReceiverSubcomponentFactory implements ServicesModule_ContributesPushMessagesReceiver.PushMessagesReceiverSubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PushMessagesReceiverSubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(PushMessagesReceiver instance) {
      return new PushMessagesReceiverSubcomponentImpl(appComponent);
    }
  }

  /**
   * Subcomponent for the push message receiver, which keeps two values but triggers construction
   * of more singletons.
   */
  public static final class PushMessagesReceiverSubcomponentImpl implements ServicesModule_ContributesPushMessagesReceiver.PushMessagesReceiverSubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public PushMessagesReceiverSubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(PushMessagesReceiver pushMessagesReceiver) {
      pushMessagesReceiver.masterRepository = (MasterRepository) appComponent.masterRepository.get();
      // The remaining singletons are created here even though the receiver does not keep them.
      PlaceRepository placeRepository = (PlaceRepository) appComponent.placeRepository.get();
      GroupEventListener groupEventListener = (GroupEventListener) appComponent.groupEventListener.get();
      OldUserRepository oldUserRepository = (OldUserRepository) appComponent.oldUserRepository.get();
      ChatRepository chatRepository = (ChatRepository) appComponent.chatRepository.get();
      // repository is the second value the receiver keeps; every read goes through DoubleCheck,
      // directly or behind a DelegateFactory, so repeated injections hand back the same instances.
      pushMessagesReceiver.repository = (Repository) appComponent.repository.get();
      // tasksRepository is read through its TaskEventListener type, matching the eager read in
      // inject(App).
      TaskEventListener taskEventListener = (TaskEventListener) appComponent.tasksRepository.get();
    }
  }

  public static final class SelectGroupActivitySubcomponentFactory implements ActivitiesModule_ContributesSelectGroupActivity.SelectGroupActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SelectGroupActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(SelectGroupActivity instance) {
      return new SelectGroupActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * SelectGroupActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class SelectGroupActivitySubcomponentImpl implements ActivitiesModule_ContributesSelectGroupActivity.SelectGroupActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SelectGroupActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(SelectGroupActivity selectGroupActivity) {
      selectGroupActivity.androidInjector = appComponent.createActivityInjector();
      selectGroupActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class SettingsActivitySubcomponentFactory implements ActivitiesModule_ContributesSettingsActivity.SettingsActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SettingsActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(SettingsActivity instance) {
      return new SettingsActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * SettingsActivity subcomponent: fresh injector, shared cached view model factory.
   */
  public static final class SettingsActivitySubcomponentImpl implements ActivitiesModule_ContributesSettingsActivity.SettingsActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SettingsActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(SettingsActivity settingsActivity) {
      settingsActivity.androidInjector = appComponent.createActivityInjector();
      settingsActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class SplashActivitySubcomponentFactory implements ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SplashActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(SplashActivity instance) {
      return new SplashActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * SplashActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class SplashActivitySubcomponentImpl implements ActivitiesModule_ContributesSplashActivity.SplashActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public SplashActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(SplashActivity splashActivity) {
      splashActivity.androidInjector = appComponent.createActivityInjector();
      splashActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class TaskActivitySubcomponentFactory implements ActivitiesModule_ContributesTasksActivity.TaskActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public TaskActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(TaskActivity instance) {
      return new TaskActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * TaskActivity subcomponent with the same two assignments as ChatActivity.
   */
  public static final class TaskActivitySubcomponentImpl implements ActivitiesModule_ContributesTasksActivity.TaskActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public TaskActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(TaskActivity taskActivity) {
      taskActivity.androidInjector = appComponent.createActivityInjector();
      taskActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  public static final class WelcomeActivitySubcomponentFactory implements ActivitiesModule_ContributesWelcomeActivity.WelcomeActivitySubcomponent.Factory {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public WelcomeActivitySubcomponentFactory(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(WelcomeActivity instance) {
      return new WelcomeActivitySubcomponentImpl(appComponent);
    }
  }

  /**
   * WelcomeActivity subcomponent: fresh injector, shared cached view model factory.
   */
  public static final class WelcomeActivitySubcomponentImpl implements ActivitiesModule_ContributesWelcomeActivity.WelcomeActivitySubcomponent {
    public final DaggerAppComponent.AppComponentImpl appComponent;

    public WelcomeActivitySubcomponentImpl(DaggerAppComponent.AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public final void inject(WelcomeActivity welcomeActivity) {
      welcomeActivity.androidInjector = appComponent.createActivityInjector();
      welcomeActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    }
  }

  /**
   * Modules are supplied by assigning these public fields before build(); each build() call makes
   * a separate AppComponentImpl with its own set of singletons.
   */
  public static final class Builder {
    public AppModule appModule;

    public RoomModule roomModule;

    public CryptoModule cryptoModule;

    public RepositoryModule repositoryModule;

    public NetModule netModule;

    public WorkerModule workerModule;

    public PicassoModule picassoModule;

    /**
     * Example: with appModule set and roomModule left null, build() throws IllegalStateException
     * whose message is RoomModule's canonical name followed by " must be set"; appModule is
     * checked first, so when both are null only its message appears.
     */
    public final AppComponent build() {
      if (appModule == null) {
        // Both required checks run before any default is filled in, so a failed build leaves the
        // optional fields untouched.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      } else if (roomModule == null) {
        throw new IllegalStateException(RoomModule.class.getCanonicalName() + " must be set");
      } else {
        // The remaining five modules are optional: a null one is replaced by a default instance
        // and written back to this Builder, so a later build() reuses that same module object.
        if(cryptoModule == null) {
            cryptoModule = new CryptoModule();
        }

        if(repositoryModule == null) {
            repositoryModule = new RepositoryModule();
        }

        if(netModule == null) {
            netModule = new NetModule();
        }

        if(workerModule == null) {
            workerModule = new WorkerModule();
        }

        if(picassoModule == null) {
            picassoModule = new PicassoModule();
        }

        return new DaggerAppComponent.AppComponentImpl(appModule, roomModule, cryptoModule, repositoryModule, netModule, workerModule, picassoModule);
      }
    }
  }

  /**
   * Holds one provider per binding; all fields are final and assigned once in the constructor, so
   * the graph's shape is fixed after construction and only the instances behind the providers
   * appear later.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Self reference read by the numbered provider classes as appComponent.component; it is always
     * this same object.
     */
    public final DaggerAppComponent.AppComponentImpl component = this;

    /**
     * The 23 injector-factory providers are created with the component; each get() on one makes a
     * new subcomponent factory, and createActivityInjector puts all of them in its class map.
     */
    public final Provider splashActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$1(this);

    public final Provider mapActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$2(this);

    public final Provider chatActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$3(this);

    public final Provider taskActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$4(this);

    public final Provider settingsActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$5(this);

    public final Provider fullscreenImageActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$6(this);

    public final Provider pinActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$7(this);

    public final Provider premiumNewActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$8(this);

    public final Provider onboardActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$9(this);

    public final Provider welcomeActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$10(this);

    public final Provider membersActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$11(this);

    public final Provider firstGroupActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$12(this);

    public final Provider selectGroupActivityFactoryProvider = new DaggerAppComponent$AppComponentImpl$13(this);

    public final Provider myPushServiceFactoryProvider = new DaggerAppComponent$AppComponentImpl$14(this);

    public final Provider drivingAndWalkingServiceFactoryProvider = new DaggerAppComponent$AppComponentImpl$15(this);

    public final Provider alarmServiceFactoryProvider = new DaggerAppComponent$AppComponentImpl$16(this);

    public final Provider batteryLevelReceiverFactoryProvider = new DaggerAppComponent$AppComponentImpl$17(this);

    public final Provider pushMessagesReceiverFactoryProvider = new DaggerAppComponent$AppComponentImpl$18(this);

    public final Provider backgroundLocationServiceFactoryProvider = new DaggerAppComponent$AppComponentImpl$19(this);

    public final Provider alarmBroadcastReceiverFactoryProvider = new DaggerAppComponent$AppComponentImpl$20(this);

    public final Provider bootDeviceReceiverFactoryProvider = new DaggerAppComponent$AppComponentImpl$21(this);

    public final Provider activityRecognizedReceiverHmsFactoryProvider = new DaggerAppComponent$AppComponentImpl$22(this);

    public final Provider activityRecognizedReceiverGmsFactoryProvider = new DaggerAppComponent$AppComponentImpl$23(this);

    /**
     * Every raw Provider field from here on holds a DoubleCheck, so each yields one instance per
     * AppComponentImpl; fields typed DelegateFactory or by a concrete factory class get no
     * DoubleCheck at the field itself.
     */
    public final Provider application;

    /**
     * Typed as a concrete factory and left unwrapped, so no caching is added here, though it reads
     * the cached application provider.
     */
    public final AppModule_ProvidesContextFactory context;

    /**
     * Also unwrapped; the network, crypto and repository factories receive this provider rather
     * than a resolved value.
     */
    public final NetModule_ProvideGsonFactory gson;

    public final Provider database;

    public final Provider masterDao;

    public final Provider jwtTokenDataSource;

    /**
     * Placeholder for the network client binding: the API factories are handed it before its real
     * factory exists, and the constructor fills it with setDelegate.
     */
    public final DelegateFactory apiDelegate;

    public final Provider userApi;

    public final Provider userApiOld;

    public final Provider authDataSource;

    public final Provider socketMessageDao;

    public final Provider webSocket;

    public final Provider executor;

    public final Provider voIpSocketDataSource;

    public final Provider voIpStatusPresenter;

    /**
     * repository, masterRepository, oldGroupRepository and userRepository are DelegateFactory
     * placeholders because they depend on one another in a cycle; for example, repository's
     * factory takes masterRepository and masterRepository's takes repository.
     */
    public final DelegateFactory repository;

    public final DelegateFactory masterRepository;

    public final Provider userDao;

    public final Provider stringResolver;

    public final Provider preKeyDao;

    public final Provider signedPreKeyDao;

    public final Provider sessionDao;

    public final Provider identityKeyDao;

    public final Provider identityKeyPairDao;

    public final Provider senderKeyDao;

    public final Provider signalStore;

    public final Provider cryptoProvider;

    public final Provider groupDao;

    public final Provider chatMessageDao;

    public final DelegateFactory oldGroupRepository;

    public final DelegateFactory userRepository;

    /**
     * Unlike userRepository, the old user repository is not in the cycle's placeholder set; it is
     * an ordinary cached provider built from the placeholders.
     */
    public final Provider oldUserRepository;

    public final Provider placesDao;

    public final Provider placeRepository;

    public final Provider pushSender;

    public final Provider chatRepository;

    public final Provider taskDao;

    public final Provider groupUserDataSource;

    public final Provider groupDatabaseDatasource;

    public final Provider tasksDatabaseDataSource;

    public final Provider groupMainModuleDataSource;

    public final Provider groupApi;

    public final Provider groupApiOld;

    public final Provider groupNetworkDataSource;

    /**
     * Unwrapped second binding over the same groupDao and groupUserDataSource as the cached
     * groupDatabaseDatasource; only groupRepository's factory receives it.
     */
    public final GroupDatabaseDatasourceImpl_Factory groupDatabaseDatasourceImplProvider;

    public final Provider groupRepository;

    public final Provider groupMembersDataSource;

    public final Provider userSocketDataSource;

    public final Provider myLocationDao;

    public final Provider tasksNetworkDataSource;

    public final Provider alarmServiceStarter;

    public final Provider groupEventListener;

    public final Provider taskSocketDataSource;

    /**
     * Cached provider whose value is read as TaskEventListener in inject(App) and
     * PushMessagesReceiver.
     */
    public final Provider tasksRepository;

    public final Provider workerFactory;

    public final Provider okHttp3Downloader;

    public final Provider api;

    public final Provider apiOld;

    public final Provider networkDataSource;

    public final Provider imageUploader;

    public final Provider imageRepository;

    public final Provider fileCacheDataSource;

    public final Provider databaseDataSource;

    public final Provider socketHolder;

    public final Provider fileApi;

    public final Provider fileApiOld;

    public final Provider coilFileRepository;

    public final Provider imageLoader;

    public final Provider promoPlaceRepository;

    /**
     * View model factories are stored unwrapped, so the component adds no caching to them; the
     * class map built at the end of the constructor refers to these fields.
     */
    public final GroupViewModel_Factory groupViewModelFactoryProvider;

    public final MasterViewModel_Factory masterViewModelFactoryProvider;

    public final BaseViewModel_Factory baseViewModelFactoryProvider;

    public final Provider mapViewModelProvider;

    public final UserViewModel_Factory userViewModelFactoryProvider;

    public final PinViewModel_Factory pinViewModelFactoryProvider;

    public final HistoryViewModel_Factory historyViewModelFactoryProvider;

    public final UserSettingsViewModel_Factory userSettingsViewModelFactoryProvider;

    public final ChatViewModel_Factory chatViewModelFactoryProvider;

    public final MemberListViewModel_Factory memberListViewModelFactoryProvider;

    public final GroupListViewModel_Factory groupListViewModelFactoryProvider;

    public final GroupJoinViewModelImpl_Factory groupJoinViewModelImplProvider;

    public final GroupInviteViewModel_Factory groupInviteViewModelProvider;

    public final Provider groupFileHelper;

    public final GroupEditViewModel_Factory groupEditViewModelProvider;

    public final GroupCreateViewModelImpl_Factory groupCreateViewModelImplProvider;

    public final FirstGroupViewModel_Factory firstGroupViewModelProvider;

    public final GroupStateViewModel_Factory groupStateViewModelProvider;

    public final WelcomeViewModel_Factory welcomeViewModelProvider;

    public final ProfileViewModel_Factory profileViewModelProvider;

    /**
     * Cached view model factory shared by every activity subcomponent; it is built last in the
     * constructor because it needs the complete class map.
     */
    public final Provider viewModelFactoryProvider;

    /**
     * Statement order matters: each factory must receive providers that already exist, so
     * dependencies are assigned before their users, and each DelegateFactory is created before its
     * first use and set before any get() can run.
     */
    public AppComponentImpl(AppModule appModuleParam, RoomModule roomModuleParam,
        CryptoModule cryptoModuleParam, RepositoryModule repositoryModuleParam,
        NetModule netModuleParam, WorkerModule workerModuleParam, PicassoModule picassoModuleParam) {

      // application and database come from the two required modules; context and the DAOs are
      // derived from them.
      this.application = DoubleCheck.provider(new AppModule_ProvidesApplicationFactory(appModuleParam));

      this.context = new AppModule_ProvidesContextFactory(appModuleParam, application);

      this.gson = new NetModule_ProvideGsonFactory(netModuleParam);

      // One cached database; each DAO provider below takes this provider and is cached too.
      this.database = DoubleCheck.provider(new RoomModule_ProvidesDatabaseFactory(roomModuleParam));

      this.masterDao = DoubleCheck.provider(new RoomModule_ProvidesMasterDaoFactory(roomModuleParam, database));

      this.jwtTokenDataSource = DoubleCheck.provider(new RepositoryModule_JwtTokenDataSourceFactory(repositoryModuleParam, masterDao));

      // Created empty so userApi and userApiOld can be wired before the client factory, which
      // itself needs authDataSource built from those two APIs.
      this.apiDelegate = new DelegateFactory<>();

      this.userApi = DoubleCheck.provider(new NetModule_ProvideUserApiFactory(netModuleParam, apiDelegate, gson));

      this.userApiOld = DoubleCheck.provider(new NetModule_ProvideUserApiOldFactory(netModuleParam, apiDelegate, gson));

      this.authDataSource = DoubleCheck.provider(new RepositoryModule_AuthDataSourceFactory(repositoryModuleParam, masterDao, userApi, userApiOld));

      // Closes the cycle client to authDataSource to userApi to client; a get() on apiDelegate
      // before this line would fail, and setDelegate also rejects a second assignment.
      DelegateFactory.setDelegate(apiDelegate, new NetModule_ProvideOkHttpClientFactory(netModuleParam, context, gson, jwtTokenDataSource, authDataSource));

      this.socketMessageDao = DoubleCheck.provider(new RoomModule_ProvidesSocketMessageDAOFactory(roomModuleParam, database));

      // The WebSocket uses the same apiDelegate as the REST APIs, so it reads the client through
      // the now-filled placeholder.
      this.webSocket = DoubleCheck.provider(new NetModule_ProvideWebSocketFactory(netModuleParam, apiDelegate, gson, socketMessageDao));

      this.executor = DoubleCheck.provider(new RepositoryModule_ProvideExecutorFactory(repositoryModuleParam));

      this.voIpSocketDataSource = DoubleCheck.provider(new RepositoryModule_VoIpSocketDataSourceFactory(repositoryModuleParam));

      this.voIpStatusPresenter = DoubleCheck.provider(new RepositoryModule_VoIpStatusPresenterFactory(repositoryModuleParam));

      // Placeholders for repository and masterRepository, filled at the end of the repository
      // section; factories in between take them unresolved.
      this.repository = new DelegateFactory<>();

      this.masterRepository = new DelegateFactory<>();

      this.userDao = DoubleCheck.provider(new RoomModule_ProvidesUserDaoFactory(roomModuleParam, database));

      this.stringResolver = DoubleCheck.provider(new RepositoryModule_StringResolverFactory(repositoryModuleParam, context));

      this.preKeyDao = DoubleCheck.provider(new RoomModule_ProvidesPreKeyDaoFactory(roomModuleParam, database));

      this.signedPreKeyDao = DoubleCheck.provider(new RoomModule_ProvidesSignedPreKeyDaoFactory(roomModuleParam, database));

      this.sessionDao = DoubleCheck.provider(new RoomModule_ProvidesSessionDaoFactory(roomModuleParam, database));

      this.identityKeyDao = DoubleCheck.provider(new RoomModule_ProvidesIdentityKeyDaoFactory(roomModuleParam, database));

      this.identityKeyPairDao = DoubleCheck.provider(new RoomModule_ProvidesIdentityKeyPairDaoFactory(roomModuleParam, database));

      this.senderKeyDao = DoubleCheck.provider(new RoomModule_ProvidesSenderKeyDaoFactory(roomModuleParam, database));

      // The signal store combines the six key DAOs; cryptoProvider on the next line wraps it with
      // gson and is then passed to many of the repositories.
      this.signalStore = DoubleCheck.provider(new CryptoModule_GetMyFamilySignalStoreFactory(cryptoModuleParam, preKeyDao, signedPreKeyDao, sessionDao, identityKeyDao, identityKeyPairDao, senderKeyDao));

      this.cryptoProvider = DoubleCheck.provider(new RepositoryModule_CryptoProviderFactory(repositoryModuleParam, signalStore, gson));

      this.groupDao = DoubleCheck.provider(new RoomModule_ProvidesGroupDaoFactory(roomModuleParam, database));

      this.chatMessageDao = DoubleCheck.provider(new RoomModule_ProvidesChatMessageDaoFactory(roomModuleParam, database));

      // oldGroupRepository and userRepository join the unresolved placeholders; until the four
      // setDelegate calls below run, no provider in this stretch may be queried.
      this.oldGroupRepository = new DelegateFactory<>();

      this.userRepository = new DelegateFactory<>();

      // oldUserRepository takes all four placeholders plus cryptoProvider and executor; this works
      // because DoubleCheck defers the factory's work until the first get().
      this.oldUserRepository = DoubleCheck.provider(new RepositoryModule_OldUserRepositoryFactory(repositoryModuleParam, repository, masterRepository, oldGroupRepository, userRepository, cryptoProvider, executor));

      this.placesDao = DoubleCheck.provider(new RoomModule_ProvidesPlacesDaoFactory(roomModuleParam, database));

      this.placeRepository = DoubleCheck.provider(new RepositoryModule_PlaceRepositoryFactory(repositoryModuleParam, repository, masterRepository, oldGroupRepository, oldUserRepository, cryptoProvider, placesDao, executor));

      this.pushSender = DoubleCheck.provider(new RepositoryModule_ProvidePushSenderFactory(repositoryModuleParam, context));

      // chatRepository needs placeRepository, which needs oldUserRepository, so these three
      // assignments must stay in this order.
      this.chatRepository = DoubleCheck.provider(new RepositoryModule_ChatRepositoryFactory(repositoryModuleParam, repository, masterRepository, oldUserRepository, oldGroupRepository, placeRepository, chatMessageDao, executor, cryptoProvider, pushSender));

      this.taskDao = DoubleCheck.provider(new RoomModule_ProvidesTaskDaoFactory(roomModuleParam, database));

      this.groupUserDataSource = DoubleCheck.provider(new RepositoryModule_GroupUserDataSourceFactory(repositoryModuleParam, userRepository));

      // Cached group database source over groupDao and groupUserDataSource, which itself reads the
      // still-empty userRepository placeholder.
      this.groupDatabaseDatasource = DoubleCheck.provider(new RepositoryModule_GroupDatabaseDatasourceFactory(repositoryModuleParam, groupDao, groupUserDataSource));

      this.tasksDatabaseDataSource = DoubleCheck.provider(new RepositoryModule_TasksDatabaseDataSourceFactory(repositoryModuleParam, taskDao, groupDatabaseDatasource, userRepository, context));

      this.groupMainModuleDataSource = DoubleCheck.provider(new RepositoryModule_GroupMainModuleDataSourceFactory(repositoryModuleParam, chatMessageDao, chatRepository, userRepository, tasksDatabaseDataSource, placeRepository, cryptoProvider));

      this.groupApi = DoubleCheck.provider(new NetModule_ProvideGroupApiFactory(netModuleParam, apiDelegate, gson));

      this.groupApiOld = DoubleCheck.provider(new NetModule_ProvideGroupApiOldFactory(netModuleParam, apiDelegate, gson));

      // The group network source takes both group APIs, which in turn read apiDelegate, already
      // filled above.
      this.groupNetworkDataSource = DoubleCheck.provider(new RepositoryModule_GroupNetworkDataSourceFactory(repositoryModuleParam, repository, userRepository, cryptoProvider, groupApi, groupApiOld, executor));

      this.groupDatabaseDatasourceImplProvider = new GroupDatabaseDatasourceImpl_Factory(groupDao, groupUserDataSource);

      // groupRepository gathers the main-module, network and both database-side group sources;
      // groupMembersDataSource on the next line needs it, and userRepository's factory needs
      // groupMembersDataSource.
      this.groupRepository = DoubleCheck.provider(new RepositoryModule_GroupRepositoryFactory(repositoryModuleParam, groupDao, groupMainModuleDataSource, groupNetworkDataSource, stringResolver, groupDatabaseDatasourceImplProvider, groupUserDataSource));

      this.groupMembersDataSource = DoubleCheck.provider(new RepositoryModule_GroupMembersDataSourceFactory(repositoryModuleParam, groupRepository, groupNetworkDataSource));

      this.userSocketDataSource = DoubleCheck.provider(new RepositoryModule_UserSocketDataSourceFactory(repositoryModuleParam, cryptoProvider, repository, executor));

      // First placeholder to be filled: userRepository, which needs groupMembersDataSource and
      // userSocketDataSource from just above, so those must be created first.
      DelegateFactory.setDelegate(userRepository, DoubleCheck.provider(new RepositoryModule_UserRepositoryFactory(repositoryModuleParam, userDao, masterDao, userApi, userApiOld, stringResolver, cryptoProvider, groupMembersDataSource, userSocketDataSource)));

      // oldGroupRepository is filled next; its factory also takes chatRepository and
      // groupRepository, both created above.
      DelegateFactory.setDelegate(oldGroupRepository, DoubleCheck.provider(new RepositoryModule_OldGroupRepositoryFactory(repositoryModuleParam, repository, masterRepository, userRepository, groupNetworkDataSource, chatRepository, groupRepository, taskDao, cryptoProvider)));

      this.myLocationDao = DoubleCheck.provider(new RoomModule_ProvidesMyLocationDaoFactory(roomModuleParam, database));

      // masterRepository's factory needs myLocationDao, created on the line above, plus the
      // still-empty repository placeholder.
      DelegateFactory.setDelegate(masterRepository, DoubleCheck.provider(new RepositoryModule_MasterRepositoryFactory(repositoryModuleParam, repository, oldGroupRepository, userRepository, myLocationDao, executor, socketMessageDao, cryptoProvider)));

      // Last placeholder: repository takes webSocket, the VoIP sources and masterRepository; after
      // this line all four repository delegates and apiDelegate are set.
      DelegateFactory.setDelegate(repository, DoubleCheck.provider(new RepositoryModule_RepositoryFactory(repositoryModuleParam, webSocket, gson, executor, socketMessageDao, voIpSocketDataSource, voIpStatusPresenter, masterRepository)));

      this.tasksNetworkDataSource = DoubleCheck.provider(new RepositoryModule_TasksNetworkDataSourceFactory(repositoryModuleParam, repository, masterRepository, groupDatabaseDatasource, chatRepository, executor, cryptoProvider));

      this.alarmServiceStarter = DoubleCheck.provider(new RepositoryModule_AlarmServiceStarterFactory(repositoryModuleParam, context, stringResolver));

      // groupEventListener takes eleven providers, so it must come after every one of them,
      // including tasksNetworkDataSource and alarmServiceStarter just above.
      this.groupEventListener = DoubleCheck.provider(new RepositoryModule_GroupEventListenerFactory(repositoryModuleParam, repository, executor, userRepository, cryptoProvider, groupRepository, placeRepository, chatRepository, groupNetworkDataSource, tasksDatabaseDataSource, tasksNetworkDataSource, alarmServiceStarter));

      this.taskSocketDataSource = DoubleCheck.provider(new RepositoryModule_TaskSocketDataSourceFactory(repositoryModuleParam));

      this.tasksRepository = DoubleCheck.provider(new RepositoryModule_TasksRepositoryFactory(repositoryModuleParam, repository, userRepository, cryptoProvider, groupDatabaseDatasource, taskSocketDataSource, executor));

      // workerFactory receives providers of the same cached repositories that the other bindings
      // use.
      this.workerFactory = DoubleCheck.provider(new WorkerModule_WorkerFactoryFactory(workerModuleParam, repository, masterRepository, oldGroupRepository, placeRepository, oldUserRepository, chatRepository));

      this.okHttp3Downloader = DoubleCheck.provider(new PicassoModule_OkHttp3DownloaderFactory(picassoModuleParam));

      this.api = DoubleCheck.provider(new NetModule_ProvideApiFactory(netModuleParam, apiDelegate, gson));

      this.apiOld = DoubleCheck.provider(new NetModule_ProvideApiOldFactory(netModuleParam, apiDelegate, gson));

      // networkDataSource is typed here only as a Provider; inject(App) casts its value to
      // VoIpNetworkDataSource.
      this.networkDataSource = DoubleCheck.provider(new RepositoryModule_NetworkDataSourceFactory(repositoryModuleParam, repository, userRepository, cryptoProvider, api, apiOld));

      this.imageUploader = DoubleCheck.provider(new RepositoryModule_ProvideImageUploaderFactory(repositoryModuleParam, context));

      this.imageRepository = DoubleCheck.provider(new RepositoryModule_ImageRepositoryFactory(repositoryModuleParam, api, apiOld, imageUploader));

      this.fileCacheDataSource = DoubleCheck.provider(new RepositoryModule_FileCacheDataSourceFactory(repositoryModuleParam, context, imageRepository));

      // databaseDataSource becomes App.databaseDataSource as a VoIpDatabaseDataSource; it needs
      // fileCacheDataSource, hence imageRepository and imageUploader, created just above.
      this.databaseDataSource = DoubleCheck.provider(new RepositoryModule_DatabaseDataSourceFactory(repositoryModuleParam, groupDatabaseDatasource, chatRepository, userRepository, fileCacheDataSource));

      this.socketHolder = DoubleCheck.provider(new RepositoryModule_SocketHolderFactory(repositoryModuleParam, repository));

      this.fileApi = DoubleCheck.provider(new NetModule_ProvideFileApiFactory(netModuleParam, apiDelegate, gson));

      this.fileApiOld = DoubleCheck.provider(new NetModule_ProvideFileApiOldFactory(netModuleParam, apiDelegate, gson));

      this.coilFileRepository = DoubleCheck.provider(new RepositoryModule_CoilFileRepositoryFactory(repositoryModuleParam, context, fileApi, fileApiOld));

      // imageLoader is built over coilFileRepository, which uses the fileApi pair; both are handed
      // to App.
      this.imageLoader = DoubleCheck.provider(new RepositoryModule_ImageLoaderFactory(repositoryModuleParam, context, coilFileRepository));

      this.promoPlaceRepository = DoubleCheck.provider(new RepositoryModule_PromoPlaceRepositoryFactory(repositoryModuleParam, placesDao, executor));

      // The view model factories from here on capture providers, not instances, so each view model
      // creation reads the cached singletons at that moment.
      this.groupViewModelFactoryProvider = new GroupViewModel_Factory(this.oldGroupRepository, this.oldUserRepository, this.masterRepository, this.placeRepository, this.promoPlaceRepository);

      this.masterViewModelFactoryProvider = new MasterViewModel_Factory(this.masterRepository);

      this.baseViewModelFactoryProvider = new BaseViewModel_Factory(this.repository, this.masterRepository, this.imageRepository, this.chatRepository, this.placeRepository, this.oldGroupRepository, this.oldUserRepository);

      // Unlike its neighbours here, this entry is wrapped in DoubleCheck, so the component returns
      // one MapViewModel for its whole life.
      this.mapViewModelProvider = DoubleCheck.provider(MapViewModel_Factory.create());

      this.userViewModelFactoryProvider = new UserViewModel_Factory(this.masterRepository, this.oldUserRepository);

      this.pinViewModelFactoryProvider = new PinViewModel_Factory(this.masterRepository, this.oldGroupRepository);

      this.historyViewModelFactoryProvider = new HistoryViewModel_Factory(this.masterRepository, this.oldUserRepository);

      this.userSettingsViewModelFactoryProvider = new UserSettingsViewModel_Factory(this.masterRepository, this.oldGroupRepository);

      this.chatViewModelFactoryProvider = new ChatViewModel_Factory(this.chatRepository, this.oldUserRepository);

      this.memberListViewModelFactoryProvider = new MemberListViewModel_Factory(this.userRepository, this.groupMembersDataSource);

      this.groupListViewModelFactoryProvider = new GroupListViewModel_Factory(this.groupRepository, this.groupUserDataSource, this.stringResolver);

      this.groupJoinViewModelImplProvider = new GroupJoinViewModelImpl_Factory(this.groupUserDataSource, this.groupRepository, this.stringResolver);

      this.groupInviteViewModelProvider = new GroupInviteViewModel_Factory(this.groupRepository, this.stringResolver);

      // groupFileHelper is created here, right before the first view model factory that needs it.
      this.groupFileHelper = DoubleCheck.provider(new RepositoryModule_GroupFileHelperFactory(repositoryModuleParam, context));

      this.groupEditViewModelProvider = new GroupEditViewModel_Factory(this.groupRepository, this.groupUserDataSource, this.stringResolver, this.coilFileRepository, this.groupFileHelper);

      this.groupCreateViewModelImplProvider = new GroupCreateViewModelImpl_Factory(this.groupRepository, this.stringResolver, this.coilFileRepository, this.groupFileHelper);

      this.firstGroupViewModelProvider = new FirstGroupViewModel_Factory(this.groupRepository, this.stringResolver, this.coilFileRepository, this.groupFileHelper);

      this.groupStateViewModelProvider = new GroupStateViewModel_Factory(this.groupUserDataSource, this.groupRepository);

      this.welcomeViewModelProvider = new WelcomeViewModel_Factory(this.userRepository, this.coilFileRepository, this.stringResolver, this.groupFileHelper);

      this.profileViewModelProvider = new ProfileViewModel_Factory(this.userRepository, this.coilFileRepository, this.stringResolver, this.groupFileHelper);

      // Class-keyed map from view model type to its provider; for example, a request for
      // ChatViewModel looks up ChatViewModel.class and uses chatViewModelFactoryProvider.
      MapProviderFactory.Builder builder = new MapProviderFactory.Builder<>();
      builder.put(GroupViewModel.class, groupViewModelFactoryProvider);
      builder.put(MasterViewModel.class, masterViewModelFactoryProvider);
      builder.put(BaseViewModel.class, baseViewModelFactoryProvider);
      builder.put(MapViewModel.class, mapViewModelProvider);
      builder.put(UserViewModel.class, userViewModelFactoryProvider);
      builder.put(PinViewModel.class, pinViewModelFactoryProvider);
      builder.put(HistoryViewModel.class, historyViewModelFactoryProvider);
      builder.put(UserSettingsViewModel.class, userSettingsViewModelFactoryProvider);
      builder.put(ChatViewModel.class, chatViewModelFactoryProvider);
      builder.put(MemberListViewModel.class, memberListViewModelFactoryProvider);
      builder.put(GroupListViewModel.class, groupListViewModelFactoryProvider);
      builder.put(GroupJoinViewModelImpl.class, groupJoinViewModelImplProvider);
      builder.put(GroupInviteViewModel.class, groupInviteViewModelProvider);
      builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
      builder.put(GroupCreateViewModelImpl.class, groupCreateViewModelImplProvider);
      builder.put(FirstGroupViewModel.class, firstGroupViewModelProvider);
      builder.put(GroupStateViewModel.class, groupStateViewModelProvider);
      builder.put(WelcomeViewModel.class, welcomeViewModelProvider);
      builder.put(ProfileViewModel.class, profileViewModelProvider);
      // FeedbackViewModel's provider comes from a static create() and is not held in a field.
      builder.put(FeedbackViewModel.class, FeedbackViewModel_Factory.create());
      MapProviderFactory viewModelProviders = builder.build();
      this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactory_Factory(viewModelProviders));
    }

    /**
     * Fills App's fields from the component; every value except activityInjector comes from a
     * cached provider, so App holds the same instances that subcomponents inject later.
     */
    @Override
    public final void inject(App app) {
      // A new dispatching injector, the same kind each activity subcomponent later builds for
      // itself.
      app.activityInjector = createActivityInjector();
      app.repository = (Repository) repository.get();
      app.masterRepository = (MasterRepository) masterRepository.get();
      // Created eagerly so the listener exists once the app starts.
      GroupEventListener listener = (GroupEventListener) groupEventListener.get();
      app.groupRepository = (OldGroupRepository) oldGroupRepository.get();
      // tasksRepository is likewise created now, through its TaskEventListener type, without being
      // stored.
      TaskEventListener taskListener = (TaskEventListener) tasksRepository.get();
      app.workerFactory = (WorkerFactory) workerFactory.get();
      app.okHttp3Downloader = (OkHttp3Downloader) okHttp3Downloader.get();
      // The VoIP-typed App fields receive networkDataSource and databaseDataSource, cast at run
      // time.
      app.voIpNetworkDataSource = (VoIpNetworkDataSource) networkDataSource.get();
      app.databaseDataSource = (VoIpDatabaseDataSource) databaseDataSource.get();
      app.socketHolder = (SocketHolder) socketHolder.get();
      app.tasksNetworkDataSource = (TaskNetworkDataSource) tasksNetworkDataSource.get();
      app.taskDatabaseDataSource = (TaskDatabaseDataSource) tasksDatabaseDataSource.get();
      app.coilFileRepository = (CoilFileRepository) coilFileRepository.get();
      app.imageLoader = (ImageLoader) imageLoader.get();
    }

    /**
     * Builds a new map and injector on each call; the 23 values are the long-lived provider
     * fields, so only the map and injector are fresh, and the keys cover activities, services and
     * broadcast receivers alike.
     */
    public final DispatchingAndroidInjector createActivityInjector() {
      ImmutableMap.Builder builder = ImmutableMap.builder();
      builder.put(SplashActivity.class, splashActivityFactoryProvider);
      builder.put(MapActivity.class, mapActivityFactoryProvider);
      builder.put(ChatActivity.class, chatActivityFactoryProvider);
      builder.put(TaskActivity.class, taskActivityFactoryProvider);
      builder.put(SettingsActivity.class, settingsActivityFactoryProvider);
      builder.put(FullscreenImageActivity.class, fullscreenImageActivityFactoryProvider);
      builder.put(PinActivity.class, pinActivityFactoryProvider);
      builder.put(PremiumNewActivity.class, premiumNewActivityFactoryProvider);
      builder.put(OnboardActivity.class, onboardActivityFactoryProvider);
      builder.put(WelcomeActivity.class, welcomeActivityFactoryProvider);
      builder.put(MembersActivity.class, membersActivityFactoryProvider);
      builder.put(FirstGroupActivity.class, firstGroupActivityFactoryProvider);
      builder.put(SelectGroupActivity.class, selectGroupActivityFactoryProvider);
      builder.put(MyPushService.class, myPushServiceFactoryProvider);
      builder.put(DrivingAndWalkingLocationService.class, drivingAndWalkingServiceFactoryProvider);
      builder.put(AlarmService.class, alarmServiceFactoryProvider);
      builder.put(BatteryLevelReceiver.class, batteryLevelReceiverFactoryProvider);
      builder.put(PushMessagesReceiver.class, pushMessagesReceiverFactoryProvider);
      builder.put(BackgroundLocationService.class, backgroundLocationServiceFactoryProvider);
      builder.put(AlarmBroadcastReceiver.class, alarmBroadcastReceiverFactoryProvider);
      builder.put(BootDeviceReceiver.class, bootDeviceReceiverFactoryProvider);
      builder.put(ActivityRecognizedReceiverHMS.class, activityRecognizedReceiverHmsFactoryProvider);
      builder.put(ActivityRecognizedReceiverGMS.class, activityRecognizedReceiverGmsFactoryProvider);
      // Builds the map and fails on duplicate keys.
      ImmutableMap injectorFactories = builder.a(true);
      // No string-keyed factories are registered, so only exact class keys from the map above can
      // be dispatched; injecting a class with no entry through this injector throws
      // IllegalArgumentException.
      ImmutableMap emptyMap = ImmutableMap.of();
      return new DispatchingAndroidInjector<>(injectorFactories, emptyMap);
    }
  }
}
