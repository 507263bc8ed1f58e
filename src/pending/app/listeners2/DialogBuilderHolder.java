package app.listeners2;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import entropy.EntropySourceAdapter;

import random.CtrDrbgRandom;

/**
 * style and config mean different things depending on the constructor. Each method casts config to
 * one type, so it only works on an instance built with that type.
 */
public final class DialogBuilderHolder {

    public int style;
    public Object config;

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

    /**
     * Here style holds a pixel size, not a theme id or a bit count.
     */
    public DialogBuilderHolder(Context context, View view) {
        this.config = view;
        this.style = context.getResources().getDimensionPixelSize(ai.myfamily.android.R.dimen.recording_voice_lock_target);
    }

    public final boolean onSheetClick(View view) {
        ((BottomSheetBehavior) config).setState(style);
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
}
