package app.ui.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.widget.Toast;

/** Tells how saving a chat file to Downloads went: kind 3 saved, any other kind failed. */
public final class FileStatusRunnable implements Runnable {

    private final ChatActivity activity;
    private final int kind;

    public FileStatusRunnable(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getString(kind == 3 ? R.string.a_chat_file_saved : R.string.error_saving_image), Toast.LENGTH_LONG).show();
    }
}
