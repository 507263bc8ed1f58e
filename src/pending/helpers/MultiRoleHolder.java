package helpers;

import ai.myfamily.android.view.fragments.places.AddEditPlaceFragment;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.room.g0_2;

import ui.ChatDependencies;
import ui.ViewInsets;

import app.holder.InsetsHandler;
import app.holder.InsetsPadding;

import com.google.android.gms.internal.play_billing.a2_2;
import com.google.android.gms.internal.play_billing.d2_2;
import com.google.android.gms.internal.play_billing.i2_2;
import com.google.android.gms.internal.play_billing.p2_2;
import com.squareup.picasso.h_2;

import app.calendar.IconResources;

import transition.TransitionHandle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.util2.CompatDispatcher;
import app.util2.AppUtils;

import messaging.AddTaskToCalendarCoroutine;

import repository.CalendarRepository;

import tasks.Task;
import tasks.PlaceCategory;
import tasks.ShareGroupClickListener;
import tasks.TaskSource;

import app.peldatec.EntropySourceAdapter;

import billing.AnalyticsHelper;
import billing.MapController;

import registration.MapTypeSwitch;
import registration.SyncContinuation;
import registration.SyncManager;

import control.Controllable;

import network.Response;
import network.ResponseDelivery;

import dispatch.CallbackTask;

import storage.StoragePaths;

import logging.AppLog;

import api.ServiceClient;

import taskutil.TaskUtils;

import result.FetchResult;

import requests.RawQuery;

import scale.ScaleValue;

import shared.Provider;

/**
 * One class plays several roles, and kind selects the role. Each constructor fixes kind and
 * decides what target and state hold. Methods cast those fields to their own role's types, so
 * calling a method meant for another kind throws ClassCastException.
 */
public final class MultiRoleHolder implements h_2, Controllable, PlaceCategory, ChatDependencies, ShareGroupClickListener {
   // selects which of the merged roles this instance plays
   public final int kind;
   public Object target;
   public Object state;

   /**
    * Kind 8; target and state stay null.
    */
   public MultiRoleHolder() {
      this.kind = 8;
   }

