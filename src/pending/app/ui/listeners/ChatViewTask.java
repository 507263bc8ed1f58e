package app.ui.listeners;

import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.content.ColorResources;
import app.view.WindowInsetsControllerWrapper;
import app.view.WindowInsetsHelper;

/**
 * kind decides the target type: 0 casts it to ChatActivity, others to View. A mismatched target
 * throws ClassCastException.
 */
public final class ChatViewTask implements Runnable {

    private final KeyEvent.Callback target;
    private final int kind;
    private final boolean force;

    public ChatViewTask(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
        this.force = false;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChatActivity activity = (ChatActivity) target;
                if (force) {
                    activity.resetAttachmentView();
                    activity.initialCount++;
                } else {
                    activity.resetAttachmentView();
                }
                break;
            }
            default: {
                View view = (View) target;
                if (force) {
                    WindowInsetsControllerWrapper controller;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walk up the context chain to the hosting activity's window
                        Context context = view.getContext();
                        // Below API 30 the hosting Activity is found by unwrapping
                        // ContextWrappers. A context that is neither, or an Activity without a
                        // window, leaves controller null.
                        while (true) {
                            if (context instanceof ContextWrapper) {
                                if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsControllerWrapper(window, view);
                                    break;
                                }
                            }
                            controller = null;
                            break;
                        }
                    } else {
                        controller = WindowInsetsHelper.getInsetsController(view);
                    }
                    if (controller != null) {
                        controller.impl.showKeyboard();
                        // Once the controller has shown the keyboard, the InputMethodManager path
                        // is skipped.
                        break;
                    }
                }
                // Fallback whenever no controller is used; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                ColorResources.getService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
        }
    }
}
