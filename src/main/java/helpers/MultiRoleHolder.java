/*
 * Bundles several unrelated roles in one class, with the `kind` value deciding what `target` and
 * `state` hold and which methods apply. Kind 28 holds a cross-process file lock:
 * `createProcessLock` builds it and `releaseLock` frees it, in that order. Kind 20 gathers
 * name=value pairs through `addPair` and prints them in `toString`. Kind 1 opens an append stream
 * on a log file. As a Picasso `Callback`, a successful load sets a place icon on the `ImageView`
 * held in `state` when no avatar is set.
 */
package helpers;

import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import app.calendar.IconResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

public final class MultiRoleHolder implements Callback {
   // selects which of the merged roles this instance plays
   public final int kind;
   /**
    * The types of `target` and `state` depend on `kind`; the casts in the methods below assume the
    * matching constructor was used.
    */
   public Object target;
   public Object state;

   public MultiRoleHolder() {
      this.kind = 8;
   }

   public MultiRoleHolder(int kind) {
      this.kind = kind;
      // Only kind 16 gets an empty string and an empty list; any other kind leaves both fields
      // null.
      if (kind != 16) {
         return;
      }
      this.target = "";
      this.state = new ArrayList<>();
   }

   public MultiRoleHolder(int kind, int variant) {
      this.kind = kind;
   }

   public MultiRoleHolder(int kind, Object target, Object state) {
      this.kind = kind;
      this.target = target;
      this.state = state;
   }

   /**
    * Argument order differs from the other three-argument constructor, so `createProcessLock`
    * stores the channel in `state` and the lock in `target`.
    */
   public MultiRoleHolder(Object state, Object target, int kind) {
      this.kind = kind;
      this.state = state;
      this.target = target;
   }

   /**
    * `state` collects the strings that `addPair` builds, and `toString` renders them after the
    * component's class name.
    */
   public MultiRoleHolder(Object component) {
      this.kind = 20;
      AppUtils.checkNotNull(component);
      this.target = component;
      this.state = new ArrayList<>();
   }

   /**
    * Kind 1 is the log sink of NotificationHelper: target is the append stream of the log file
    * (null when it cannot be opened), state the file.
    */
   public MultiRoleHolder(int kind, Context context) {
      this.kind = kind;
      if (kind == 1) {
         File file = new File(context.getFilesDir(), "log.txt");
         this.state = file;
         try {
            this.target = new FileOutputStream(file, true);
         } catch (IOException e) {
            this.target = null;
         }
         return;
      }
      // Kinds other than 1 and 11 leave both fields null.
      if (kind != 11) {
         this.state = null;
         this.target = null;
         return;
      }
      this.target = context;
      this.state = null;
   }

   /**
    * `channel.lock()` blocks until an exclusive lock on the file is held. On failure, whatever was
    * acquired is released and null is returned, so callers must check for null before calling
    * `releaseLock`.
    */
   public static MultiRoleHolder createProcessLock(Context context) {
      FileChannel channel = null;
      FileLock lock = null;
      try {
         File file = new File(context.getFilesDir(), "generatefid.lock");
         channel = new RandomAccessFile(file, "rw").getChannel();
         lock = channel.lock();
         return new MultiRoleHolder(channel, lock, 28);
      } catch (IOException | Error | OverlappingFileLockException e) {
         Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
         if (lock != null) {
            try {
               lock.release();
            } catch (IOException ignored) {
            }
         }
         if (channel != null) {
            try {
               channel.close();
            } catch (IOException ignored) {
            }
         }
         return null;
      }
   }

   /**
    * For example, `addPair(5, "count")` appends "count=5"; `state` must already be a list.
    */
   public final void addPair(Object value, String name) {
      ((List) this.state).add(name + "=" + value);
   }

   public final void releaseLock() {
      try {
         ((FileLock) this.target).release();
         ((FileChannel) this.state).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }

   @Override
   public final void onSuccess() {
      // The icon is shown only when no avatar exists, chosen by the fragment's current icon index.
      if (AddEditPlaceFragment.avatar == null) {
         ((ImageView) this.state).setImageResource(IconResources.getPlaceIcon(AddEditPlaceFragment.iconIndex).iconRes);
      }
   }

   @Override
   public final void onError(Exception e) {
   }

   @Override
   public final String toString() {
      // Only kind 20 gets the custom form; every other kind uses the default object string.
      if (this.kind != 20) {
         return super.toString();
      } else {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.target.getClass().getSimpleName());
         builder.append('{');
         int size = ((List) this.state).size();

         // A separator is written only between entries: pairs "a=1" and "b=2" on a Foo give
         // "Foo{a=1, b=2}", and an empty list gives "Foo{}".
         for (int index = 0; index < size; ++index) {
            builder.append((String) ((List) this.state).get(index));
            if (index < size - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      }
   }
}
