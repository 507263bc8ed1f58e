/*
 * Routes callbacks from image loading, Play services tasks, chat message taps, the map search box
 * and map overlay taps into the object held in target. Chat taps either open a message info dialog
 * or, by message type, open the map at the message's location or the task list. Panic, speed and
 * crash alerts stop early when the premium dialog is shown. Icon loads go to
 * AppUtils.loadIconImage with a follow-up CallbackDispatcher that carries this object and the URL,
 * and task failures are only logged.
 */
package app.util2;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.ChatMessage;
import ai.myfamily.android.view.activities.chat.ChatActivity;
import ai.myfamily.android.view.activities.map.MapActivity;
import ai.myfamily.android.view.activities.onboard.FirstGroupActivity;
import ai.myfamily.android.view.activities.tasks.TasksActivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnFailureListener;

import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.CallbackDispatcher;
import app.common.NotificationHelper;
import app.ui.dialog.MessageInfoDialog;
import app.group.ui.GroupManageFragment;
import app.calendar.IconResources;
import app.image.ImageLoadListener;
import app.map.MapFragment3;
import ai.myfamily.android.view.mapmarkers.MapPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapPromoPlaceOSM;
import ai.myfamily.android.view.mapmarkers.MapUserOSM;
import app.chat.ChatMessagesAdapter;
import app.chat.MessageItem;
import model.MessageType;

/**
 * One object serves several callback roles. kind records the role, and target must have the type
 * that role's methods cast it to, because no method checks kind before casting: 2 ChatActivity
 * message clicks, 3 MapActivity search, 4 FirstGroupActivity icons (other kinds GroupManageFragment
 * icons), 7 MapFragment3 overlay items, 8 the estimate dialog, 26 a camera update descriptor.
 */
