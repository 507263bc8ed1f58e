// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by any registry here): holder registry and holder bases of the message list, with the parent-quote, file and voice fields the app's list uses.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Which holder class and layout shows which message. Messages a registered content checker accepts
 * get that content type's holder; the others get the image holder when they carry a file, else the
 * text holder. Outgoing messages use the outcoming variant.
 */
public class MessageHolders {

    /** Decides whether a message belongs to a registered content type. */
    public interface ContentChecker<MESSAGE> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /** A holder class and the layout it is inflated from. */
    public static class HolderConfig {
        public Class<? extends BaseMessageViewHolder> holderClass;
        public int layout;

        HolderConfig(Class<? extends BaseMessageViewHolder> holderClass, int layout) {
            this.holderClass = holderClass;
            this.layout = layout;
        }
    }

    private static final class ContentType {
        final byte type;
        final HolderConfig incoming;
        final HolderConfig outcoming;

        ContentType(byte type, HolderConfig incoming, HolderConfig outcoming) {
            this.type = type;
            this.incoming = incoming;
            this.outcoming = outcoming;
        }
    }

    private static final int VIEW_TYPE_TEXT = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_CONTENT = 0x100;

    public final HolderConfig incomingTextConfig = new HolderConfig(null, 0);
    public final HolderConfig outcomingTextConfig = new HolderConfig(null, 0);
    public final HolderConfig incomingImageConfig = new HolderConfig(null, 0);
    public final HolderConfig outcomingImageConfig = new HolderConfig(null, 0);

    private final List<ContentType> contentTypes = new ArrayList<>();
    private ContentChecker contentChecker;

    public <MESSAGE> MessageHolders registerContentType(byte type,
            Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout,
            ContentChecker<MESSAGE> contentChecker) {
        contentTypes.add(new ContentType(type, new HolderConfig(incomingHolder, incomingLayout),
                new HolderConfig(outcomingHolder, outcomingLayout)));
        this.contentChecker = contentChecker;
        return this;
    }

    /** The view type of a message; negative for outgoing ones. */
    @SuppressWarnings("unchecked")
    public int getViewType(Object message, boolean outcoming, boolean withFile) {
        int viewType = withFile ? VIEW_TYPE_IMAGE : VIEW_TYPE_TEXT;
        if (contentChecker != null) {
            for (ContentType contentType : contentTypes) {
                if (contentChecker.hasContentFor(message, contentType.type)) {
                    viewType = VIEW_TYPE_CONTENT | (contentType.type & 0xFF);
                    break;
                }
            }
        }
        return outcoming ? -viewType : viewType;
    }

    private HolderConfig configFor(int viewType) {
        boolean outcoming = viewType < 0;
        int type = Math.abs(viewType);
        if (type == VIEW_TYPE_TEXT) return outcoming ? outcomingTextConfig : incomingTextConfig;
        if (type == VIEW_TYPE_IMAGE) return outcoming ? outcomingImageConfig : incomingImageConfig;
        for (ContentType contentType : contentTypes) {
            if ((VIEW_TYPE_CONTENT | (contentType.type & 0xFF)) == type) {
                return outcoming ? contentType.outcoming : contentType.incoming;
            }
        }
        throw new IllegalStateException("No holder registered for view type " + viewType);
    }

    /** Inflates the layout of the view type and builds its holder with the list's style applied. */
    public BaseMessageViewHolder createHolder(ViewGroup parent, int viewType, MessagesListStyle style) {
        HolderConfig config = configFor(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        BaseMessageViewHolder holder;
        try {
            Constructor<? extends BaseMessageViewHolder> constructor;
            try {
                constructor = config.holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view, null);
            } catch (NoSuchMethodException e) {
                constructor = config.holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + config.holderClass, e);
        }
        if (style != null) holder.applyStyle(style);
        return holder;
    }

    private static View find(View itemView, String name) {
        Context context = itemView.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : itemView.findViewById(id);
    }

    /** Base of every message holder: selection state, listeners and the quoted parent block. */
    public abstract static class BaseMessageViewHolder<MESSAGE> extends RecyclerView.ViewHolder {

        public boolean isSelected;
        public boolean selectionModeEnabled;
        public Object payload;
        public Object imageLoader;

        public View.OnClickListener onMessageClickListener;
        public View.OnLongClickListener onMessageLongClickListener;
        /** Opens or saves the file of a message. */
        public Object onImageClickListener;
        /** Jumps to the quoted parent message. */
        public Object onParentMessageViewClickListener;
        /** Message actions: delivery info and system message taps. */
        public Object onMessageCallback;
        /** Shares one media player among the voice messages. */
        public Object voiceMessageCallback;
        /** True for the voice message that owns the shared player now. */
        public boolean canPlayAudio;

        public ViewGroup parentLayout;
        public ImageView parentImage;
        public TextView parentUserName;
        public TextView parentMessageText;
        public View imageOverlay;

        public BaseMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
            parentLayout = (ViewGroup) find(itemView, "parentLayout");
            parentImage = (ImageView) find(itemView, "parentImage");
            parentUserName = (TextView) find(itemView, "parentUserName");
            parentMessageText = (TextView) find(itemView, "parentMessageText");
            imageOverlay = find(itemView, "imageOverlay");
        }

        public void onBind(MESSAGE message) {
            itemView.setSelected(isSelected);
        }

        public void applyStyle(MessagesListStyle style) {
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSelectionModeEnabled() {
            return selectionModeEnabled;
        }

        /** Links open on tap, except in selection mode, where the tap selects the message. */
        public void configureLinksBehavior(TextView text) {
            text.setLinksClickable(false);
            text.setMovementMethod(new LinkMovementMethod() {
                @Override
                public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                    if (isSelectionModeEnabled()) {
                        return false;
                    }
                    return super.onTouchEvent(widget, buffer, event);
                }
            });
        }
    }

    /** Base of messages that show their time: the time is printed as hours and minutes. */
    abstract static class TimeMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {

        public TextView time;

        TimeMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = (TextView) find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (time != null) {
                time.setText(message.getCreatedAt() == null ? ""
                        : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(message.getCreatedAt()));
            }
        }
    }

    /** Base of messages others sent. */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends TimeMessageViewHolder<MESSAGE> {

        public BaseIncomingMessageViewHolder(View itemView) {
            super(itemView, null);
        }

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getIncomingTimeTextColor());
                time.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
            }
        }
    }

    /** Base of messages the user sent. */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends TimeMessageViewHolder<MESSAGE> {

        public BaseOutcomingMessageViewHolder(View itemView) {
            super(itemView, null);
        }

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getOutcomingTimeTextColor());
                time.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTimeTextSize());
            }
        }
    }
}
