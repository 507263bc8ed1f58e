/*
 * Receives the outcome of a video preview load and logs it. On success it starts a new background
 * thread running VideoThumbnailTask with the same seven values it was built with. On failure only
 * the log line is written, and the listener is not called here.
 */
package app.util2;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.app.Activity;
import android.widget.ImageView;

import app.common.NotificationHelper;

public final class VideoPreviewCallback implements CompletionListener
{
	public final Activity activity;
	public final String videoId;
	public final String cacheKey;
	public final CompletionListener listener;
	public final String fileName;
	public final ImageView imageView;
	public final int index;

	public VideoPreviewCallback(ChatActivity activity, String videoId,
								String cacheKey, CompletionListener listener,
								String fileName, ImageView imageView, int index)
	{
		this.activity = activity;
		this.videoId = videoId;
		this.cacheKey = cacheKey;
		this.listener = listener;
		this.fileName = fileName;
		this.imageView = imageView;
		this.index = index;
	}

	public final void onComplete(boolean success)
	{
		Activity activity = this.activity;
		String videoId = this.videoId;
		String cacheKey = this.cacheKey;
		CompletionListener listener = this.listener;
		String fileName = this.fileName;
		ImageView imageView = this.imageView;
		int index = this.index;
		// Level 3 is Log.DEBUG.
		NotificationHelper.log(3, "Utils", "loadVideoPreview: " + success);
		if (success)
		{
			// A plain Thread keeps the thumbnail decoding and file writing in VideoThumbnailTask
			// off the thread that delivered onComplete.
			new Thread(new VideoThumbnailTask(activity, videoId, cacheKey, listener,
					fileName, imageView, index)).start();
		}
	}
}