   /**
    * Only kind 16 starts with an empty string target and an empty list state; other kinds leave
    * both null.
    */
   public MultiRoleHolder(int kind) {
      this.kind = kind;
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

   public MultiRoleHolder(Object state, Object target, int kind) {
      this.kind = kind;
      this.state = state;
      this.target = target;
   }

   public MultiRoleHolder(Context context, i2_2 billingInfo) {
      this.kind = 9;
      this.target = new EntropySourceAdapter(context);
      this.state = billingInfo;
   }

   /**
    * Exactly one field is set: state holds a Messenger for the plain descriptor, otherwise target
    * wraps the binder. Any other descriptor throws RemoteException.
    */
   public MultiRoleHolder(IBinder binder) throws RemoteException {
      this.kind = 17;
      String descriptor = binder.getInterfaceDescriptor();
      if ("android.os.IMessenger".equals(descriptor)) {
         this.state = new Messenger(binder);
         this.target = null;
      } else {
         if (!"com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            String text = String.valueOf(descriptor);
            if (text.length() != 0) {
               "Invalid interface descriptor: ".concat(text);
            }
            throw new RemoteException();
         }
         this.target = new AddTaskToCalendarCoroutine(binder);
         this.state = null;
      }
   }

   /**
    * Kind 20: state collects "name=value" entries from addPair, and toString prints them.
    */
   public MultiRoleHolder(Object component) {
      this.kind = 20;
      AppUtils.checkNotNull(component);
      this.target = component;
      this.state = new ArrayList<>();
   }

   public MultiRoleHolder(Context context, MapController controller, MultiRoleHolder listener) {
      this.kind = 10;
      this.state = context;
      this.target = new AnalyticsHelper(this, controller, listener);
   }

   /**
    * Kind 21: state caches resolved codes keyed by version.
    */
   public MultiRoleHolder(CalendarRepository repository) {
      this.kind = 21;
      this.state = new SparseIntArray();
      AppUtils.checkNotNull(repository);
      this.target = repository;
   }

   public MultiRoleHolder(int kind, Context context) {
      this.kind = kind;
      if (kind != 11) {
         this.state = null;
         this.target = null;
         return;
      }
      this.target = context;
      this.state = null;
   }

   public MultiRoleHolder(g0_2 database) {
      this.kind = 6;
      // Set membership is by reference, so distinct but equal objects are kept separately.
      this.state = Collections.newSetFromMap(new IdentityHashMap<>());
      this.target = database;
   }

   public MultiRoleHolder(Provider provider) {
      this.kind = 29;
      this.target = Collections.synchronizedMap(new HashMap<>());
      this.state = provider;
   }

   public MultiRoleHolder(CardView view) {
      this.kind = 3;
      this.target = view;
   }

   /**
    * Both arguments must be non-null; getClass throws NullPointerException otherwise.
    */
   public MultiRoleHolder(ScaleValue first, ScaleValue second) {
      this.kind = 22;
      first.getClass();
      second.getClass();
      if (!(0.0F <= 0.0F)) {
         throw new IllegalArgumentException();
      }
      this.state = first;
      this.target = second;
   }

   public static boolean fileExists() {
      File file = new File(StoragePaths.filePath);
      AppLog.e("SdmFileManager", "the file isFileExist is " + file.exists());
      return file.exists();
   }

   /**
    * Blocks until this process holds the file lock, then returns kind 28 with the lock as target
    * and the channel as state. On any failure, whatever was acquired is released and null is
    * returned, so callers must handle null.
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

   @Override
   public final void cancel() {
      ((TransitionHandle) this.state).cancel();
   }

   public final void addPair(Object value, String name) {
      ((List) this.state).add(name + "=" + value);
   }

   /**
    * Builds the "volley" File once and reuses it; this does not create the directory on disk.
    */
   public final File getCacheDir() {
      if ((File) this.state == null) {
         this.state = new File(((Context) this.target).getCacheDir(), "volley");
      }

      return (File) this.state;
   }

   @Override
   public final void reset() {
   }

   /**
    * A zero errorCode posts the result; any other value posts the code instead. Both run on the
    * handler's thread.
    */
   public final void deliverResponse(Response response) {
      int errorCode = response.errorCode;
      if (errorCode == 0) {
         CompatDispatcher dispatcher = (CompatDispatcher) this.state;
         ((Handler) this.target).post(new ResponseDelivery(this, dispatcher, response.result, 0));
      } else {
         CompatDispatcher dispatcher = (CompatDispatcher) this.state;
         ((Handler) this.target).post(new CallbackTask(this, dispatcher, errorCode, 4));
      }
   }

   /**
    * Releases the lock before closing its channel. Failures are logged, not rethrown.
    */
   public final void releaseLock() {
      try {
         ((FileLock) this.target).release();
         ((FileChannel) this.state).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }

   /**
    * Stores the requested padding, then applies each side increased by the matching side of c. For
    * example, left 8 with c.left 4 gives 12.
    */
   public final void setCardPadding(int left, int top, int right, int bottom) {
      ((CardView) this.target).d.set(left, top, right, bottom);
      Object card = this.target;
      CardView.a((CardView) card, left + ((CardView) card).c.left, top + ((CardView) card).c.top,
            right + ((CardView) card).c.right, bottom + ((CardView) card).c.bottom);
   }

   /**
    * A cached entry is returned directly. On a miss, a higher version cached as 0 makes this
    * version 0 without asking the repository. With {12:0}, version 10 gives 0, while version 14
    * queries. Either result is cached, and a stored -1 counts as a miss.
    */
   public final int resolveCode(Context context, ServiceClient client) {
      AppUtils.checkNotNull(context);
      AppUtils.checkNotNull(client);
      client.checkAvailable();
      int version = client.getMinVersion();
      int code = ((SparseIntArray) this.state).get(version, -1);
      if (code == -1) {
         code = 0;
         int index = 0;
         // a higher cached version that resolved to 0 also covers this one
         while (true) {
            if (index >= ((SparseIntArray) this.state).size()) {
               code = -1;
               break;
            }
            int key = ((SparseIntArray) this.state).keyAt(index);
            if (key > version && ((SparseIntArray) this.state).get(key) == 0) {
               break;
            }
            index++;
         }
         if (code == -1) {
            code = ((CalendarRepository) this.target).getStatus(version, context);
         }
         ((SparseIntArray) this.state).put(version, code);
         return code;
      }
      return code;
   }

   /**
    * Billing info is attached only when present. Any Throwable is swallowed, so reporting never
    * fails the caller.
    */
   public final void reportPurchase(a2_2 purchase) {
      try {
         com.google.android.gms.internal.play_billing.b0_2 builder = p2_2.m();
         i2_2 info = (i2_2) this.state;
         if (info != null) {
            builder.d();
            p2_2.p((p2_2) builder.b, info);
         }
         builder.d();
         p2_2.q((p2_2) builder.b, purchase);
         ((EntropySourceAdapter) this.target).send((p2_2) builder.b());
      } catch (Throwable e) {
         int level = com.google.android.gms.internal.play_billing.r.a;
         Log.isLoggable("BillingLogger", 5);
      }
   }

   public final void reportSubscription(d2_2 subscription) {
      try {
         com.google.android.gms.internal.play_billing.b0_2 builder = p2_2.m();
         i2_2 info = (i2_2) this.state;
         if (info != null) {
            builder.d();
            p2_2.p((p2_2) builder.b, info);
         }
         builder.d();
         p2_2.l((p2_2) builder.b, subscription);
         ((EntropySourceAdapter) this.target).send((p2_2) builder.b());
      } catch (Throwable e) {
         int level = com.google.android.gms.internal.play_billing.r.a;
         Log.isLoggable("BillingLogger", 5);
      }
   }

   @Override
   public final ViewInsets onApplyInsets(View view, ViewInsets insets) {
      return ((InsetsHandler) this.state).applyInsets(view, insets, new InsetsPadding((InsetsPadding) this.target));
   }

   /**
    * The registered flag prevents a second unregister, which the platform rejects with an
    * exception.
    */
   public final void unregisterReceiver() {
      AnalyticsHelper receiver = (AnalyticsHelper) this.target;
      Context context = (Context) this.state;
      if (receiver.registered) {
         context.unregisterReceiver((AnalyticsHelper) receiver.owner.receiver);
         receiver.registered = false;
      } else {
         int level = com.google.android.gms.internal.play_billing.r.a;
         Log.isLoggable("BillingBroadcastManager", 5);
      }
   }

   /**
    * Drops this source's pending entry once its task completes.
    */
   @Override
   public final void onComplete(Task task) {
      ((Map) ((RawQuery) this.target).pending).remove((TaskSource) this.state);
   }

   @Override
   public final void onSuccess() {
      // The category icon is shown only when no image was picked.
      if (AddEditPlaceFragment.selectedImage == null) {
         ((ImageView) this.state).setImageResource(IconResources.getPlaceIcon(AddEditPlaceFragment.iconIndex).resId);
      }
   }

   @Override
   public final Task then(Object value) {
      // Kinds other than 25 treat value as a Boolean and queue a continuation. Kind 25 completes
      // with null for a null result, otherwise it waits for both the refresh and the worker start.
      if (this.kind != 25) {
         Boolean flag = (Boolean) value;
         return ((SyncManager) this.target).queue.submit(new SyncContinuation(1, this, flag));
      } else {
         if ((FetchResult) value == null) {
            return TaskUtils.forResult(null);
         }
         return TaskUtils.whenAll((List) Arrays.asList(new Task[]{SyncManager.refresh(((MapTypeSwitch) this.target).manager),
               ((MapTypeSwitch) this.target).manager.worker.start((Executor) this.state)}));
      }
   }

   @Override
   public final String toString() {
      // Kind 20 prints entries as Name{a=1, b=2}; other kinds use the default form.
      if (this.kind != 20) {
         return super.toString();
      } else {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.target.getClass().getSimpleName());
         builder.append('{');
         int size = ((List) this.state).size();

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
