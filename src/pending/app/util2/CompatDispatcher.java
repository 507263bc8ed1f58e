package app.util2;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d3_2;
import androidx.appcompat.widget.i2_2;
import androidx.appcompat.widget.x3_2;
import androidx.fragment.app.FragmentManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import accessibility.ViewCommand;
import actionbar.ToolbarActionController;
import base.BaseServiceClient;
import base.ServiceRequest;
import binder.BaseProxy;
import binder.ParcelCodec;
import app.callbacks.CallbackDispatcher;
import common.EventSource;
import app.common.NotificationHelper;
import delivery.DeliveryCallback;
import app.ui.dialog.MessageInfoDialog;
import files.MarkerIconFactory;
import fontprovider.DeliveryRunnable;
import fontprovider.FontFileInfo;
import fontresources.FontFamilyFilesEntry;
import fontresources.FontFileEntry;
import fonts.FontStyleExtractor;
import fonts.TypefaceHelper;
import fragments.FragmentHolder;
import app.group.ui.GroupManageFragment;
import holders.ActivityHolder;
import app.calendar.IconResources;
import images.ImageLoadListener;
import inputmethod.InputContentAccess;
import installer.ProfileInstallerSupport;
import maps.BitmapDescriptorInterface;
import menu.HoverRunnable;
import menu.ListMenuPopup;
import menu.MenuCallback;
import menu.MenuItemHolder;
import menu.MenuItemModel;
import menu.MenuModel;
import messages.MessageItem;
import model.MessageType;
import network.HandlerExecutor;
import network.NetworkError;
import network.NetworkRequest;
import network.RequestResult;
import profile.ResultCallback;
import remote.RemoteCall;
import service.ServiceClient;
import service.ServiceProxy;
import app.wrapper.MultiTypeDelegate;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskResultSource;
import taskutil.TaskUtils;
import text.TextViewHelper;
import viewsupport.ContentInfoAccess;
import viewsupport.LayoutDirectionHelper;
import viewsupport.ViewSupport;

/**
 * One object serves many unrelated callback roles. kind records the role, and target must have the
 * type that role's methods cast it to, because no method checks kind before casting.
 */
public class CompatDispatcher implements com.squareup.picasso.h_2, com.stfalcon.chatkit.messages.q_2, d3_2, ImageLoadListener, FailureListener, i2_2, MenuCallback, androidx.appcompat.widget.p_2, ContentInfoAccess, InputContentAccess, ViewCommand, RemoteCall, TaskContinuation, ResultCallback {
    public final Object target;

    // Selects which of the roles below this instance serves.
    public int kind;

    /**
     * kind must match the type of obj. A mismatch only fails later, with a ClassCastException in
     * whichever method casts target.
     */
    public CompatDispatcher(Object obj, int i10) {
        kind = i10;
        target = obj;
    }

    public CompatDispatcher(EventSource source) {
        this.kind = 14;
        this.target = source;
    }

    public CompatDispatcher(BitmapDescriptorInterface descriptor) {
        this.kind = 26;
        AppUtils.checkNotNull(descriptor);
        this.target = descriptor;
    }

    public CompatDispatcher(ContentResolver resolver) {
        this.kind = 24;
        this.target = resolver;
    }

    /**
     * The cast happens here, so an argument that is not an InputContentInfo fails at construction
     * rather than at first use.
     */
    public CompatDispatcher(Object obj) {
        this.kind = 18;
        this.target = (InputContentInfo) obj;
    }

    public CompatDispatcher(ContentInfo info) {
        this.kind = 16;
        Objects.requireNonNull(info);
        this.target = info;
    }

    public CompatDispatcher(SlidingUpPanelLayout layout) {
        this.kind = 1;
        this.target = layout;
    }

    // The extra argument is ignored.
    public CompatDispatcher(SlidingUpPanelLayout layout, int flags) {
        this(layout);
    }

