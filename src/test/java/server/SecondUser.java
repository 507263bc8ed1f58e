package server;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResEmpty;
import ai.myfamily.android.core.network.response.ResInviteCode;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.calendar.ImageHelper;
import app.di.AppComponent;
import app.viewmodel.GroupViewModel;
import app.viewmodel.MainViewModel;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

import repository.ChatRepository;
import repository.GroupRepository;
import repository.GroupTaskCallback;
import repository.MasterRepo;
import repository.MasterTask;
import repository.MessageTask;
import repository.SocketRepository;
import repository.TimeoutTask;

/**
 * A second member of the family for tests whose result shows at another user (a chat message received, a join
 * answered by the admin's app, places, tasks, calls). It runs the program's own objects a second time in this JVM:
 * a second App object (never started as the application; App.instance stays the app under test) gets its own data
 * folder, preferences and Room database, and App's own graph (AppComponent) builds its repositories, socket client,
 * Signal stores and REST client on them. Everything it does goes through that code and the stand-in server.
 *
 * <pre>
 *   StandInServer.start();                        // in @BeforeClass, before the App under test is created
 *   SecondUser bob = new SecondUser("bob");       // in the test, after Robolectric created the App
 *   bob.signUp();                                 // sign-up, login (socket opens), keys made and uploaded
 *   String code = bob.createGroup("Family");      // or: bob.join(code) with a code the app under test made
 *   bob.sendChat(groupId, "hi");                  // encrypted for the group, relayed by the server
 *   SecondUser.await(() -> bob.chat(groupId, "hello"));   // waits (main looper idled) for a decrypted message
 *   bob.close();                                  // socket closed, database closed
 * </pre>
 * Its objects are public (session, groups, chat, socket, graph, app; viewModel(cls) builds any of the program's view
 * models on them) for what the helpers here don't cover. Waits poll with a timeout and idle the main looper, where
 * the program posts its results.
 */
public final class SecondUser {
    public final App app = new App();
    public final AppComponent graph;
    public final MasterRepo session;
    public final GroupRepository groups;
    public final ChatRepository chat;
    public final SocketRepository socket;

    public SecondUser(String name) {
        app.attachBaseContext(new OwnData(RuntimeEnvironment.getApplication().getBaseContext(), app, name));
        graph = app.createAppComponent();
        graph.injectApp(app);
        session = app.sessionManager;
        groups = app.settingsManager;
        socket = app.connectionManager;
        chat = groups.chatRepository;
    }

    /** The first launch as SplashActivity runs it: account row, sign-up, login (the socket opens), keys made, keys sent. */
    public SecondUser signUp() {
        session.masterDao.save(new MasterSensitive());
        session.master = new Master();
        session.save();
        session.executor.execute(new MessageTask(session, "device-" + app.hashCode(), "push-" + app.hashCode(), 3));
        check(await(session.signupResult), "sign-up");
        session.autoLogin(ok -> { });
        check(await(session.loginResult), "login");
        session.executor.execute(new MasterTask(session, 5));
        check(await(session.keyResult), "keys");
        session.executor.execute(new MasterTask(session, 4));
        check(await(session.pinResult), "key upload");
        await(() -> socket.socketClient.isConnected() ? Boolean.TRUE : null);
        return this;
    }

    /** A new group with this user as admin, selected; returns its invite code from the server. */
    public String createGroup(String name) {
        GroupViewModel model = viewModel(GroupViewModel.class);
        Group group = model.createGroup(name);
        groups.joinResult.setValue(null);
        ApiResponse response = (ApiResponse) await(model.requestInviteCode(group.getGroupId(), false, false));
        return ((ResInviteCode) response.getData()).code;
    }

