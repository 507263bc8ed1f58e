package app.chat;

import ai.myfamily.android.core.model.ChatMessage;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.CompletionListener;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListStyle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat's message list, newest message first. A long press starts selecting messages; while
 * selecting, a tap toggles a message. Voice messages share one media player, which the adapter
 * hands from one voice message to the next.
 */
public class ChatMessagesAdapter<MESSAGE extends ChatMessage> extends RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder> {

    /** Asked for older messages when the list is scrolled near its oldest one. */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /** Told how many messages are selected whenever that changes. */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    /** Opens, retries or saves the file of a message. */
    public interface OnFileClickListener {
        void onFileClick(MessageItem message);
    }

    /** Shows the quoted parent message. */
    public interface OnParentMessageClickListener {
        void onMessageClick(ChatMessage message);
    }

    /** Message actions: who got and read a message, and taps on system messages. */
    public interface OnMessageCallback {
        void openGroupMessageDialog(MessageItem item);

        void handleMessageAction(MessageItem item);
    }

    private static final int LOAD_MORE_THRESHOLD = 5;

    public final ArrayList<MESSAGE> items = new ArrayList<>();
    public final String senderId;
    public final MessageHolders holders;
    public final Object imageLoader;

    public OnLoadMoreListener loadMoreListener;
    public SelectionListener selectionListener;
    public CompletionListener imageLoadListener;
    public OnFileClickListener fileClickListener;
    public OnMessageCallback messageCallback;
    public OnParentMessageClickListener parentMessageClickListener;

    /** The media player the voice messages share; created on first use. */
    public MediaPlayer mediaPlayer;
    /** The voice message that played last. */
    public ChatMessage lastPlayedMessage;

    private final Set<String> selectedIds = new HashSet<>();
    private MessagesListStyle style;
    private RecyclerView recyclerView;
    private int loadRequestedAt;

    public ChatMessagesAdapter(String senderId, MessageHolders holders, Object imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView instanceof MessagesList) {
            style = ((MessagesList) recyclerView).getStyle();
        }
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (loadMoreListener == null || !(view.getLayoutManager() instanceof LinearLayoutManager)) return;
            int count = getItemCount();
            if (count < loadRequestedAt) loadRequestedAt = 0;
            int lastVisible = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
            // Asks once per list size, so a group with no older messages is not asked again.
            if (count > loadRequestedAt && lastVisible >= count - 1 - LOAD_MORE_THRESHOLD) {
                loadRequestedAt = count;
                loadMoreListener.onLoadMore(count, count);
            }
        }
    };

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = items.get(position);
        boolean withFile = message.getFileId() != null && !message.getFileId().isEmpty();
        return holders.getViewType(message, TextUtils.equals(message.getUserId(), senderId), withFile);
    }

    @Override
    public MessageHolders.BaseMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.createHolder(parent, viewType, style);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(MessageHolders.BaseMessageViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        holder.isSelected = selectedIds.contains(message.getMessageId());
        holder.selectionModeEnabled = !selectedIds.isEmpty();
        holder.imageLoader = imageLoader;
        holder.onImageClickListener = fileClickListener;
        holder.onParentMessageViewClickListener = parentMessageClickListener;
        holder.onMessageCallback = messageCallback;
        holder.voiceMessageCallback = this;
        holder.canPlayAudio = lastPlayedMessage != null && TextUtils.equals(lastPlayedMessage.getMessageId(), message.getMessageId());
        holder.onMessageClickListener = view -> {
            if (!selectedIds.isEmpty()) toggleSelection(message);
        };
        holder.onMessageLongClickListener = view -> {
            if (selectionListener == null) return false;
            toggleSelection(message);
            return true;
        };
        holder.itemView.setOnClickListener(holder.onMessageClickListener);
        holder.itemView.setOnLongClickListener(holder.onMessageLongClickListener);
        holder.onBind(message);
    }

    /**
     * Remembers the voice message that plays now; when it is another one than before, every row is
     * redrawn so the others show their stopped state.
     */
    public void setLastMessage(ChatMessage message) {
        ChatMessage previous = lastPlayedMessage;
        lastPlayedMessage = message;
        if (previous == null || !TextUtils.equals(previous.getMessageId(), message.getMessageId())) {
            notifyDataSetChanged();
        }
    }

    /** Stops and frees the shared player and hands out a fresh one. */
    public MediaPlayer resetMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    private void toggleSelection(MESSAGE message) {
        boolean wasSelecting = !selectedIds.isEmpty();
        if (!selectedIds.remove(message.getMessageId())) {
            selectedIds.add(message.getMessageId());
        }
        // Entering or leaving selection mode changes how every row reacts to taps.
        if (wasSelecting != !selectedIds.isEmpty()) {
            notifyDataSetChanged();
        } else {
            int position = getMessagePositionById(message.getMessageId());
            if (position >= 0) notifyItemChanged(position);
        }
        if (selectionListener != null) selectionListener.onSelectionChanged(selectedIds.size());
    }

    /** The selected messages, newest first. */
    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selected = new ArrayList<>();
        for (MESSAGE message : items) {
            if (selectedIds.contains(message.getMessageId())) selected.add(message);
        }
        return selected;
    }

    public void unselectAllItems() {
        if (selectedIds.isEmpty()) return;
        selectedIds.clear();
        notifyDataSetChanged();
        if (selectionListener != null) selectionListener.onSelectionChanged(0);
    }

    /** Puts a new message at the bottom of the list and shows it. */
    public void addToStart(MESSAGE message) {
        items.add(0, message);
        notifyItemInserted(0);
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /** Shows these messages (newest first) in place of the current ones. */
    public void setItems(List<MESSAGE> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    public List<MESSAGE> getMessages() {
        return items;
    }

    /** Position of the message with this id, or -1 when it is not loaded. */
    public int getMessagePositionById(String messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getMessageId(), messageId)) return i;
        }
        return -1;
    }

    /** Redraws the row of a message with this message's state; returns false when it is not loaded. */
    public boolean update(MESSAGE message) {
        int position = getMessagePositionById(message.getMessageId());
        if (position < 0) return false;
        items.set(position, message);
        notifyItemChanged(position);
        return true;
    }
}