    /**
     * Removes only callbacks posted with this menu as the token, which is how r schedules its
     * hover runnable.
     */
    @Override
    public final void c(MenuModel menuModel, MenuItem menuItem) {
        ((Handler) ((ListMenuPopup) this.target).handler).removeCallbacksAndMessages(menuModel);
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.target).getDescription();
    }

    @Override
    public final Object getInputContentInfo() {
        return (InputContentInfo) this.target;
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) this.target).getLinkUri();
    }

    @Override
    public final void loadImage(ImageView imageView, String url, String title, Object placeholder) {
        // Kind 4 expects a FirstGroupActivity. Every other kind falls to the default branch and
        // casts target to GroupManageFragment. placeholder must be an Integer or the cast throws.
        switch (this.kind) {
            case 4:
                FirstGroupActivity firstGroupActivity = (FirstGroupActivity) this.target;
                int defaultMode = FirstGroupActivity.defaultMode;
                firstGroupActivity.getClass();
                AppUtils.loadIconImage(firstGroupActivity, imageView, url, title, (Integer) placeholder, new CallbackDispatcher(8, this, url));
                break;
            default:
                GroupManageFragment groupManageFragment = (GroupManageFragment) this.target;
                AppUtils.loadIconImage(groupManageFragment.requireContext(), imageView, url, title, (Integer) placeholder, new CallbackDispatcher(15, this, url));
                break;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 16:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * deliverError and deliverResponse post through this executor, so delivery runs on the
     * handler's thread.
     */
    public CompatDispatcher(Handler handler) {
        this.kind = 23;
        this.target = new HandlerExecutor(handler);
    }

    /**
     * createFromFontFamilyFilesResourceEntry fills this map, keyed by native typeface handle.
     */
    public CompatDispatcher() {
        this.kind = 15;
        this.target = new ConcurrentHashMap();
    }

    public CompatDispatcher(TextView textView) {
        this.kind = 20;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public final void dispatchMenuItem(MenuModel menuModel) {
        MenuCallback callback = ((ActionMenuView) this.target).K;
        if (callback != null) {
            callback.dispatchMenuItem(menuModel);
        }
    }

    @Override
    public final void refresh() {
        ((HttpLogSink) this.target).setEnabled(false);
    }

    @Override
    public final void onSuccess() {
        ((HttpLogSink) this.target).setEnabled(false);
    }

    @Override
    public final Object then(Task task) {
        // The result is a fresh list, so later changes to the source collection do not change it.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.target);
        return TaskUtils.fromList(arrayList);
    }

    @Override
    public final void setResult(int code, Object data) {
        // Diagnostics are recorded before the receiver's result code is set.
        ProfileInstallerSupport.diagnostics.setResult(code, data);
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final void onReset() {
    }

    /**
     * Returns false when no click listener is set. Otherwise the toolbar's own handler is tried
     * first, and only if it declines does the window callback get the item, with feature id 0.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem) {
        ActionMenuView menuView = (ActionMenuView) this.target;
        androidx.appcompat.widget.p_2 clickListener = menuView.P;
        if (clickListener == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((CompatDispatcher) menuView.P).target;
        if (toolbar.V.a(menuItem)) {
            return true;
        }
        x3_2 listener = toolbar.a0;
        return listener != null && ((ToolbarActionController) ((ActivityHolder) listener).value).windowCallback.onMenuItemSelected(0, menuItem);
    }

    public final void openGroupMessageDialog(MessageItem item) {
        ChatMessage chatMessage = (ChatMessage) item;
        ChatActivity chatActivity = (ChatActivity) this.target;
        int defaultIndex = ChatActivity.DEFAULT_INDEX;
        ArrayList members = chatActivity.membersHelper.toList(chatActivity.group.getMembers(), false);
        String userId = chatActivity.userViewModel.getUserId();
        String groupId = chatActivity.group.groupId;
        MessageInfoDialog dialog = new MessageInfoDialog(chatMessage, members, userId, groupId);
        FragmentManager supportFragmentManager = chatActivity.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "");
    }

    public final void handleMessageAction(MessageItem item) {
        // The premium check runs first, so a locked user sees only the dialog.
        if (MessageType.TYPE_PANIC.equals(((ChatMessage) item).getMessageType())) {
            if (((ChatActivity) this.target).showPremiumDialogIfLocked()) {
                return;
            }
            // Both coordinates must be non-zero. A value of exactly 0.0 on either axis counts as
            // no location and shows a long toast instead.
            if (((ChatMessage) item).getLatitude() != 0.0d && ((ChatMessage) item).getLongitude() != 0.0d) {
                Intent intent = new Intent(Objects.requireNonNull((ChatActivity) this.target), MapActivity.class);
                intent.putExtra("intent_has_location", true);
                intent.putExtra("intent_latitude", ((ChatMessage) item).getLatitude());
                intent.putExtra("intent_longitude", ((ChatMessage) item).getLongitude());
                intent.putExtra("intent_accuracy", ((ChatMessage) item).getAccuracy());
                intent.putExtra("intent_message_icon_id", IconResources.getIconForType(((ChatMessage) item).messageType));
                ((ChatActivity) this.target).startActivity(intent);
                return;
            }
            ChatActivity chatActivity = (ChatActivity) this.target;
            Toast.makeText(chatActivity, chatActivity.getString(R.string.panic_location_txt_error), 1).show();
            return;
        }
        if (MessageType.TYPE_COMPLETE_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_NEW_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_REMOVE_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_REOPEN_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_TASK_NOTIFICATION.equals(((ChatMessage) item).getMessageType())) {
            ChatActivity activity = (ChatActivity) this.target;
            int defaultIndex = ChatActivity.DEFAULT_INDEX;
            activity.getClass();
            ((ChatActivity) this.target).startActivity(new Intent(Objects.requireNonNull((ChatActivity) this.target), TasksActivity.class));
            return;
        }
        // Speed and crash alerts open the map without the coordinate check that panic messages
        // get.
        if (MessageType.TYPE_HIGH_SPEED.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_VERY_HIGH_SPEED.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_CRASH.equals(((ChatMessage) item).getMessageType())) {
            if (((ChatActivity) this.target).showPremiumDialogIfLocked()) {
                return;
            }
            Intent alertIntent = new Intent(Objects.requireNonNull((ChatActivity) this.target), MapActivity.class);
            alertIntent.putExtra("intent_has_location", true);
            alertIntent.putExtra("intent_latitude", ((ChatMessage) item).getLatitude());
            alertIntent.putExtra("intent_longitude", ((ChatMessage) item).getLongitude());
            alertIntent.putExtra("intent_accuracy", ((ChatMessage) item).getAccuracy());
            alertIntent.putExtra("intent_message_icon_id", IconResources.getIconForType(((ChatMessage) item).messageType));
            ((ChatActivity) this.target).startActivity(alertIntent);
        }
    }

    public Typeface createFromResourcesFontFile(Context context, Resources resources, int resourceId, String fileName, int style) {
        File tempFile = MarkerIconFactory.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        // The finally block deletes the temp file on every path, after the typeface has been
        // created from it.
        try {
            try {
                return MarkerIconFactory.copyResourceToFile(tempFile, resources, resourceId) ? Typeface.createFromFile(tempFile.getPath()) : null;
            } catch (RuntimeException e) {
                tempFile.delete();
                return null;
            }
        } finally {
            tempFile.delete();
        }
    }

    public Typeface createFromFontFamilyFilesResourceEntry(Context context, FontFamilyFilesEntry family, Resources resources, int style) {
        // The holder supplies each entry's weight and italic flag to selectBestMatch.
        FragmentHolder fragmentHolder = new FragmentHolder(this, 13);
        FontFileEntry fontFile = (FontFileEntry) selectBestMatch(family.entries, style, fragmentHolder);
        if (fontFile == null) {
            return null;
        }
        Typeface typeface = TypefaceHelper.impl.createFromResourcesFontFile(context, resources, fontFile.resourceId, fontFile.fileName, style);
        // The cache key includes the style, so the same file requested in another style gets its
        // own entry.
        if (typeface != null) {
            TypefaceHelper.typefaceCache.put(TypefaceHelper.createResourceUid(resources, fontFile.resourceId, fontFile.fileName, 0, style), typeface);
        }
        // The handle is read from a hidden field by reflection. If the field is missing or
        // inaccessible the handle stays 0, and the family is not recorded.
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (IllegalAccessException | NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.target).put(Long.valueOf(nativeInstance), family);
        }
        return typeface;
    }

    // Picks the entry whose weight and italic flag lie closest to the requested style.
    public static Object selectBestMatch(Object[] entries, int style, FontStyleExtractor extractor) {
        // Bit 1 of style asks for bold (700) rather than normal (400). Bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        Object best = null;
        for (Object entry : entries) {
            // Weight distance is doubled, so any weight difference (at least 2) outweighs an
            // italic mismatch (1). Example: a bold italic request (style 3) scores an upright 600
            // entry 100*2+1 = 201 and an upright 700 entry 0+1 = 1.
            int score = (Math.abs(extractor.getWeight(entry) - targetWeight) * 2) + (extractor.isItalic(entry) == italic ? 0 : 1);
            // The strict comparison keeps the earliest entry on a tie. An empty array returns
            // null.
            if (best == null || bestScore > score) {
                best = entry;
                bestScore = score;
            }
        }
        return best;
    }

    public Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style) {
        InputStream inputStream = null;
        // Empty input returns null. An IOException while opening or reading the chosen font also
        // yields null.
        if (fonts.length < 1) {
            return null;
        }
        FontFileInfo bestFont = selectBestFontFile(style, fonts);
        try {
            inputStream = context.getContentResolver().openInputStream(bestFont.uri);
            return createTypefaceFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            MarkerIconFactory.closeQuietly(inputStream);
        }
    }

    public final void deliverError(NetworkRequest request, NetworkError error) {
        // The marker is added on the calling thread, before the delivery is posted.
        request.addMarker("post-error");
        RequestResult result = new RequestResult(error);
        ((Executor) this.target).execute(new DeliveryRunnable(request, result, null, 10, 0));
    }

    public final void deliverResponse(NetworkRequest request, RequestResult result, DeliveryCallback callback) {
        // The request counts as delivered before the response runs on the executor.
        request.markDelivered();
        request.addMarker("post-response");
        ((Executor) this.target).execute(new DeliveryRunnable(request, result, callback, 10, 0));
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final void invokeRemote(Object client, Object resultSource) {
        try {
            Parcelable request = (ServiceRequest) this.target;
            BaseServiceClient serviceClient = (ServiceClient) client;
            TaskResultSource taskResultSource = (TaskResultSource) resultSource;
            BaseProxy proxy = (ServiceProxy) serviceClient.getService();
            Parcel parcel = Parcel.obtain();
            // Parcel layout: interface token, then a presence flag, 0 for a null request or 1
            // followed by the request's own fields.
            parcel.writeInterfaceToken(proxy.descriptor);
            int marker = ParcelCodec.marker;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // One-way call, so no reply parcel is used.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled even when transact throws.
                parcel.recycle();
            }
            // The result is set as soon as the call is sent. It does not reflect how the remote
            // side handled it.
            taskResultSource.setResult(null);
        } catch (Throwable thrown) {
            // Every failure, including checked exceptions from transact, propagates unchanged and
            // is never set on the result source.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void r(MenuModel menuModel, MenuItemModel menuItem) {
        // Clears every pending callback on the handler, not only this menu's, before scheduling a
        // new one.
        ListMenuPopup listMenuPopup = (ListMenuPopup) this.target;
        ((Handler) listMenuPopup.handler).removeCallbacksAndMessages(null);
        int size = listMenuPopup.showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menuModel == ((MenuItemHolder) listMenuPopup.showingMenus.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        // Nothing is scheduled when the menu is not among the showing menus.
        if (index == -1) {
            return;
        }
        // The runnable receives the next showing menu, or null when this menu is last. It fires
        // 200 ms from now, with menuModel as its token so c can cancel it.
        int next = index + 1;
        ((Handler) ((ListMenuPopup) this.target).handler).postAtTime(new HoverRunnable(this, next < ((ListMenuPopup) this.target).showingMenus.size() ? (MenuItemHolder) ((ListMenuPopup) this.target).showingMenus.get(next) : null, menuItem, menuModel, 0), menuModel, SystemClock.uptimeMillis() + 200);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // When the behavior refuses the swipe, the view is left untouched and false is returned.
        boolean canSwipe = behavior.r(view);
        if (canSwipe) {
            WeakHashMap viewMap = ViewSupport.viewMap;
            boolean rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            int direction = behavior.e;
            // Moves the view a full width off screen. It goes left when direction is 0 in
            // right-to-left layout or 1 in left-to-right layout, otherwise right. Example: width
            // 300, direction 1, left-to-right gives -300.
            view.offsetLeftAndRight(((direction == 0 && rtl) || (direction == 1 && !rtl)) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            MultiTypeDelegate multiTypeDelegate = behavior.b;
            if (multiTypeDelegate != null) {
                multiTypeDelegate.hideView(view);
            }
        }
        return canSwipe;
    }

    @Override
    public final void onFailure(Exception exc) {
        NotificationHelper.logWarning("PlacesAutoAdapter", exc);
    }

    /**
     * Uses the same scoring as selectBestMatch, with weight and italic read through the holder.
     */
    public FontFileInfo selectBestFontFile(int style, FontFileInfo[] fonts) {
        return (FontFileInfo) selectBestMatch(fonts, style, new ActivityHolder(this, 16));
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) this.target).getContentUri();
    }

    /**
     * Same temp-file handling as createFromResourcesFontFile. The caller keeps ownership of the
     * stream.
     */
    public Typeface createTypefaceFromStream(Context context, InputStream inputStream) {
        File tempFile = MarkerIconFactory.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            try {
                return MarkerIconFactory.copyStreamToFile(tempFile, inputStream) ? Typeface.createFromFile(tempFile.getPath()) : null;
            } catch (RuntimeException e) {
                tempFile.delete();
                return null;
            }
        } finally {
            tempFile.delete();
        }
    }
}
