package server;

import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.ProgramStart;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.core.network.response.ApiResponse;
import ai.myfamily.android.core.network.response.ResInviteCode;
import ai.myfamily.android.core.services.MyPushService;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;
import android.util.Size;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;
import app.calendar.PermissionChecker;
import app.viewmodel.MainViewModel;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import model.Permission;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * What a call needs around the app under test: a device with a microphone and a back and a front camera, both
 * granted, and the app's group joined by second users (SecondUser) who report their own microphone and camera
 * permissions as the program does (MainViewModel.updatePermissions), so that the app lets them be called.
 */
public final class CallFamily {
    public final App app = (App) RuntimeEnvironment.getApplication();
    public final String groupId;
    public final List<SecondUser> members = new ArrayList<>();

    /** Call before the app's first screen opens. */
    public static void device() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.CAMERA");
        ShadowCameraManager cameras = Shadow.extract(app.getSystemService(CameraManager.class));
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics shadow = Shadow.extract(camera);
            shadow.set(CameraCharacteristics.LENS_FACING, facing);
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, new Range[] {new Range<>(15, 30)});
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                    StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1280, 720)).addOutputSize(new Size(640, 480)).build());
            shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0});
            shadow.set(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES, new int[] {0});
            shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION, new int[] {0});
            cameras.addCamera(String.valueOf(facing), camera);
        }
    }

    /** The members join the group of the screen's user with an invite code the app asks for, as its invite screen does. */
    public CallFamily(BaseActivity2 screen, String... names) {
        groupId = app.sessionManager.getMaster().getLastGroupId();
        ApiResponse invite = (ApiResponse) SecondUser.await(screen.groupViewModel.requestInviteCode(groupId, false, false));
        String code = ((ResInviteCode) invite.getData()).code;
        for (String name : names) {
            SecondUser member = new SecondUser(name).signUp();
            member.join(code);
            member.viewModel(MainViewModel.class).updatePermissions(new HashSet(), new HashSet(), PermissionChecker.collectMediaPermissions(app));
            members.add(member);
        }
        for (SecondUser member : members) {
            SecondUser.await(() -> {
                User user = user(member);
                return user != null && user.isUserSynchronized(groupId) && user.getPermissions() != null
                        && user.getPermissions().contains(Permission.mic) ? user : null;
            });
        }
    }

    /** The member as the app knows it. */
    public User user(SecondUser member) {
        return app.settingsManager.userRepository.getUser(member.session.getLogin());
    }

    /** The app's screens (opened with ProgramStart.open) close; in the background its socket closes, so what the members send waits at the server. */
    public void noScreenOpen() {
        ProgramStart.close();
        Await.until("the socket closed in the background", () -> !app.connectionManager.socketClient.isConnected());
    }

    /** The push that a member's call or nanny request sends wakes the app: its socket connects again and the request comes in. */
    public void push() {
        Robolectric.buildService(MyPushService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "new_msg").build());
        Await.until("the socket open again", () -> app.connectionManager.socketClient.isConnected());
    }

    /** The member's position in a list of users, or null while it is not there. */
    public static Integer indexOf(List<User> users, SecondUser member) {
        for (int i = 0; users != null && i < users.size(); i++) {
            if (users.get(i).getLogin().equals(member.session.getLogin())) return i;
        }
        return null;
    }

    /** The list's row at position, laid out as the screen shows it. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    public void close() throws InterruptedException {
        for (SecondUser member : members) member.close();
    }
}
