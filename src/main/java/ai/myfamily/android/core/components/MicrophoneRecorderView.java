package ai.myfamily.android.core.components;

import ai.myfamily.android.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners2.ImageTintState;
import app.listeners2.RecorderListener;
import app.listeners2.RecorderState;

/**
 * The microphone button of the chat input. Holding it records a voice message that is sent on
 * release; sliding left cancels it, sliding up locks it so it goes on without holding.
 */
public class MicrophoneRecorderView extends FrameLayout {

    public RecorderState state = RecorderState.NOT_RUNNING;
    public RecorderListener listener;

    private final ImageTintState button;
    private final float slideDistance;

    public MicrophoneRecorderView(Context context) {
        this(context, null);
    }

    public MicrophoneRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        slideDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        ImageView microphone = new ImageView(context);
        microphone.setBackgroundResource(R.drawable.x_circle_color);
        microphone.setImageResource(android.R.drawable.ic_btn_speak_now);
        microphone.setContentDescription("record");
        addView(microphone, new LayoutParams(size, size, Gravity.CENTER));
        button = new ImageTintState(microphone);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == RecorderState.NOT_RUNNING) {
                    button.startX = button.lastX = event.getRawX();
                    button.startY = button.lastY = event.getRawY();
                    state = RecorderState.RUNNING_HELD;
                    if (listener != null) listener.onRecordingStarted();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RecorderState.RUNNING_HELD) {
                    button.lastX = event.getRawX();
                    button.lastY = event.getRawY();
                    if (button.startX - button.lastX > slideDistance) {
                        cancelRecording();
                    } else if (button.startY - button.lastY > slideDistance) {
                        state = RecorderState.RUNNING_LOCKED;
                        if (listener != null) listener.onRecordingLocked();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == RecorderState.RUNNING_HELD) {
                    state = RecorderState.NOT_RUNNING;
                    stopRecording();
                    if (listener != null) listener.onRecordingFinished();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == RecorderState.RUNNING_HELD) cancelRecording();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Puts the button back; the caller says whether the recording is sent. */
    public void stopRecording() {
        state = RecorderState.NOT_RUNNING;
        button.startX = button.startY = button.lastX = button.lastY = 0;
    }

    /** Drops a running recording. */
    public void cancelRecording() {
        if (state == RecorderState.NOT_RUNNING) return;
        stopRecording();
        if (listener != null) listener.onRecordingCanceled();
    }

    /** Frees the microphone when the screen leaves the foreground: a running recording is dropped. */
    public void release() {
        cancelRecording();
    }
}
