// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by any registry here): the message list view.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays its messages out bottom-up: position 0, the newest message, sits at the
 * bottom. Holders get their look from {@link #getStyle()}.
 */
public class MessagesList extends RecyclerView {

    private final MessagesListStyle style;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        style = new MessagesListStyle(context);
    }

    public MessagesListStyle getStyle() {
        return style;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(new LinearLayoutManager(getContext(), VERTICAL, true));
        super.setAdapter(adapter);
    }
}
