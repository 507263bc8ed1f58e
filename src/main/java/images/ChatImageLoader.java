package images;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.User;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.calendar.ImageHelper;
import app.ui.listeners.LoadStateListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import model.LoadState;

/**
 * Shows the chat's encrypted files: pictures, video thumbnails and member avatars are decrypted
 * from local storage; a file that is not there yet is downloaded first (unless its download is
 * LOADING or FAIL_LOADING), and its message is redrawn once it arrives or fails.
 */
public final class ChatImageLoader {

    public final ChatActivity activity;
    public final int kind;

    public ChatImageLoader(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Shows a picture, cropped to a square of size pixels when size is above 0. */
    public void loadImage(ImageView view, String fileId, String privateKey, int size) {
        File file = ImageHelper.getImageFile(activity, fileId, privateKey);
        if (file == null) {
            view.setImageBitmap(null);
            if (!startedOrFailed(fileId)) loadFile(fileId);
            return;
        }
        RequestCreator request = Picasso.get().load(file);
        if (size > 0) request = request.resize(size, size).centerCrop();
        request.into(view);
    }

    public void loadImagePreview(ImageView view, String fileId, String privateKey, int size) {
        loadImage(view, fileId, privateKey, size);
    }

    /** Shows the first frame of a video. */
    public void loadVideoPreview(ImageView view, String fileId, String privateKey, int size) {
        File file = ImageHelper.decryptImageToCache(activity, fileId, privateKey, fileId + ".mp4", false);
        if (file == null) {
            view.setImageBitmap(null);
            if (!startedOrFailed(fileId)) loadFile(fileId);
            return;
        }
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail != null && size > 0) thumbnail = ThumbnailUtils.extractThumbnail(thumbnail, size, size);
        view.setImageBitmap(thumbnail);
    }

    public void loadVideoThumbnail(ImageView view, String fileId, String privateKey, int size) {
        loadVideoPreview(view, fileId, privateKey, size);
    }

    /** As in the holders' file rows: a LOADING download is not asked again, and a FAIL_LOADING file waits until the user asks. */
    private boolean startedOrFailed(String fileId) {
        LoadState state = activity.chatMessageViewModel.fileStates.get(fileId);
        return state == LoadState.LOADING || state == LoadState.FAIL_LOADING;
    }

    /** Downloads the file unless it is stored already; either way its message learns the outcome. */
    public void loadFile(String fileId) {
        new LoadStateListener(this, fileId, 0).onComplete(!ImageHelper.isImageFileExist(activity, fileId));
    }

    /** Downloads the file again after a failed attempt. */
    public void reloadFile(String fileId) {
        new LoadStateListener(this, fileId, 2).onComplete(true);
    }

    /**
     * The avatar of a member who got a message; faded while the member has not read it. A missing
     * avatar file is downloaded and the list redrawn.
     */
    public void loadAvatar(ImageView view, String userId, boolean notRead) {
        view.setAlpha(notRead ? 0.4f : 1f);
        User user = activity.userViewModel2.findUser(userId);
        String avatar = user == null ? null : user.getAvatarUrl();
        if (avatar == null || avatar.isEmpty()) {
            view.setImageResource(R.drawable.ic_no_avatar);
            return;
        }
        File file = ImageHelper.getImageFile(activity, avatar, user.getPrivateKey());
        if (file == null) {
            view.setImageResource(R.drawable.ic_no_avatar);
            new LoadStateListener(this, avatar, 1).onComplete(!ImageHelper.isImageFileExist(activity, avatar));
            return;
        }
        Picasso.get().load(file).into(view);
    }
}
