/*
 * Runs at app start: styles the splash screen and its agreement link, deletes stored images that
 * no record still names, resets sender keys after an upgrade, loads or creates the local master
 * record and its private key, then moves on either to the PIN screen or to the last used section.
 * Navigation is gated by three flags that startLastActivity checks together. onCreate sets
 * hasCacheCleaned itself, and the next screen opens only once hasMasterLoaded and hasSessionReady
 * are also true. openLastGroup and openFirstGroup decide which group to show, creating a default
 * group with an invite code when none exists, and hasStartedActivity ensures only one screen is
 * launched.
 */
package ai.myfamily.android.view.activities;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.crypto.DatabaseSecretProvider;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.services.DrivingAndWalkingLocationService;
import ai.myfamily.android.core.utils.Utils;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.onboard.OnboardActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.settings.SettingsActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.DetectedActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.calendar.ColorSchemeHelper;
import app.calendar.ImageHelper;
import app.calendar.PermissionChecker;

import adapters.TaskFieldFunction;

import repository.GroupNotifyTask;
import repository.GroupRepository;
import repository.MasterRepo;
import repository.MasterTask;
import repository.NonNullPredicate;

import app.util2.AppUtils;
import app.util2.ResultObserver;

import app.util.StringUtils;

import app.common.NotificationHelper;

import app.listeners2.TaskRunnable;

import app.viewmodel.MainViewModel;
import app.viewmodel.MasterViewModel;

import app.binding.AbstractSplashBinding;

import app.base.BaseActivity2;
import app.base.CheckedChangeListener;
import app.base.LinkSpan;
import app.base.SplashClickListener;
import app.base.SplashObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Первая загрузка приложения.
 * <p>
 * - Чистит картинки, которые больше не используются.
 * - Поднимает сессию, при включённом PIN переходит на PinActivity.
 * - Переходит в последний открытый раздел (если раздела нет, то на SelectGroupActivity).
 */
public class SplashActivity extends BaseActivity2 {

    /**
     * Starting value for currentStep, meaning no sign-up step is running yet.
     */
    public static final int INITIAL_STATE = 0;
    public AbstractSplashBinding binding2;
    /**
     * Together with the next two flags, must be true before startLastActivity navigates; each
     * starts false.
     */
    public boolean hasMasterLoaded = false;
    public boolean hasSessionReady = false;
    public boolean hasCacheCleaned = false;
    /**
     * Holds the group that openFirstGroup creates when the database has no groups; null until
     * then.
     */
    public Group defaultGroup;
    /**
     * Set to 5 by openFirstGroup on the no-groups path and left at 0 otherwise.
     */
    public int fallbackState = 0;
    /**
     * Passed to the next screen as intent_group_id. startLastActivity replaces it only with a
     * non-empty argument, so a call with "" keeps an earlier id.
     */
    public String targetGroupId = "";
    /**
     * Set once the next screen is launched, so any later startLastActivity call returns at once.
     */
    public boolean hasStartedActivity = false;
    /**
     * The sign-up step that runs now, so the retry button repeats the one that failed: 1 sign-up,
     * 2 login, 3 key generation, 4 key upload.
     */
    public int currentStep = INITIAL_STATE;

