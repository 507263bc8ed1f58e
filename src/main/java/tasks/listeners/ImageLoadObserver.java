/*
 * Last step of attaching an image. On the copy result it always swaps the loading indicator for
 * the preview's close button. A non-empty id shows the bitmap and file name; an empty id clears
 * the attachment through the activity and shows a long error toast. In both cases it then writes
 * the id and names into the activity's attachment fields. The task creation click in
 * TasksClickListener reads those fields when it builds a Task.
 */
package tasks.listeners;

import ai.myfamily.android.R;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

// Receives the final file id, hides the loading indicator and shows the
// selected image, or clears the attachment and reports an error on an empty id.
public final class ImageLoadObserver implements Observer {
        public final TasksActivity activity;
        public final Bitmap bitmap;
        public final String fileName;
        public final String fileExtension;

        public ImageLoadObserver(TasksActivity activity, Bitmap bitmap, String fileName, String fileExtension) {
            this.activity = activity;
            this.bitmap = bitmap;
            this.fileName = fileName;
            this.fileExtension = fileExtension;
        }

        @Override
        public final void onChanged(Object obj) {
            String fileId = (String) obj;
            TasksActivity activity = this.activity;
            // These two visibility changes happen before the result is checked, so the spinner is
            // gone on failure too.
            activity.binding6.previewClose.setVisibility(View.VISIBLE);
            activity.binding6.previewLoading.setVisibility(View.GONE);
            // An empty string marks failure; a null id would throw NullPointerException at this
            // call.
            boolean error = fileId.equals("");
            String fileName = this.fileName;
            if (!error) {
                activity.binding6.previewImage.setImageBitmap(this.bitmap);
                activity.binding6.lFile.setVisibility(View.VISIBLE);
                activity.binding6.txtFile.setText(fileName);
            } else {
                // clearAttachment(true) is the same call the attachment clear buttons make.
                activity.clearAttachment(true);
                Toast.makeText(activity, activity.getString(R.string.load_image_txt_error), Toast.LENGTH_LONG).show();
            }
            // This runs after the error branch as well, so a failed load leaves attachmentFileId
            // as "", which the task creation guard treats the same as no attachment.
            activity.attachmentFileId = fileId;
            // attachmentName takes the extension and attachmentPath the file name;
            // TasksClickListener passes both in that order to the Task constructor.
            activity.attachmentName = this.fileExtension;
            activity.attachmentPath = fileName;
        }
    }
