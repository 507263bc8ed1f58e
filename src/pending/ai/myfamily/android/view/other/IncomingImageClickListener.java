package ai.myfamily.android.view.other;

import ai.myfamily.android.core.model.ChatMessage;

import android.view.View;

// Routes a click to the holder handler selected by index.
public final class IncomingImageClickListener implements View.OnClickListener {
	public final int index;
	public final IncomingImageMessageViewHolder holder;
	/**
	 * The message is fixed at construction, so a rebound holder needs a new listener.
	 */
	public final ChatMessage message;

	public IncomingImageClickListener(IncomingImageMessageViewHolder holder, ChatMessage message, int index) {
		this.index = index;
		this.holder = holder;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		// 0 is the image, 1 the file layout and 2 voice. Any other index goes to the parent
		// message handler.
		switch(this.index) {
		case 0:
			IncomingImageMessageViewHolder.onImageClick(this.holder, this.message, view);
			return;
		case 1:
			IncomingImageMessageViewHolder.onFileLayoutClick(this.holder, this.message, view);
			return;
		case 2:
			IncomingImageMessageViewHolder.onVoiceClick(this.holder, this.message, view);
			return;
		default:
			IncomingImageMessageViewHolder.onParentMessageClick(this.holder, this.message, view);
		}
	}
}