public class CompatDispatcher implements ImageLoadListener, OnFailureListener, ChatMessagesAdapter.OnMessageCallback,
        SearchView.OnQueryTextListener, ItemizedIconOverlay.OnItemGestureListener<OverlayItem> {
    /**
     * Cast by each callback to the type its role expects, so a mismatch surfaces as a
     * ClassCastException only when that callback runs.
     */
    public final Object target;

    // Selects which of the roles below this instance serves.
    public int kind;

    /**
     * Pairs target with a role from the class comment; any kind other than 4 sends loadImage to
     * the GroupManageFragment branch.
     */
    public CompatDispatcher(Object obj, int i10) {
        kind = i10;
        target = obj;
    }

    /**
     * Camera update descriptor role, which always gets kind 26; the descriptor goes through
     * AppUtils.checkNotNull before it is stored.
     */
    public CompatDispatcher(Object descriptor) {
        this.kind = 26;
        AppUtils.checkNotNull(descriptor);
        this.target = descriptor;
    }

    @Override
    public final void loadImage(ImageView imageView, String url, String title, Object placeholder) {
        // Only kind 4 is singled out, and every other kind, 26 included, treats target as a
        // GroupManageFragment.
        switch (this.kind) {
            case 4:
                FirstGroupActivity firstGroupActivity = (FirstGroupActivity) this.target;
                // The activity serves as the Context, and the follow-up callback gets role 8;
                // placeholder must be an Integer or the cast throws.
                AppUtils.loadIconImage(firstGroupActivity, imageView, url, title, (Integer) placeholder, new CallbackDispatcher(8, this, url));
                break;
            default:
                GroupManageFragment groupManageFragment = (GroupManageFragment) this.target;
                // A fragment is not a Context, so requireContext is used, which throws while the
                // fragment is detached; the follow-up gets role 15.
                AppUtils.loadIconImage(groupManageFragment.requireContext(), imageView, url, title, (Integer) placeholder, new CallbackDispatcher(15, this, url));
                break;
        }
    }

    @Override
    public final void openGroupMessageDialog(MessageItem item) {
        // The adapter passes a MessageItem, but this role needs it to be a ChatMessage.
        ChatMessage chatMessage = (ChatMessage) item;
        ChatActivity chatActivity = (ChatActivity) this.target;
        ArrayList members = chatActivity.groupViewModel.getUsers(chatActivity.group.getMembers(), false);
        String userId = chatActivity.userViewModel.getCurrentUserId();
        String groupId = chatActivity.group.groupId;
        MessageInfoDialog dialog = new MessageInfoDialog(chatMessage, members, userId, groupId);
        FragmentManager supportFragmentManager = chatActivity.getSupportFragmentManager();
        dialog.show(supportFragmentManager, "");
    }

    @Override
    public final void handleMessageAction(MessageItem item) {
        // Panic messages run the premium check first, then open the map at the message's location
        // if it has one, and otherwise show an error toast.
        if (MessageType.TYPE_PANIC.equals(((ChatMessage) item).getMessageType())) {
            if (((ChatActivity) this.target).showPremiumDialogIfLocked()) {
                return;
            }
            // A coordinate of exactly 0.0 on either axis counts as missing, so (51.5, 0.0) leads
            // to the toast and not to the map.
            if (((ChatMessage) item).getLatitude() != 0.0d && ((ChatMessage) item).getLongitude() != 0.0d) {
                // Location, accuracy and the icon for the message type travel as intent extras,
                // with intent_has_location set to true.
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
            Toast.makeText(chatActivity, chatActivity.getString(R.string.panic_location_txt_error), Toast.LENGTH_LONG).show();
            return;
        }
        // Each of these task message types opens the task list, and no premium check runs for
        // them.
        if (MessageType.TYPE_COMPLETE_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_NEW_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_REMOVE_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_REOPEN_TASK.equals(((ChatMessage) item).getMessageType()) || MessageType.TYPE_TASK_NOTIFICATION.equals(((ChatMessage) item).getMessageType())) {
            ChatActivity activity = (ChatActivity) this.target;
            ((ChatActivity) this.target).startActivity(new Intent(Objects.requireNonNull((ChatActivity) this.target), TasksActivity.class));
            return;
        }
        // Speed and crash alerts open the map like panic messages but skip the zero-coordinate
        // check; message types matched by no branch do nothing.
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

    @Override
    public final void onFailure(Exception exc) {
        // The failed task gets no handling beyond this warning under the PlacesAutoAdapter tag.
        NotificationHelper.logWarning("PlacesAutoAdapter", exc);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default action, since results already
        // come from onQueryTextChange.
        return false;
    }

    /**
     * Kind 3, MapActivity's search box: suggestions are fetched for the text, and the list shows
     * while there is text.
     */
    @Override
    public final boolean onQueryTextChange(String newText) {
        MapActivity activity = (MapActivity) this.target;
        // Empty text hides the list and does not run the filter.
        if (newText.isEmpty()) {
            activity.binding4.searchResultsList.setVisibility(View.GONE);
        } else {
            // Filter.filter runs asynchronously, so the list becomes visible before the new
            // results arrive.
            activity.placesAdapter.getFilter().filter(newText);
            activity.binding4.searchResultsList.setVisibility(View.VISIBLE);
        }
        // True tells the SearchView the change was handled by this listener.
        return true;
    }

    /**
     * Kind 7, MapFragment3's overlays: the map centres on the tapped item, lifted by 200 px, and a
     * place, member or promo place opens.
     */
    @Override
    public final boolean onItemSingleTapUp(int index, OverlayItem item) {
        MapFragment3 fragment = (MapFragment3) this.target;
        fragment.mapView.getController().setCenter(item.getPoint());
        fragment.mapView.setScrollY(fragment.mapView.getScrollY() + 200);
        // The type checks run in order, and an item of none of these marker types only recentres
        // the map.
        if (item instanceof MapPlaceOSM) {
            fragment.activity.showPlace(((MapPlaceOSM) item).place);
        } else if (item instanceof MapUserOSM) {
            fragment.activity.showUser(((MapUserOSM) item).user);
        } else if (item instanceof MapPromoPlaceOSM) {
            fragment.activity.showPromoPlace(((MapPromoPlaceOSM) item).promoPlace);
        }
        // True consumes the tap, so the overlay does not pass it on.
        return true;
    }

    @Override
    public final boolean onItemLongPress(int index, OverlayItem item) {
        // Long presses are not consumed, so the overlay passes them on.
        return false;
    }
}
