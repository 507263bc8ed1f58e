/*
 * Builds the application's object graph and hands parts of it to an App instance. The constructor
 * turns its module arguments into a chain of providers, and each provider receives the providers
 * it depends on. Two cycles are closed by creating clientDelegate and mapDelegate empty and
 * binding them later in the constructor. injectApp then casts provider results into fields of an
 * App, including a map from createInjector that links each activity, service or receiver class to
 * one of the SwitchingProvider fields. Those SwitchingProviders hold this component and build a
 * per-target injector only when their get() is called.
 */
package app.di;

import ai.myfamily.android.App;
import ai.myfamily.android.core.dagger.NetModule;
import ai.myfamily.android.core.dagger.PicassoModule;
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
import app.callbacks.BatteryLevelReceiver;
import clock.ClockFactory;
import com.squareup.picasso.Downloader;
import androidx.work.WorkerFactory;
import di.DelegateFactory;
import di.MapFactory;
import di.MapProviderFactoryBuilder;
import di.SingleCheck;
import executor.ExecutorModule;
import injection.ProviderMap;
import app.location.LocationUtils;
import javax.inject.Provider;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.SocketRepository;
import dagger.internal.DaggerCollections;
import app.viewmodel.ChatMessageViewModel;
import app.viewmodel.EmptyViewModel;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.MapViewModel;
import app.viewmodel.MasterFactory;
import app.viewmodel.MasterViewModel;
import app.viewmodel.PinViewModel;
import app.viewmodel.ProviderFactory;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.UserViewModel;
import app.viewmodel.ViewModelFactory;
import app.voip.ui.GroupVoipViewModel;
import app.voip.ui.PeerVoipViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppComponent {
  /**
   * Field initializers run in textual order, so self is set before the SwitchingProvider fields
   * below pass it on. If it were declared after them, those providers would hold null and fail in
   * get() when they read owner.self.
   */
  public final AppComponent self = this;

  /**
   * Built from databaseModule and passed to every DaoProviderFactory in the constructor, so it has
   * to be assigned before any of them.
   */
  public Provider contextProvider;

  public Provider repositoryProvider;

  public Provider apiProvider;

  public Provider storageProvider;

  public Provider cacheProvider;

  public Provider clientProvider;

  public Provider interactorProvider;

  /**
   * sessionHolder, tokenHolder and clockSource keep their concrete types and are not wrapped by
   * SingleCheck.asProvider, unlike the providers built around them.
   */
  public HttpClientProvider sessionHolder;

  public HttpClientProvider tokenHolder;

  public SingletonProvider clockSource;

  public Provider locationProvider;

  public Provider sharedPrefsProvider;

  public Provider syncProvider;

  public Provider notifierProvider;

  public Provider viewModelProvider;

  /**
   * Both delegates start empty and are handed to providers before the objects they stand for
   * exist. The constructor later binds mapDelegate to the provider whose result injectApp casts to
   * GroupRepository, and clientDelegate to the one whose result it casts to MasterRepo.
   */
  public DelegateFactory clientDelegate;

  public DelegateFactory mapDelegate;

  public Provider presenterProvider;

  public Provider mediaProvider;

  public Provider controllerProvider;

  public Provider audioProvider;

  public Provider callProvider;

  public Provider radioProvider;

  public Provider serviceProvider;

  public Provider dialogProvider;

  public Provider workerProvider;

  public Provider pictureProvider;

  public Provider routerProvider;

  /**
   * sessionStore through authStore, together with clockProvider, streamProvider and
   * dispatchProvider, become the values of the view-model map at the end of the constructor. Their
   * names do not match their keys; for example, sessionStore serves GroupViewModel.
   */
  public ViewModelFactory sessionStore;

  public MasterFactory settingsStore;

  public ViewModelFactory accountStore;

  public Provider clockProvider;

  public ProviderFactory fileStore;

  public ProviderFactory prefStore;

  public ProviderFactory networkStore;

  public ProviderFactory cacheStore;

  public ProviderFactory authStore;

  public Provider eventProvider;

  public Provider dispatchProvider;

  public Provider streamProvider;

  /**
   * The only holder of the view-model map, which otherwise exists just as a local inside the
   * constructor.
   */
  public Provider rootStore;

  /**
   * Each injector field stores the index that SwitchingProvider.get switches on. The indices cover
   * 0 to 29 once each, but the field order differs from the index order, so check the number and
   * not the position when adding a target.
   */
  public SwitchingProvider splashInjector = new SwitchingProvider(self, 10);

  public SwitchingProvider mapInjector = new SwitchingProvider(self, 19);

  public SwitchingProvider chatInjector = new SwitchingProvider(self, 20);

  public SwitchingProvider tasksInjector = new SwitchingProvider(self, 21);

  public SwitchingProvider settingsInjector = new SwitchingProvider(self, 22);

  public SwitchingProvider fullscreenImageInjector = new SwitchingProvider(self, 23);

  public SwitchingProvider pinInjector = new SwitchingProvider(self, 24);

  public SwitchingProvider premiumNewInjector = new SwitchingProvider(self, 25);

  public SwitchingProvider radioNannyInjector = new SwitchingProvider(self, 26);

  public SwitchingProvider webViewInjector = new SwitchingProvider(self, 27);

  public SwitchingProvider restoreAccountInjector = new SwitchingProvider(self, 28);

  public SwitchingProvider radioNannyStartInjector = new SwitchingProvider(self, 29);

  public SwitchingProvider voIpInjector = new SwitchingProvider(self, 0);

  public SwitchingProvider onboardInjector = new SwitchingProvider(self, 1);

  public SwitchingProvider welcomeInjector = new SwitchingProvider(self, 2);

  public SwitchingProvider membersInjector = new SwitchingProvider(self, 3);

  public SwitchingProvider firstGroupInjector = new SwitchingProvider(self, 4);

  public SwitchingProvider selectGroupInjector = new SwitchingProvider(self, 5);

  public SwitchingProvider myPushServiceInjector = new SwitchingProvider(self, 6);

  public SwitchingProvider drivingAndWalkingInjector = new SwitchingProvider(self, 7);

  public SwitchingProvider alarmServiceInjector = new SwitchingProvider(self, 8);

  /**
   * Keyed to BatteryLevelReceiver in createInjector, with index 9.
   */
  public SwitchingProvider hInjector = new SwitchingProvider(self, 9);

  public SwitchingProvider pushMessagesReceiverInjector = new SwitchingProvider(self, 11);

  public SwitchingProvider backgroundRadioNannyInjector = new SwitchingProvider(self, 12);

  public SwitchingProvider backgroundCallInjector = new SwitchingProvider(self, 13);

  public SwitchingProvider backgroundLocationInjector = new SwitchingProvider(self, 14);

  public SwitchingProvider alarmBroadcastReceiverInjector = new SwitchingProvider(self, 15);

  public SwitchingProvider bootDeviceReceiverInjector = new SwitchingProvider(self, 16);

  public SwitchingProvider activityRecognizedHmsInjector = new SwitchingProvider(self, 17);

  public SwitchingProvider activityRecognizedGmsInjector = new SwitchingProvider(self, 18);

  /**
   * The steps must stay in this order. Each provider is handed references to fields and locals
   * assigned before it, so moving a line above one of its dependencies would pass null. The two
   * LocationUtils parameters feed different providers: locationUtils goes to interactorProvider
   * and applicationModuleAlias to workerProvider. colorClickListener, a NetModule, feeds
   * tokenHolder, clockSource, locationProvider and syncProvider.
   */
  public AppComponent(AppModule appModule, DatabaseModule databaseModule,
      LocationUtils locationUtils, ExecutorModule executorModule,
      NetModule colorClickListener, LocationUtils applicationModuleAlias,
      PicassoModule picassoModule) {


    this.contextProvider = SingleCheck.asProvider(new SingletonProvider(databaseModule, 3));

    // Every DaoProviderFactory call takes databaseModule and contextProvider plus a trailing
    // number. Across the thirteen calls, each number from 0 to 12 appears once, so the calls
    // differ only by that number.
    this.repositoryProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 7));

    this.apiProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 10));

    this.storageProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 9));

    this.cacheProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 2));

    this.clientProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 3));

    // Kept local because interactorProvider is its only user. appProvider, presenterDaoProvider,
    // callContextProvider, groupDaoProvider, masterDaoProvider and mediaListenerProvider are
    // locals for the same reason.
    Provider interactorDaoProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 8));

    this.interactorProvider = SingleCheck.asProvider(new SignalStoreProvider(locationUtils, repositoryProvider, apiProvider, storageProvider, cacheProvider, clientProvider, interactorDaoProvider, 0));

    Provider appProvider = SingleCheck.asProvider(new SingletonProvider(appModule, 0));

    // sessionHolder wraps appProvider and is itself the input of tokenHolder, callContextProvider
    // and radioProvider.
    this.sessionHolder = new HttpClientProvider(appModule, appProvider, 0);

    this.tokenHolder = new HttpClientProvider(colorClickListener,sessionHolder, 1);

    this.clockSource = new SingletonProvider(colorClickListener, 1);

    this.locationProvider = SingleCheck.asProvider(new ListenerProviderFactory(colorClickListener, tokenHolder, clockSource, 0));

    this.sharedPrefsProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 11));

    this.syncProvider = SingleCheck.asProvider(new SelectableAdapter(colorClickListener, tokenHolder, clockSource, sharedPrefsProvider));

    // The four SingletonProvider calls take one module each with trailing numbers 0 to 3:
    // appModule 0, colorClickListener 1, executorModule 2 and databaseModule 3.
    this.notifierProvider = SingleCheck.asProvider(new SingletonProvider(executorModule, 2));

    // viewModelProvider is passed to many providers built after it, and injectApp reads its result
    // as the app's SocketRepository.
    this.viewModelProvider = SingleCheck.asProvider(new ServiceProviderFactory(executorModule, interactorProvider, locationProvider, syncProvider, clockSource, notifierProvider, sharedPrefsProvider, 1));

    // Both delegates must exist before presenterProvider, the first provider to receive them. At
    // that point neither delegate is bound.
    this.clientDelegate = new DelegateFactory();

    this.mapDelegate = new DelegateFactory();

    Provider presenterDaoProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 12));

    // presenterProvider reaches the group and master repositories only through the delegates.
    // Those repositories are themselves built from presenterProvider, so the delegates break the
    // loop.
    this.presenterProvider = SingleCheck.asProvider(new PresenterProviderFactory(executorModule, viewModelProvider, clientDelegate, mapDelegate, presenterDaoProvider, notifierProvider, 2));

    this.mediaProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 6));

    this.controllerProvider = SingleCheck.asProvider(new ServiceProviderFactory(executorModule, viewModelProvider, clientDelegate, mapDelegate, presenterProvider, mediaProvider, notifierProvider, 0));

    this.audioProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 0));

    Provider callContextProvider = SingleCheck.asProvider(new ContextServiceFactory(executorModule, sessionHolder, 0));

    this.callProvider = SingleCheck.asProvider(new PresenterProviderFactory(executorModule, viewModelProvider, clientDelegate, presenterProvider, notifierProvider, callContextProvider, 0));

    this.radioProvider = SingleCheck.asProvider(new ContextServiceFactory(executorModule, sessionHolder, 1));

    this.serviceProvider = SingleCheck.asProvider(new StoreProviderFactory(executorModule, viewModelProvider, clientDelegate, presenterProvider, mapDelegate, controllerProvider, audioProvider, notifierProvider, callProvider, radioProvider));

    Provider groupDaoProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 1));

    Provider groupRepositoryProvider = SingleCheck.asProvider(new GroupRepositoryFactory(executorModule, viewModelProvider, clientDelegate, presenterProvider, serviceProvider, controllerProvider, groupDaoProvider, notifierProvider));

    // A delegate may be bound only once
    if (mapDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    // mapDelegate is bound here, before masterRepositoryProvider is built from it. clientDelegate
    // is still empty, so groupRepositoryProvider and everything before it reach the master
    // repository only through that delegate.
    mapDelegate.delegate = groupRepositoryProvider;

    this.dialogProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 4));

    Provider masterDaoProvider = SingleCheck.asProvider(new DaoProviderFactory(databaseModule, contextProvider, 5));

    Provider masterRepositoryProvider = SingleCheck.asProvider(new PresenterProviderFactory(executorModule, viewModelProvider, mapDelegate, dialogProvider, masterDaoProvider, notifierProvider, 1));

    if (clientDelegate.delegate != null) {
      throw new IllegalStateException();
    }
    // From here on both delegates are bound. Providers built below still receive the delegate
    // objects themselves, so every user shares the same two DelegateFactory instances.
    clientDelegate.delegate = masterRepositoryProvider;

    // injectApp reads this result as the app's WorkerFactory.
    this.workerProvider = SingleCheck.asProvider(new SignalStoreProvider(applicationModuleAlias, viewModelProvider, clientDelegate, mapDelegate, controllerProvider, presenterProvider, serviceProvider, 1));

    // Built from picassoModule and dialogProvider. injectApp reads its result as the app's
    // Downloader.
    this.pictureProvider = SingleCheck.asProvider(new HttpClientProvider(picassoModule, dialogProvider, 2));

    this.routerProvider = SingleCheck.asProvider(new ServiceProviderFactory(executorModule, viewModelProvider, clientDelegate, mapDelegate, presenterProvider, notifierProvider, callProvider, 2));

    Provider mediaListenerProvider = SingleCheck.asProvider(new ListenerProviderFactory(executorModule, mediaProvider, notifierProvider, 1));

    this.sessionStore = new ViewModelFactory(mapDelegate, clientDelegate, serviceProvider, routerProvider, presenterProvider, controllerProvider, mediaListenerProvider, 1);

    this.settingsStore = new MasterFactory(clientDelegate, 0);

    this.accountStore = new ViewModelFactory(viewModelProvider, clientDelegate, callProvider, serviceProvider, controllerProvider, mapDelegate, presenterProvider, 0);

    // Uses the shared ClockFactory.INSTANCE and not a newly built factory, and it is the map entry
    // for MapViewModel.
    this.clockProvider = SingleCheck.asProvider(ClockFactory.INSTANCE);

    // The five ProviderFactory calls use trailing numbers 0 to 4 once each: authStore 0,
    // networkStore 1, prefStore 2, cacheStore 3 and fileStore 4.
    this.fileStore = new ProviderFactory(presenterProvider, clientDelegate, 4);

    this.prefStore = new ProviderFactory(clientDelegate, mapDelegate, 2);

    this.networkStore = new ProviderFactory(presenterProvider, clientDelegate, 1);

    this.cacheStore = new ProviderFactory(clientDelegate, mapDelegate, 3);

    this.authStore = new ProviderFactory(serviceProvider, presenterProvider, 0);

    this.eventProvider = SingleCheck.asProvider(new PresenterProviderFactory(executorModule, viewModelProvider, clientDelegate, presenterProvider, mapDelegate, notifierProvider, 3));

    // Fully qualified because the imported app.viewmodel.ViewModelFactory has the same simple
    // name. Trailing number 1 goes to the PeerVoipViewModel entry and 0 to the GroupVoipViewModel
    // entry.
    this.dispatchProvider = SingleCheck.asProvider(new app.voip.ui.ViewModelFactory(viewModelProvider, clientDelegate, presenterProvider, mapDelegate, eventProvider, 1));

    this.streamProvider = SingleCheck.asProvider(new app.voip.ui.ViewModelFactory(viewModelProvider, clientDelegate, presenterProvider, mapDelegate, eventProvider, 0));

    // Eleven view-model classes are keyed to providers built above. A new view model needs its
    // provider created first and a put here before viewModelMap is built from the builder's map.
    MapProviderFactoryBuilder viewModelProviders = new MapProviderFactoryBuilder();
    viewModelProviders.put(GroupViewModel.class, sessionStore);
    viewModelProviders.put(MasterViewModel.class, settingsStore);
    viewModelProviders.put(MainViewModel.class, accountStore);
    viewModelProviders.put(MapViewModel.class, clockProvider);
    viewModelProviders.put(UserViewModel.class, fileStore);
    viewModelProviders.put(PinViewModel.class, prefStore);
    viewModelProviders.put(EmptyViewModel.class, networkStore);
    viewModelProviders.put(SettingsViewModel.class, cacheStore);
    viewModelProviders.put(ChatMessageViewModel.class, authStore);
    viewModelProviders.put(GroupVoipViewModel.class, streamProvider);
    viewModelProviders.put(PeerVoipViewModel.class, dispatchProvider);
    MapFactory viewModelMap = new MapFactory(viewModelProviders.map);

    this.rootStore = SingleCheck.asProvider(new MasterFactory(viewModelMap, 1));
  }

  /**
   * Builds a new map on every call, but the values are the same SwitchingProvider fields each
   * time. The name-keyed map returned beside it is always empty.
   */
  public final ProviderMap createInjector() {
    // Capacity 30 matches the 30 entries below. A new target needs a field, a SwitchingProvider
    // case and a put here.
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(30);
    map.put(SplashActivity.class, splashInjector);
    map.put(MapActivity.class, mapInjector);
    map.put(ChatActivity.class, chatInjector);
    map.put(TasksActivity.class, tasksInjector);
    map.put(SettingsActivity.class, settingsInjector);
    map.put(FullscreenImageActivity.class, fullscreenImageInjector);
    map.put(PinActivity.class, pinInjector);
    map.put(PremiumNewActivity.class, premiumNewInjector);
    map.put(RadioNannyActivity.class, radioNannyInjector);
    map.put(VoIpActivity.class, voIpInjector);
    map.put(OnboardActivity.class, onboardInjector);
    map.put(WelcomeActivity.class, welcomeInjector);
    map.put(MembersActivity.class, membersInjector);
    map.put(FirstGroupActivity.class, firstGroupInjector);
    map.put(SelectGroupActivity.class, selectGroupInjector);
    map.put(MyPushService.class, myPushServiceInjector);
    map.put(DrivingAndWalkingLocationService.class, drivingAndWalkingInjector);
    map.put(AlarmService.class, alarmServiceInjector);
    map.put(BatteryLevelReceiver.class, hInjector);
    map.put(PushMessagesReceiver.class, pushMessagesReceiverInjector);
    map.put(BackgroundRadioNannyService.class, backgroundRadioNannyInjector);
    map.put(BackgroundCallService.class, backgroundCallInjector);
    map.put(BackgroundLocationService.class, backgroundLocationInjector);
    map.put(AlarmBroadcastReceiver.class, alarmBroadcastReceiverInjector);
    map.put(BootDeviceReceiver.class, bootDeviceReceiverInjector);
    map.put(ActivityRecognizedReceiverHMS.class, activityRecognizedHmsInjector);
    map.put(ActivityRecognizedReceiverGMS.class, activityRecognizedGmsInjector);
    map.put(WebViewActivity.class, webViewInjector);
    map.put(RestoreAccountActivity.class, restoreAccountInjector);
    map.put(RadioNannyStartActivity.class, radioNannyStartInjector);
    // With 30 entries the map is never empty, so the unmodifiable branch is always taken and
    // callers cannot change the registered injectors.
    Map injectorsByClass = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    Map injectorsByName = Collections.emptyMap();
    return new ProviderMap(injectorsByClass, injectorsByName);
  }

  /**
   * Expects an App and throws ClassCastException for any other object. Each assignment also
   * depends on the provider's result matching its cast. createInjector runs on every call, so a
   * second call gives the app a new map.
   */
  public final void injectApp(Object o) {
    App app = (App) o;
    app.activityInjectors = createInjector();
    app.connectionManager = (SocketRepository)viewModelProvider.get();
    // The delegates are read only here, after the constructor has bound both of them.
    app.sessionManager = (MasterRepo)clientDelegate.get();
    app.settingsManager = (GroupRepository)mapDelegate.get();
    app.dataProvider = (WorkerFactory)workerProvider.get();
    app.downloader = (Downloader)pictureProvider.get();
  }
}
