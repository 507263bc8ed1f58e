package app.ui.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Takes the stored copy of a picked file as the chat's attachment and shows its preview: the
 * picture for an image, the name for any other file. An empty id means the copy failed. With
 * send set, the attachment goes out at once.
 */
public final class CompletionCoroutine implements Observer {

    private final ChatActivity activity;
    private final boolean send;
    private final Bitmap bitmap;
    private final String fileName;
    private final String mimeType;

    public CompletionCoroutine(ChatActivity activity, boolean send, String mimeType, String fileName, String localFileId) {
        this(activity, send, (Bitmap) null, fileName, mimeType);
    }

    public CompletionCoroutine(ChatActivity activity, boolean send, Bitmap bitmap, String fileName, String mimeType) {
        this.activity = activity;
        this.send = send;
        this.bitmap = bitmap;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public void onChanged(Object value) {
        String fileId = (String) value;
        activity.showProgress();
        if (fileId == null || fileId.isEmpty()) {
            activity.clearAttachment(true);
            Toast.makeText(activity, activity.getString(R.string.load_file_txt_error), Toast.LENGTH_LONG).show();
            return;
        }
        activity.attachmentFileId = fileId;
        activity.attachmentMimeType = mimeType;
        activity.attachmentFileName = fileName;
        if (bitmap != null) {
            activity.binding3.userAvatar.setImageBitmap(bitmap);
            activity.binding3.userAvatar.setColorFilter(null);
        } else {
            new ChatListener(activity).onComplete(true);
        }
        if (activity.inputPanel != null) activity.inputPanel.setAttachmentUrl(fileId);
        if (send) activity.onSendClick("");
    }
}
