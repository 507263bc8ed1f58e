/*
 * Long-press counterpart of IncomingImageClickListener with a different index order: 0 goes to the
 * parent handler, 1 to the file handler and any other value to the image handler, and the holder's
 * return value is passed back unchanged.
 */
package ai.myfamily.android.view.other;

import android.view.View;

// Routes a long click to the holder handler selected by index.
public final class IncomingImageLongClickListener implements View.OnLongClickListener {
	public final int index;
	public final IncomingImageMessageViewHolder holder;

	public IncomingImageLongClickListener(IncomingImageMessageViewHolder holder, int index) {
		this.index = index;
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View view) {
		switch(this.index) {
		case 0:
			return this.holder.onLongClickParent(view);
		case 1:
			return this.holder.onLongClickFile(view);
		default:
			return this.holder.onLongClickImage(view);
		}
	}
}