    /**
     * Does all start-up work in this order: view setup, image cleanup, upgrade migration, session
     * load, then the PIN or session-ready branch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates and binds the layout; every binding2 view reference below needs this to run
        // first.
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        int[][] states1 = new int[][] {
                new int[] { android.R.attr.state_enabled }, // enabled
                new int[] {}, // disabled
        };

        int lightGray = ContextCompat.getColor(this, R.color.LightGray);
        int errorRed = ContextCompat.getColor(this, R.color.ErrorRed);
        // Paired by position with states1: an enabled retry button gets error red, and any other
        // state falls through to the empty state set and gets light gray.
        int colors3[] = { errorRed, lightGray };

        int blackColor = Color.BLACK;
        int themeColor = ColorSchemeHelper.getThemeColor(this);

        // LightingColorFilter multiplies by black, which zeroes the spinner's own color, then adds
        // the theme color, so the spinner shows the theme color whatever it was drawn with.
        binding2.loadingProgress.getIndeterminateDrawable().setColorFilter(new LightingColorFilter(blackColor, themeColor));
        LinkSpan span;

        // Цвет кнопки повтора зависит от её состояния
        binding2.tryAgainButton.setBackgroundTintList(new ColorStateList(states1, colors3));

        // The checkbox and logo take the theme color, while the start button background is tinted
        // light gray.
        CompoundButtonCompat.setButtonTintList(binding2.agreementCheckbox, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        ImageViewCompat.setImageTintList(binding2.logoView, ColorStateList.valueOf(ColorSchemeHelper.getThemeColor(this)));
        Drawable background = binding2.startButton.getBackground();
        AppUtils.tintDrawable(background, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.LightGray)));

        binding2.agreementCheckbox.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        String textClickable = getString(R.string.splash_txt_agreement_clickable);
        String textFull = getString(R.string.splash_txt_agreement);

        SpannableString spannableString = new SpannableString(textFull);
        int index = textFull.indexOf(textClickable);
        span = new LinkSpan(this, 0);
        // indexOf returns -1 when the phrase is missing, and then the text stays plain. Any
        // match, including one at the first character, gets the link.
        if (index >= 0) {
            spannableString.setSpan(span, index, index + textClickable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        binding2.agreementText.setText(spannableString);
        binding2.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding2.agreementText.setLinkTextColor(ColorSchemeHelper.getThemeColor(this));

        binding2.startButton.setOnClickListener(new SplashClickListener(this, 0));
        binding2.tryAgainButton.setOnClickListener(new SplashClickListener(this, 1));

        String version = getString(R.string.splash_build_version) + " 5.5.3";
        binding2.versionText.setText(version);
        String build = getString(R.string.splash_build_build) + " release";
        binding2.buildText.setText(build);
        //== чистим картинки, которые не используются

        if (userViewModel.getMaster() == null) {
            hasCacheCleaned = true;
            startLastActivity("");
        } else {
            // Внутренний кэш
            File cacheDir = new File(getCacheDir(), "images");
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // getExternalFilesDir returns null when shared storage is unavailable. In that case
            // only the internal cache is cleared, yet hasCacheCleaned is still set below.
            File directory = getExternalFilesDir(null);
            if (directory != null) {
                String absolutePath = directory.getPath();
                File dir = new File(StringUtils.concatPair(absolutePath, "/FamilyGo/Images"));
                // Создаём папки если нет
                if (!dir.exists()){
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                }
                // Bare file names. A file survives only if its name equals one of the references
                // collected next as a whole string.
                String[] files2 = dir.list();

                // Собираем все файлы, на которые ещё есть ссылки
                MainViewModel mainViewModel = permissionViewModel;
                // Chat-message references, with nulls filtered out before they reach contains.
                List<String> usedFiles = (List<String>) mainViewModel.chatRepo.chatMessageDao.getUsedFileUrls().stream()
                        .filter(new NonNullPredicate(0)).collect(Collectors.toList());
                usedFiles.addAll((List) usedFiles.stream().map(new TaskFieldFunction(2)).collect(Collectors.toList()));
                GroupRepository groupRepository = mainViewModel.groupRepository;
                ArrayList<String> groupFiles = new ArrayList<>();
                // Group avatars and the file ids of both enabled and disabled tasks count as used;
                // null or empty values are skipped, so they never match a name.
                for (Group group : groupRepository.getAllGroups()) {
                    if (group.getAvatar() != null && !group.getAvatar().isEmpty()) {
                        groupFiles.add(group.getAvatar());
                    }
                    for (Task task : group.getEnabledTasks()) {
                        String fileId = task.fileId;
                        if (fileId != null && !fileId.isEmpty()) {
                            groupFiles.add(task.fileId);
                        }
                    }
                    for (Task task : group.getDisabledTasks()) {
                        String fileId = task.fileId;
                        if (fileId != null && !fileId.isEmpty()) {
                            groupFiles.add(task.fileId);
                        }
                    }
                }
                usedFiles.addAll(groupFiles);
                // User, place and master avatar references complete the set of names that must be
                // kept.
                usedFiles.addAll((List) mainViewModel.userRepository.userDao.getUsedFileUrls().stream()
                        .filter(new NonNullPredicate(2)).collect(Collectors.toList()));
                usedFiles.addAll((List) mainViewModel.placeRepository.placesDao.getUsedFileUrls().stream()
                        .filter(new NonNullPredicate(1)).collect(Collectors.toList()));
                MasterRepo masterRepo = mainViewModel.sessionRepository;
                if (masterRepo.getMaster().getAvatar() != null && !masterRepo.getMaster().getAvatar().isEmpty()) {
                    usedFiles.add(masterRepo.getMaster().getAvatar());
                }

                // dir.list returns null on an I/O error, and then nothing is deleted. Example: if
                // the folder holds a.jpg and b.jpg and only a.jpg is referenced, a.jpg stays and
                // b.jpg is removed.
                if (files2 != null) {
                    for (String file : files2) {
                        if (!usedFiles.contains(file)) {
                            ImageHelper.deleteImageFile(this, file);
                        }
                    }
                }

            }
            // Cleanup is finished. startLastActivity is tried here, but it navigates only if the
            // session and master flags are already true.
            hasCacheCleaned = true;
            startLastActivity("");
        }

        // == При обновлении с версий до 499 сбрасываем ключи отправителей во всех группах.
        if (userViewModel.getMaster() != null) {
            // For a master whose recorded version is below 499, every sender key is deleted and
            // one GroupNotifyTask per group is queued on the repository executor.
            if (userViewModel.getMaster() != null && userViewModel.getMaster().getLastAppVersion() < 499) {
                GroupRepository groupRepository = groupViewModel.groupRepository;
                groupRepository.dependencies.signalStore.deleteAllSenderKeys();
                for (Group group : (List<Group>) groupViewModel.getAllGroups()) {
                    groupRepository.executor.execute(new GroupNotifyTask(groupRepository, group, false, null));
                }
            }
            // Storing 553 makes the below-499 check fail on every later launch, so the reset runs
            // only once. For example, a stored 480 triggers it and a stored 553 skips it.
            userViewModel.getMaster().setLastAppVersion(553);
            userViewModel.persistMaster();
        }

        // A Handler created on the main thread uses its looper, so this task runs there one second
        // after onCreate.
        new Handler().postDelayed(new TaskRunnable(this, 9), 1000);

        // Начинаем подгружать сессию
        MasterViewModel masterViewModel = this.userViewModel;
        MasterRepo masterRepo = masterViewModel.session;
        MasterDAO masterDAO = masterRepo.masterDao;
        // Loads the master into the repository and makes sure a MasterSensitive row exists, saving
        // an empty one when none is found.
        masterRepo.master = masterDAO.loadMaster();
        if (masterDAO.loadMasterSensitive() == null) {
            masterDAO.save(new MasterSensitive());
        }
        Master loadedMaster = masterRepo.master;
        // A missing master is replaced by a fresh Master without counting a launch. Otherwise the
        // launch counter rises by one and a MasterTask is queued on the repository executor.
        if (loadedMaster == null) {
            masterRepo.master = new Master();
        } else {
            loadedMaster.setCounterLauncher(loadedMaster.getCounterLauncher() + 1);
            masterRepo.executor.execute(new MasterTask(masterRepo, 0));
        }
        // A missing or empty private key is derived from the database secret, which is created if
        // absent, so the key is set before the save below.
        if (masterRepo.master.getPrivateKey() == null || masterRepo.master.getPrivateKey().isEmpty()) {
            String privateKey = AppUtils.deriveKey(DatabaseSecretProvider.getOrCreateDatabaseSecret(App.instance).asString());
            masterRepo.master.setPrivateKey(privateKey);
        }
        masterRepo.save();
        // sessionReady becomes true only when pid is 0. The SplashObserver registered below
        // receives this value once it starts observing.
        masterRepo.sessionReady.setValue(masterRepo.master.getPid() == 0L);
        // The last group is loaded only when an id is stored; a null or empty id leaves the group
        // view model untouched.
        if (masterRepo.master.getLastGroupId() != null && !masterRepo.master.getLastGroupId().isEmpty()) {
            groupViewModel.loadLastGroup();
        }
        long historyStart = new Date().getTime() - masterRepo.getMaster().getSaveHistoryDays();
        masterRepo.locationsDao.deleteOldPoints(historyStart);

        // Запрашиваем токен FCM
        // The token result is delivered to the master view model.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(masterViewModel::savePushToken);

        // With a PIN set, the flow hands over to PinActivity and finishes, so this screen never
        // observes sessionReady. Otherwise that observer drives the next step.
        if (userViewModel.getMaster() != null && userViewModel.getMaster().isHasPin()) {
            startActivity(new Intent(this, PinActivity.class));
            finish();
        } else {
            userViewModel.session.sessionReady.observe(this, new SplashObserver(this, 0));
        }

        // Загружаем и активируем удалённую конфигурацию, слушатель живёт до onStop
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(this,
                task -> NotificationHelper.log(Log.DEBUG, "SplashActivity", "remote config fetched: " + task.isSuccessful()));

        // The tracker service starts only for masters with isHardRecordLocations. Each launch gets
        // a new random ride id, and the activity type starts as unknown.
        if (userViewModel.getMaster() != null && userViewModel.getMaster().isHardRecordLocations) {
            // Запускаем трекер ходьбы и езды для всех телефонов.
            Context appContext = getApplicationContext();
            long rideId = new Random().nextLong();
            Intent serviceIntent2 = new Intent(appContext, DrivingAndWalkingLocationService.class);
            serviceIntent2.putExtra("RIDE_ID_KEY", rideId);
            serviceIntent2.putExtra("ACTIVITY_TYPE_KEY", DetectedActivity.UNKNOWN);
            ContextCompat.startForegroundService(this, serviceIntent2);
        }
    }

    /**
     * Sign-up needs the device id and fingerprint first: the device-id callback starts the
     * fingerprint step, and that one hands both to the sign-up task.
     */
    public final void signUp() {
        Utils.fetchDeviceId(this, new SplashActivityHolder(this));
    }