    /** Joins by invite code as the join screen does; returns once a member's app has answered (RES_JOIN applied). */
    public Group join(String code) {
        Set<String> before = new HashSet<>();
        for (Group group : groups.getAllGroups()) before.add(group.getGroupId());
        groups.joinCompleted = false;
        Handler handler = new Handler(Looper.getMainLooper());
        TimeoutTask timeout = new TimeoutTask(groups, 1);
        socket.userStore.acceptInvite(session.getJwt(), code).enqueue(new GroupTaskCallback(groups, code, handler, timeout, 1));
        // RES_JOIN applied: the new group is stored and selected
        String groupId = await(() -> groups.joinCompleted && !before.contains(session.getMaster().getLastGroupId())
                ? session.getMaster().getLastGroupId() : null);
        handler.removeCallbacks(timeout);
        return groups.getGroupById(groupId);
    }

    /** Sends a text message to the group as the chat screen does. */
    public ChatMessage sendChat(String groupId, String text) {
        ChatMessage message = new ChatMessage(session.getLogin(), text, groupId);
        chat.dispatchMessage(message, true);
        return message;
    }

    /** A received or sent message of the group with this text, or null. */
    public ChatMessage chat(String groupId, String text) {
        for (ChatMessage message : chat.chatMessageDao.loadAllMessages(groupId)) {
            if (text.equals(message.getText())) return message;
        }
        return null;
    }

    /** Encrypts the bytes with the key (as the chat screen encrypts a picked file) and uploads them; returns the file id. */
    public String upload(byte[] plain, String key) {
        File encrypted = ImageHelper.encryptBytesToFile(app, plain, key);
        return (String) await(viewModel(MainViewModel.class).uploadImage(encrypted, "file"));
    }

    /** Downloads the file by id into this user's images and decrypts it with the key. */
    public byte[] download(String fileId, String key) throws Exception {
        check(await(viewModel(MainViewModel.class).downloadFile(fileId)), "download");
        return Files.readAllBytes(ImageHelper.getImageFile(app, fileId, key).toPath());
    }

    public <T extends ViewModel> T viewModel(Class<T> type) {
        return ((ViewModelProvider.Factory) graph.rootStore.get()).create(type);
    }

    /** Closes the socket, lets the repositories' executor finish what it has, then closes the database. */
    public void close() throws InterruptedException {
        // the socket's close comes back later on OkHttp's thread: it no longer reaches this user's repositories and database
        socket.socketClient.listener = null;
        socket.socketClient.stopConnect();
        socket.socketClient.disconnect();
        ExecutorService executor = (ExecutorService) graph.notifierProvider.get();
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);
        ((AppDatabase) graph.contextProvider.get()).close();
    }

    /**
     * Waits up to 30 s for a non-null value. The main looper, where the program posts its results and timed steps
     * (such as the resend of unacknowledged socket frames), runs with its clock moved on as real time passes.
     */
    public static <T> T await(Supplier<T> value) {
        for (long end = System.currentTimeMillis() + 30000; ; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            if (result != null) return result;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Object await(LiveData<?> liveData) {
        return await(liveData::getValue);
    }

    private static void check(Object result, String step) {
        if (!((ResEmpty) result).isSuccess) throw new AssertionError(step + " failed: " + ((ResEmpty) result).response);
    }

    /** The second user's own storage: databases, preferences and files under their own names. */
    private static final class OwnData extends ContextWrapper {
        private final Context application;
        private final File root;
        private final String prefix;

        OwnData(Context base, Context application, String name) {
            super(base);
            this.application = application;
            this.prefix = "user-" + name + "-";
            this.root = new File(base.getDataDir(), prefix + "data");
        }

        private File dir(String name) {
            File dir = new File(root, name);
            dir.mkdirs();
            return dir;
        }

        @Override
        public Context getApplicationContext() {
            return application;
        }

        @Override
        public File getDatabasePath(String name) {
            return new File(dir("databases"), name);
        }

        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            return super.getSharedPreferences(prefix + name, mode);
        }

        @Override
        public File getFilesDir() {
            return dir("files");
        }

        @Override
        public File getCacheDir() {
            return dir("cache");
        }

        @Override
        public File getExternalFilesDir(String type) {
            return dir(type == null ? "external" : "external/" + type);
        }
    }
}
