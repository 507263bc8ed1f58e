package app.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.myfamily.android.App;
import ai.myfamily.android.Await;
import ai.myfamily.android.R;
import ai.myfamily.android.TestAccount;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.View;

import app.calendar.ImageHelper;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraManager;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import repository.GroupRepository;
import repository.MasterRepo;
import server.SecondUser;
import server.StandInServer;

/** Joining a group by its 6-character code: Bob's app (the admin) answers; nobody answering runs into the 60 s time-out. */
@RunWith(RobolectricTestRunner.class)
public class JoinGroupFragmentTest {
    private SecondUser bob;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @After
    public void closeBob() throws Exception {
        if (bob != null) bob.close();
    }

    @Test
    public void joinByCodeIsAnsweredByAdminAndBothSeeEachOther() {
        bob = new SecondUser("bob").signUp();
        bob.session.getMaster().setName("Bob");
        bob.session.save();
        String code = bob.createGroup("Bob's family");
        MasterRepo session = TestAccount.signUp();
        session.getMaster().setName("Me");
        session.save();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);

        join.binding.inputField.setText(code);
        assertTrue(join.binding.primaryButton.isEnabled());
        join.binding.primaryButton.performClick();

        String groupId = bob.session.getMaster().getLastGroupId();
        Await.until("Bob's answer", () -> groups.joinCompleted);
        Group joined = groups.getGroupById(groupId);
        assertEquals("Bob's family", joined.getName());
        assertEquals(bob.session.getLogin(), joined.getAdmin());
        assertTrue(joined.getMembers().contains(session.getLogin()));
        User admin = groups.userRepository.getUser(bob.session.getLogin());
        assertEquals("Bob", admin.getName());
        assertTrue(admin.isUserSynchronized(groupId));
        assertEquals(groupId, session.getMaster().getLastGroupId());
        Await.until("the group in the list", () -> screen.groupAdapter.groups.stream().anyMatch(g -> groupId.equals(((Group) g).getGroupId())));
        // at Bob's: the new member is in the group, with name
        Await.until("the member at Bob's", () -> bob.groups.getGroupById(groupId).getMembers().contains(session.getLogin()));
        Await.until("the member's name at Bob's", () -> bob.groups.userRepository.getUser(session.getLogin()) != null);
        assertEquals("Me", bob.groups.userRepository.getUser(session.getLogin()).getName());
    }

    /** The scan button: the camera reads the QR image of Bob's invite panel, and the scanned code joins as a typed one does. */
    @Test
    public void scanningTheInviteQrJoinsTheSameWay() throws Exception {
        bob = new SecondUser("bob").signUp();
        String code = bob.createGroup("Bob's family");
        Bitmap qr = ImageHelper.generateQrCode(code);
        TestAccount.signUp();
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;
        // the device has a back camera, and the app may use it
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);

        join.binding.secondaryButton.performClick();
        assertEquals(View.VISIBLE, join.binding.overlayLayout.getVisibility());
        Camera camera = cameraShowing(join);
        byte[] frame = previewFrame(qr, 320, 240);
        for (long end = System.currentTimeMillis() + 30000; join.binding.inputField.getText().length() == 0; Thread.sleep(50)) {
            shadowOf(camera).invokePreviewCallback(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) throw new AssertionError("nothing scanned");
        }

        assertEquals(code, join.binding.inputField.getText().toString());
        Await.until("Bob's answer", () -> groups.joinCompleted);
        assertEquals(bob.session.getMaster().getLastGroupId(), groups.session.getMaster().getLastGroupId());
    }

    /** The scanner's preview, once the system has given its view a surface: the camera it runs. */
    private static Camera cameraShowing(JoinGroupFragment join) {
        BarcodeView preview = (BarcodeView) ((ViewGroup) join.binding.scannerView).getChildAt(0);
        Await.until("the camera set up", () -> preview.getPreviewSize() != null);
        TextureView texture = (TextureView) preview.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        Await.until("the preview", preview::isPreviewActive);
        CameraManager manager = ReflectionHelpers.getField(preview.getCameraInstance(), "cameraManager");
        return manager.getCamera();
    }

    /** A camera frame (NV21) showing the QR image, a third of its size, on white. */
    private static byte[] previewFrame(Bitmap qr, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 255);
        int size = qr.getWidth() / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (qr.getPixel(x * 3 + 1, y * 3 + 1) == Color.BLACK) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }

    /** The server knows the code but no member's app answers: after 60 s the screen says so. */
    @Test
    public void nobodyAnsweringTimesOutAfterSixtySeconds() throws Exception {
        bob = new SecondUser("bob").signUp();
        String code = bob.createGroup("Bob's family");
        bob.close();
        bob = null;
        TestAccount.signUp();
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);
        GroupRepository groups = ((App) RuntimeEnvironment.getApplication()).settingsManager;

        join.binding.inputField.setText(code);
        join.binding.primaryButton.performClick();
        Await.until("the server's acceptance", () -> groups.getAllGroups().size() == 1);
        assertEquals(View.VISIBLE, join.binding.progressBar.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(join.binding.primaryButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(join.getString(R.string.a_enter_invite_err_socket), join.binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, join.binding.statusText.getVisibility());
        assertTrue(join.binding.primaryButton.isEnabled());
        assertEquals(View.GONE, join.binding.progressBar.getVisibility());
    }

    /** Only six characters enable Join; a code the server doesn't know is reported as such. */
    @Test
    public void unknownCodeIsReported() {
        TestAccount.signUp();
        SelectGroupActivity screen = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        JoinGroupFragment join = open(screen);

        join.binding.inputField.setText("ZZ99Z");
        assertFalse(join.binding.primaryButton.isEnabled());
        join.binding.inputField.setText("ZZ99ZZ");
        join.binding.primaryButton.performClick();

        Await.until("the error", () -> join.binding.statusText.getVisibility() == View.VISIBLE);
        assertEquals(join.getString(R.string.f_enter_invite_err_code), join.binding.statusText.getText().toString());
    }

    /** "Join a group" on the list screen opens the join form in the sliding panel. */
    private static JoinGroupFragment open(SelectGroupActivity screen) {
        screen.binding.emptyText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JoinGroupFragment join = (JoinGroupFragment) screen.getSupportFragmentManager().findFragmentByTag(JoinGroupFragment.class.toString());
        assertNotNull(join);
        return join;
    }
}