    /**
     * Refreshes the stored permission states first, then opens the group with the saved id. An
     * empty id falls back to openFirstGroup; otherwise the group is loaded asynchronously and
     * handed, together with the master, to a ResultObserver.
     */
    public final void openLastGroup() {
        permissionViewModel.updatePermissions(PermissionChecker.collectLocationPermissions(this),
                PermissionChecker.collectBackgroundPermissions(this),
                PermissionChecker.collectMediaPermissions(this));
        Master master = userViewModel.getMaster();
        if (master.getLastGroupId().isEmpty()) {
            openFirstGroup();
        } else {
            String lastGroupId = master.getLastGroupId();
            groupViewModel.groupRepository.groupDao.getAsyncGroupById(lastGroupId).observe(this, new ResultObserver(2, this, master));
        }
    }

    /**
     * If any group exists, the first one is observed through SplashObserver 5. Otherwise a default
     * group is created, kept in defaultGroup, and its invite-code request is observed through
     * SplashObserver 6.
     */
    public final void openFirstGroup() {
        if (groupViewModel.groupRepository.groupDao.countGroups() > 0) {
            groupViewModel.groupRepository.groupDao.loadFirstGroupLiveData().observe(this, new SplashObserver(this, 5));
        } else {
            // Групп нет: создаём группу по умолчанию
            fallbackState = 5;
            Group group = defaultGroup = groupViewModel.createGroup(getString(R.string.default_group_name));
            groupViewModel.requestInviteCode(group.getGroupId(), false, false).observe(this, new SplashObserver(this, 6));
        }
    }

