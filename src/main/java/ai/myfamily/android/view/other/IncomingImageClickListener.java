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
		// 0 is the image and 1 the file layout. Any other index goes to the parent message
		// handler.
		switch(this.index) {
		case 0:
			this.holder.onImageClick(this.message, view);
			return;
		case 1:
			this.holder.onFileLayoutClick(this.message, view);
			return;
		default:
			this.holder.onParentMessageClick(this.message, view);
		}
	}
}
