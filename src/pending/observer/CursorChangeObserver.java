/*
 * For kind 0, requeries the cursor held by a CompletionCoroutine whenever its content changes and
 * stores the boolean from requery() in the coroutine's result. Kind 1 forwards URI notifications
 * to the source's c(), but the only constructor sets kind 0.
 */
package observer;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import androidx.emoji2.text.t_2;

public final class CursorChangeObserver extends ContentObserver {
	 public final int kind;
	 public final Object source;
	 public CursorChangeObserver(CompletionCoroutine source) {
	  // new Handler() binds to the Looper of the constructing thread, so notifications arrive on
	  // that thread and that thread must have a Looper.
	  super(new Handler());
	  this.kind = 0;
	  this.source = source;
	 }

	 @Override
	 public final boolean deliverSelfNotifications() {
	  switch (this.kind) {
	   case 0: {
	    return true;
	   }
	   default: {
	    return super.deliverSelfNotifications();
	   }
	  }
	 }

	 @Override
	 public final void onChange(boolean selfChange) {
	  switch (this.kind) {
	   case 0: {
	    CompletionCoroutine completion = (CompletionCoroutine) this.source;
	    if (completion.active) {
	     Cursor cursor = completion.cursor;
	     // The requery runs only while the coroutine is active and its cursor is open.
	     if (cursor != null && !cursor.isClosed()) {
	      completion.result = completion.cursor.requery();
	     }
	    }
	    return;
	   }
	   default: {
	    super.onChange(selfChange);
	    return;
	   }
	  }
	 }

	 @Override
	 public final void onChange(boolean selfChange, Uri uri) {
	  switch (this.kind) {
	   case 1: {
	    ((t_2) this.source).c();
	    return;
	   }
	   default: {
	    // For kind 0 this reaches ContentObserver's default, which forwards to onChange(boolean)
	    // and so to the requery path.
	    super.onChange(selfChange, uri);
	    return;
	   }
	  }
	 }
}