    /**
     * true gives the error look: red progress text, spinner hidden, retry button shown. false
     * restores the normal text color and spinner and hides the retry button.
     */
    public final void showError(boolean isError) {
        if (isError) {
            binding2.progressText.setTextColor(ContextCompat.getColor(this, R.color.ErrorRed));
            binding2.loadingProgress.setVisibility(View.GONE);
            binding2.tryAgainButton.setVisibility(View.VISIBLE);
        } else {
            binding2.progressText.setTextColor(ContextCompat.getColor(this, android.R.color.tab_indicator_text));
            binding2.loadingProgress.setVisibility(View.VISIBLE);
            binding2.tryAgainButton.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called repeatedly as each readiness flag turns true; only the call that finds all
     * three true opens a screen. Example: all flags true, lastSection CHAT and groupId "g1" open
     * ChatActivity with intent_group_id "g1".
     */
    public final void startLastActivity(String groupId) {
        if (hasStartedActivity) {
            // Предотвращаем двойной переход
            return;
        }
        if (!groupId.isEmpty()) {
            targetGroupId = groupId;
        }

        NotificationHelper.log(Log.DEBUG, "SplashActivity", "startLastActivity: " + hasMasterLoaded + ", " + hasSessionReady + ", " + hasCacheCleaned);
        if (hasSessionReady && hasCacheCleaned && hasMasterLoaded) {
            // Все данные загружены и готовы к работе
            Intent intent = null;

            Master master = userViewModel.getMaster();
            // Each listed section maps to its own screen, and any other value opens
            // SelectGroupActivity.
            switch (master.getLastSection()) {
                case ONBOARD:
                    intent = new Intent(this, OnboardActivity.class);
                    break;
                case MAP:
                    intent = new Intent(this, MapActivity.class);
                    break;
                case CHAT:
                    intent = new Intent(this, ChatActivity.class);
                    break;
                case TASKS:
                    intent = new Intent(this, TasksActivity.class);
                    break;
                case SETTINGS:
                    intent = new Intent(this, SettingsActivity.class);
                    break;
                case MEMBERS:
                    intent = new Intent(this, MembersActivity.class);
                    break;
                default:
                    intent = new Intent(this, SelectGroupActivity.class);
            }
            // targetGroupId may still be "" when no call ever supplied an id, and the extra is
            // then sent empty.
            intent.putExtra("intent_group_id", targetGroupId);
            startActivity(intent);
            finish();
            // Set after finish, so any later call in this activity stops at the guard.
            hasStartedActivity = true;
        }
    }

}
