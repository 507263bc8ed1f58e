package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import adapters.SpinnerAdapter;

import androidx.appcompat.app.AlertController$RecycleListView;

import elements.Element;

import commands.MasterRepository;

import controls.ColorItemClickListener;
import controls.MapController;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import random.CtrDrbgRandom;

import support.AlertControllerState;
import support.AlertDialogCompat;
import support.AlertParams;
import support.EntropySourceAdapter;
import support.ItemClickListener;

/**
 * style and config mean different things depending on the constructor. Each method casts config to
 * one type, so it only works on an instance built with that type.
 */
public final class DialogBuilderHolder implements MasterRepository {

    public int style;
    public Object config;

    public static DialogBuilderHolder createDefault() {
        // This call binds to the (int, int) constructor rather than (int, Object), because 0 needs
        // no boxing. Type 7 leaves style at 0.
        return new DialogBuilderHolder(7, 0);
    }

    /**
     * Only types 5, 7 and 10 set config. Any other type leaves config null and style 0.
     */
    public DialogBuilderHolder(int type, int subtype) {
        if (type != 5) {
            if (type != 7) {
                if (type != 10) {
                    return;
                }
                this.style = 0;
                this.config = formats.NumericKind.NUMERIC;
            } else {
                this.config = options.OptionKind.DEFAULT;
            }
        } else {
            this.config = ColorItemClickListener.DEFAULT;
        }
    }

    public DialogBuilderHolder(int style, Object config) {
        this.style = style;
        this.config = config;
    }

    public DialogBuilderHolder(Object config, int style) {
        this.config = config;
        this.style = style;
    }

    public DialogBuilderHolder(int cap) {
        this.config = new int[cap];
    }

    public DialogBuilderHolder(int cap, Element value) {
        this.style = cap;
        this.config = new Element[] { value };
    }

    public DialogBuilderHolder(Element o1, Element o2) {
        this.style = 0x3E;
        this.config = new Element[] { o1, o2 };
    }

    /**
     * Here style holds a pixel size, not a theme id or a bit count.
     */
    public DialogBuilderHolder(Context context, View view) {
        this.config = view;
        this.style = context.getResources().getDimensionPixelSize(ai.myfamily.android.R.dimen.recording_voice_lock_target);
    }

    /**
     * style keeps the first resolved theme id, while the wrapper context uses that id resolved
     * once more.
     */
    public DialogBuilderHolder(Context ctx) {
        int themeId = AlertDialogCompat.resolveTheme(0, ctx);
        config = new AlertParams(new ContextThemeWrapper(ctx, AlertDialogCompat.resolveTheme(themeId, ctx)));
        style = themeId;
    }

    public final options.DialogOptions buildDialogParams() {
        // Needs an OptionKind config, such as the one createDefault provides.
        return new options.DialogOptions(style, (options.OptionKind) config);
    }

    public final AlertDialogCompat createAlertDialog() {
        AlertDialogCompat alertDialogCompat =
                new AlertDialogCompat(
                        style,
                        ((AlertParams) config).context);

        AlertParams alertParams = (AlertParams) config;
        View view = alertParams.customView;
        AlertControllerState alertControllerState = alertDialogCompat.state;
        // A custom view takes precedence, and title and icon are applied only when there is none.
        if (view != null) {
            alertControllerState.customView = view;
        } else {
            CharSequence charSequence = alertParams.title;
            if (charSequence != null) {
                alertControllerState.title = charSequence;
                TextView textView = alertControllerState.titleView;
                // The title view is updated only if it already exists. Otherwise only the stored
                // title changes.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = alertParams.icon;
            if (drawable != null) {
                alertControllerState.icon = drawable;
                alertControllerState.iconId = 0;
                ImageView imageView = alertControllerState.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    alertControllerState.iconView.setImageDrawable(drawable);
                }
            }
        }
        // The list view is built only when the params carry an adapter.
        if (alertParams.adapter != null) {
            AlertControllerState alertControllerState2 = alertDialogCompat.state;
            int customListLayoutID = alertControllerState2.listLayout;
            AlertController$RecycleListView alertController$RecycleListView = (AlertController$RecycleListView)
                    alertParams.inflater.inflate(customListLayoutID, null);

            int multiChoiceItemLayout = alertParams.singleChoice ? alertControllerState2.singleChoiceLayout : alertControllerState2.multiChoiceLayout;
            SpinnerAdapter arrayAdapter = null;
            ListAdapter listAdapter = alertParams.adapter;
            if (listAdapter == null) {
                arrayAdapter = new SpinnerAdapter(alertParams.context, multiChoiceItemLayout);
            }
            alertControllerState2.adapter = listAdapter != null ? listAdapter : arrayAdapter;
            alertControllerState2.checkedItem = alertParams.checkedItem;
            if (alertParams.onItemClickListener != null) {
                alertController$RecycleListView.setOnItemClickListener(new ItemClickListener(0, alertParams, alertControllerState2));
            }
            if (alertParams.singleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE. Multi-choice lists keep the default mode.
                alertController$RecycleListView.setChoiceMode(1);
            }
            alertControllerState2.listView = alertController$RecycleListView;
        }
        ((AlertParams) config).getClass();
        // Every dialog is cancelable, closes on outside touch, and has its cancel and dismiss
        // listeners cleared. A key listener is set only if one is given.
        alertDialogCompat.setCancelable(true);
        ((AlertParams) config).getClass();
        alertDialogCompat.setCanceledOnTouchOutside(true);
        ((AlertParams) config).getClass();
        alertDialogCompat.setOnCancelListener(null);
        ((AlertParams) config).getClass();
        alertDialogCompat.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = ((AlertParams) config).keyListener;
        if (onKeyListener != null) {
            alertDialogCompat.setOnKeyListener(onKeyListener);
        }
        return alertDialogCompat;
    }

    @Override
    public final boolean onSheetClick(View view) {
        ((BottomSheetBehavior) config).B(style);
        return true;
    }

    public final byte[] generateSeed2() {
        // DRBG-backed sources are read with nextBytes, others with generateSeed
        if (!(((EntropySourceAdapter) config).random instanceof CtrDrbgRandom)) {
            // style is a bit count rounded up to whole bytes: 256 gives 32, 12 gives 2, and 0
            // gives an empty request.
            return ((EntropySourceAdapter) config).random.generateSeed((this.style + 7) / 8);
        }
        byte[] bytes = new byte[(this.style + 7) / 8];
        ((EntropySourceAdapter) config).random.nextBytes(bytes);
        return bytes;
    }

    public final MapController toKeyParams() {
        // Expects config to be a ColorItemClickListener, as set by the type 5 constructor.
        return new MapController(this.style, (ColorItemClickListener) this.config);
    }
}
