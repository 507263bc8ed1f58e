/*
 * Runs one file action for a chat message, chosen by the kind number given at construction. Kind 0
 * copies the locally stored image into the public Downloads folder under a name that does not
 * clash and registers it with DownloadManager. Kinds 1 and 3 decrypt the file into the cache and
 * hand it, through the app's FileProvider, to another app to share or open. Kind 4 scrolls the
 * chat to the message, and kind 2 and every other kind show a load error toast. Kinds 0, 1 and 3
 * post their error follow-ups through runOnUiThread, so they can run off the UI thread, as kind 3
 * does from the click listener.
 */
package app.ui.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.calendar.ImageHelper;
import app.common.NotificationHelper;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class ChatFileTask implements Runnable {

    private final int kind;
    private final ChatActivity activity;
    private final ChatMessage message;

    public ChatFileTask(ChatActivity activity, ChatMessage message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // A null result means no local image is available, and the task ends without any
                // feedback.
                File image = ImageHelper.getImageFile(activity, message.getFileId(), message.getPrivateKey());
                if (image != null) {
                    // getName keeps only the last path segment, so a stored name that contains
                    // directories is reduced to the bare file name.
                    String name = new File(message.getFileName()).getName();
                    try (FileInputStream in = new FileInputStream(image)) {
                        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        String[] tmp = folder.list();
                        // list() returns null when the folder cannot be read, and in that case no
                        // name clash is assumed.
                        List<String> list = Arrays.asList(tmp == null ? new String[0] : folder.list());
                        // A clash appends a counter after the whole name, extension included: if
                        // "photo.jpg" and "photo.jpg (1)" both exist, the loop tries 1, then 2,
                        // and saves as "photo.jpg (2)".
                        if (list.contains(name)) {
                            int num = 1;
                            String tempName = name + " (" + num + ")";
                            while (list.contains(tempName)) {
                                num++;
                                tempName = name + " (" + num + ")";
                            }
                            name = tempName;
                        }
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
                        // Rejects any name whose canonical path does not sit inside the Downloads
                        // folder, such as "..", and reports it through the IOException branch
                        // below.
                        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                            throw new IOException("Invalid file name: " + name);
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            ByteStreams.copy(in, out);
                            out.flush();
                            out.close();
                        }

                        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        // Registers the already written file as a completed download that the
                        // media scanner may index and that shows a notification, using the
                        // message's MIME type.
                        downloadManager.addCompletedDownload(file.getName(), file.getName(), true, message.getMimeType(), file.getAbsolutePath(), file.length(), true);
                        // FileStatusRunnable kind 3 is posted on success, and kind 4 on any
                        // IOException, including the invalid-name check.
                        activity.runOnUiThread(new FileStatusRunnable(activity, 3));
                    } catch (IOException e) {
                        NotificationHelper.logWarning(ChatActivity.class.getSimpleName(), e);
                        activity.runOnUiThread(new FileStatusRunnable(activity, 4));
                    }
                }
                break;
            }
            case 1: {
                File img = ImageHelper.decryptImageToCache(activity, message.getFileId(), message.getPrivateKey(), message.getFileName(), true);
                if (img != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The URI authority is the package name plus ".provider", which has to match
                    // the app's declared FileProvider; the read grant lets the receiving app open
                    // the cached file.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", img));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType(message.getMimeType());
                    activity.startActivity(shareIntent);
                } else {
                    // A decryption failure re-posts this task as kind 2 on the UI thread, so the
                    // toast is made there.
                    activity.runOnUiThread(new ChatFileTask(activity, message, 2));
                }
                break;
            }
            case 2: {
                if (message.getMimeType().matches("image/.*")) {
                    Toast.makeText(activity, activity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.load_file_txt_error), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3: {
                File file = ImageHelper.decryptImageToCache(activity, message.getFileId(), message.getPrivateKey(), message.getFileName(), true);
                if (file != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    intent.setDataAndType(uri, message.getMimeType());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser lists apps that can view this MIME type; if none can be started,
                    // the ActivityNotFoundException is only logged.
                    Intent intent1 = Intent.createChooser(intent, "Open File");
                    try {
                        activity.startActivity(intent1);
                    } catch (ActivityNotFoundException e) {
                        NotificationHelper.logWarning(ChatActivity.class.getSimpleName(), e);
                    }
                } else {
                    // Kind 5 has no case of its own and falls to default, which shows the same
                    // error toast as kind 2.
                    activity.runOnUiThread(new ChatFileTask(activity, message, 5));
                }
                break;
            }
            case 4:
                activity.scrollToMessage(message);
                break;
            default:
                if (message.getMimeType().matches("image/.*")) {
                    Toast.makeText(activity, activity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.load_file_txt_error), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
