/*
 * Concrete chat-screen binding. The public constructor fills a 52-slot array from viewIds, and the
 * private constructor casts the slots into ChatBaseBinding's fields. It then checks that the view
 * in slot 2, cast to InputPanel, holds its five required children. When that view is null the
 * check is skipped, and when a child is missing construction ends with a NullPointerException
 * naming it. Registration on the root and invalidateAll() happen only when the check passes or is
 * skipped, and executeBindings() then just clears dirtyFlags, because no variables or observed
 * fields are bound.
 */
package app.binding;

import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.core.components.MicrophoneRecorderView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.utils.RoundedImageView;

public final class ChatBinding extends ChatBaseBinding {
    /**
     * Keys are view ids and values are slot indexes 3 to 51; slots 0, 1 and 2 have no id entry in
     * this map.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so hasPendingBindings() is true before invalidateAll() first runs; only executeBindings() brings it to 0.
     */
    public long dirtyFlags = -1L;

    public ChatBinding(View view) {
        // the layout's views are mapped once and handed to the constructor below
        this(view, mapBindings(null, view, 52, null, viewIds));
    }

    /**
     * Each cast throws ClassCastException if a layout view has an unexpected type, while a slot
     * that mapBindings left empty passes through as null. Slot 3 reaches the base as a plain View
     * and is also cast to Toolbar below.
     */
    private ChatBinding(View view, Object[] os) {
        super(null, view, 
                (ImageView) os[24],
                (ImageView) os[28],
                (ImageView) os[30],
                (ImageView) os[27],
                (ImageView) os[4],
                (ImageView) os[26],
                (ImageView) os[51],
                (ImageView) os[29],
                (ImageView) os[14],
                (ProgressBar) os[33],
                (ImageView) os[15],
                (ImageView) os[32],
                (FrameLayout) os[31],
                (ImageView) os[6],
                (TextView) os[10],
                (TextView) os[9],
                (RecyclerView) os[50],
                (ImageView) os[12],
                (RelativeLayout) os[5],
                (LinearLayout) os[49],
                (LinearLayout) os[23],
                (ImageView) os[8],
                (LinearLayout) os[7],
                (View) os[3],
                (MessagesList) os[16],
                (ImageView) os[41],
                (ImageView) os[41],
                (TextView) os[39],
                (RoundedImageView) os[35],
                (ImageView) os[38],
                (RelativeLayout) os[34],
                (ProgressBar) os[40],
                (ImageView) os[36],
                (ProgressBar) os[13],
                (ImageView) os[22],
                (RoundedImageView) os[21],
                (LinearLayout) os[18],
                (TextView) os[20],
                (TextView) os[19],
                (LinearLayout) os[43],
                (ImageView) os[44],
                (LinearLayout) os[47],
                (ImageView) os[48],
                (RelativeLayout) os[42],
                (LinearLayout) os[45],
                (ImageView) os[46],
                (TextView) os[25], (LinearLayout) os[37]);
        // checked casts of views that get no field
        FrameLayout refreshGroupLayout = (FrameLayout) os[11];
        LinearLayout actionsLayout = (LinearLayout) os[17];
        // This is the same object passed to the base as a View from os[3], checked here as a
        // Toolbar.
        Toolbar toolbar = (Toolbar) os[3];
        ((FrameLayout) os[1]).setTag(null);
        ((LinearLayout) os[0]).setTag(null);
        {
            View inner = (View) os[2];
            // Casting a null slot yields null, which selects the else branch; a slot holding
            // another type throws ClassCastException here.
            InputPanel binding = (InputPanel) inner;
            // p holds the id of the child currently being looked up, so after a failed lookup it
            // still names that child; it stays unassigned only on the null branch, which returns.
            int p;

            // The children are looked up in a fixed order, and the first missing one stops the
            // chain. For example, if btn_attachment and button_toggle are found but
            // input_edit_text is not, p stays at input_edit_text and control drops to the throw.
            if (binding != null) {
                p = ai.myfamily.android.R.IdResources.btn_attachment;
                // findChildViewById searches the panel's child views for the id and returns null
                // when none matches.
                ImageView b = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inner, p);
                if (b != null) {
                    p = ai.myfamily.android.R.IdResources.button_toggle;
                    // button_toggle must be a FrameLayout; a view of another type under that id
                    // throws ClassCastException instead of being reported as missing.
                    FrameLayout bt = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inner, p);
                    if (bt != null) {
                        p = ai.myfamily.android.R.IdResources.input_edit_text;
                        TextInputEditText inp = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(inner, p);
                        if (inp != null) {
                            p = ai.myfamily.android.R.IdResources.recorder_view;
                            MicrophoneRecorderView rv = (MicrophoneRecorderView) androidx.viewbinding.ViewBindings.findChildViewById(inner, p);
                            if (rv != null) {
                                p = ai.myfamily.android.R.IdResources.send_button;
                                ImageView sb = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inner, p);
                                if (sb != null) {
                                    // The binding is registered on the root and invalidateAll() runs only
                                    // after every required child was found.
                                    view.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
                                    // The return keeps control away from the error path at the end
                                    // of the block.
                                    invalidateAll();
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                // With no panel in slot 2 the children are not checked, and the binding is
                // registered just as on the success path.
                view.setTag(ai.myfamily.android.R.IdResources.dataBinding, this);
                invalidateAll();
                return;
            }

            // Reached only when a lookup failed; getResourceName turns the id into its full
            // package:type/entry name for the message.
            String n = inner.getResources().getResourceName(p);
            // The exception leaves the constructor, so no binding is returned and the root is
            // never tagged with this instance.
            throw new NullPointerException("Missing required view with ID: ".concat(n));
        }
    }
    static {
        // Each id is unique, and the values run from 3 to 51 without gaps, filling the 52-slot
        // array apart from its first three slots.
        viewIds.put(ai.myfamily.android.R.IdResources.toolbar, 3);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_home, 4);
        viewIds.put(ai.myfamily.android.R.IdResources.l_group_icon, 5);
        viewIds.put(ai.myfamily.android.R.IdResources.group_icon, 6);
        viewIds.put(ai.myfamily.android.R.IdResources.lock_layout, 7);
        viewIds.put(ai.myfamily.android.R.IdResources.lock_icon, 8);
        viewIds.put(ai.myfamily.android.R.IdResources.group_name, 9);
        viewIds.put(ai.myfamily.android.R.IdResources.group_members, 10);
        viewIds.put(ai.myfamily.android.R.IdResources.l_refresh_group, 11);
        viewIds.put(ai.myfamily.android.R.IdResources.ic_group_refresh, 12);
        viewIds.put(ai.myfamily.android.R.IdResources.progress_group_refresh, 13);
        viewIds.put(ai.myfamily.android.R.IdResources.chat_filter, 14);
        viewIds.put(ai.myfamily.android.R.IdResources.chat_phone, 15);
        viewIds.put(ai.myfamily.android.R.IdResources.messagesList, 16);
        viewIds.put(ai.myfamily.android.R.IdResources.layout_actions, 17);
        viewIds.put(ai.myfamily.android.R.IdResources.replayLayout, 18);
        viewIds.put(ai.myfamily.android.R.IdResources.replayUserName, 19);
        viewIds.put(ai.myfamily.android.R.IdResources.replayMessageText, 20);
        viewIds.put(ai.myfamily.android.R.IdResources.replayImageView, 21);
        viewIds.put(ai.myfamily.android.R.IdResources.replayClose, 22);
        viewIds.put(ai.myfamily.android.R.IdResources.layout_selection_mode, 23);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_back, 24);
        viewIds.put(ai.myfamily.android.R.IdResources.txt_message_count, 25);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_replay, 26);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_download, 27);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_copy, 28);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_share, 29);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_delete, 30);
        viewIds.put(ai.myfamily.android.R.IdResources.chatScrollBottomLayout, 31);
        viewIds.put(ai.myfamily.android.R.IdResources.chatScrollBottom, 32);
        viewIds.put(ai.myfamily.android.R.IdResources.chat_loading, 33);
        viewIds.put(ai.myfamily.android.R.IdResources.previewLayout, 34);
        viewIds.put(ai.myfamily.android.R.IdResources.previewImage, 35);
        viewIds.put(ai.myfamily.android.R.IdResources.preview_video, 36);
        viewIds.put(ai.myfamily.android.R.IdResources.previewFileLayout, 37);
        viewIds.put(ai.myfamily.android.R.IdResources.previewImageFile, 38);
        viewIds.put(ai.myfamily.android.R.IdResources.previewFileName, 39);
        viewIds.put(ai.myfamily.android.R.IdResources.previewLoading, 40);
        viewIds.put(ai.myfamily.android.R.IdResources.previewClose, 41);
        viewIds.put(ai.myfamily.android.R.IdResources.select_file_overlay, 42);
        viewIds.put(ai.myfamily.android.R.IdResources.select_camera_btn, 43);
        viewIds.put(ai.myfamily.android.R.IdResources.select_camera_img, 44);
        viewIds.put(ai.myfamily.android.R.IdResources.select_image_btn, 45);
        viewIds.put(ai.myfamily.android.R.IdResources.select_image_img, 46);
        viewIds.put(ai.myfamily.android.R.IdResources.select_file_btn, 47);
        viewIds.put(ai.myfamily.android.R.IdResources.select_file_img, 48);
        viewIds.put(ai.myfamily.android.R.IdResources.layout_select_group, 49);
        viewIds.put(ai.myfamily.android.R.IdResources.groupSelectList, 50);
        viewIds.put(ai.myfamily.android.R.IdResources.btn_select_group, 51);
    }

    /**
     * Only dirtyFlags is reset and no view is updated, so a rebind scheduled by invalidateAll()
     * changes nothing on screen.
     */
    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * requestRebind() is called after the monitor is released, so it does not run while this binding's lock is
     * held.
     */
    @Override public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Read under the same lock as executeBindings() and invalidateAll(), so a change made on another thread is seen here.
     */
    @Override public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no binding variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a change notification never triggers a rebind.
        return false;
    }
}
