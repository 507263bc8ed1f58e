// Stand-in for ChatKit (com.github.stfalcon:chatkit, not served by any registry here): colours, sizes and bubbles of the message list.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.util.Linkify;
import android.util.TypedValue;

/** The look of the message holders; the layout gives no attributes, so every value is a default. */
public class MessagesListStyle {

    private final Context context;

    public MessagesListStyle(Context context) {
        this.context = context;
    }

    private int px(float unit, float value) {
        return Math.round(TypedValue.applyDimension((int) unit, value, context.getResources().getDisplayMetrics()));
    }

    private Drawable bubble(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(px(TypedValue.COMPLEX_UNIT_DIP, 12));
        return drawable;
    }

    public Drawable getIncomingBubbleDrawable() {
        return bubble(0xFFEDEFF2);
    }

    public Drawable getOutcomingBubbleDrawable() {
        return bubble(0xFFD7F0E2);
    }

    public int getIncomingDefaultBubblePaddingLeft() {
        return px(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public int getIncomingDefaultBubblePaddingRight() {
        return px(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public int getIncomingDefaultBubblePaddingTop() {
        return px(TypedValue.COMPLEX_UNIT_DIP, 8);
    }

    public int getIncomingDefaultBubblePaddingBottom() {
        return px(TypedValue.COMPLEX_UNIT_DIP, 8);
    }

    public int getTextAutoLinkMask() {
        return Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS;
    }

    public int getIncomingTextColor() {
        return 0xFF1F2329;
    }

    public int getIncomingTextSize() {
        return px(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public int getIncomingTextStyle() {
        return Typeface.NORMAL;
    }

    public int getIncomingTextLinkColor() {
        return 0xFF1565C0;
    }

    public int getOutcomingTextColor() {
        return 0xFF1F2329;
    }

    public int getOutcomingTextSize() {
        return getIncomingTextSize();
    }

    public int getOutcomingTextStyle() {
        return Typeface.NORMAL;
    }

    public int getOutcomingTextLinkColor() {
        return 0xFF1565C0;
    }

    public int getIncomingTimeTextColor() {
        return Color.GRAY;
    }

    public int getIncomingTimeTextSize() {
        return px(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public int getIncomingTimeTextStyle() {
        return Typeface.NORMAL;
    }

    public int getOutcomingTimeTextColor() {
        return Color.GRAY;
    }

    public int getOutcomingTimeTextSize() {
        return getIncomingTimeTextSize();
    }

    public int getOutcomingTimeTextStyle() {
        return Typeface.NORMAL;
    }

    public int getIncomingImageTimeTextColor() {
        return Color.GRAY;
    }

    public int getIncomingImageTimeTextSize() {
        return getIncomingTimeTextSize();
    }

    public int getIncomingImageTimeTextStyle() {
        return Typeface.NORMAL;
    }

    public int getOutcomingImageTimeTextColor() {
        return Color.GRAY;
    }

    public int getOutcomingImageTimeTextSize() {
        return getIncomingTimeTextSize();
    }

    public int getOutcomingImageTimeTextStyle() {
        return Typeface.NORMAL;
    }

    /** Colour of a quoted parent message's text inside a bubble. */
    public int getParentMessageTextColor() {
        return 0xFF5F6368;
    }
}
