package ai.myfamily.android.core.components;

import ai.myfamily.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.concurrent2.CallbackFuture;
import app.listeners2.ClickHandler;
import app.listeners2.ElapsedTimeUpdater;
import app.listeners2.InputListener;
import app.listeners2.InputPanelHolder;
import app.listeners2.InputPanelListener;
import app.listeners2.RecorderListener;
import app.listeners2.RecorderState;
import app.listeners2.SwitchTextWatcher;
import app.listeners2.TaskRunnable;

/**
 * The chat's input row: attach button, text field, and a send button that gives way to the
 * microphone while there is nothing to send. Its children come from the layout. While a voice
 * message records, the text field fades out and the recording time shows.
 */
public class InputPanel extends LinearLayout implements RecorderListener {

    public static final int DEFAULT_MODE = 0;
    /** Longest voice message, in seconds. */
    private static final long RECORD_LIMIT_SECONDS = 60;

    public ImageView attachButton;
    public EditText messageInput;
    public View sendButton;
    public MicrophoneRecorderView recorderView;
    public ImageView indicatorView;
    public TextView statusView;
    public TextView hintView;
    public View contentView;

    public InputPanelListener listener;
    public InputListener inputListener;

    private String attachmentUrl = "";
    private boolean keyboardOpened;
    private ElapsedTimeUpdater recordTimer;

    public InputPanel(Context context) {
        super(context);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachButton = findViewById(R.id.btn_attachment);
        messageInput = findViewById(R.id.input_edit_text);
        sendButton = findViewById(R.id.send_button);
        recorderView = findViewById(R.id.recorder_view);
        indicatorView = findViewById(R.id.record_indicator);
        statusView = findViewById(R.id.record_time);
        hintView = findViewById(R.id.record_hint);
        contentView = messageInput;

        sendButton.setOnClickListener(new ClickHandler(this, 1));
        attachButton.setOnClickListener(new ClickHandler(this, 2));
        hintView.setOnClickListener(new ClickHandler(this, 0));
        messageInput.addTextChangedListener(new SwitchTextWatcher(this, 0));
        recorderView.listener = this;
        recordTimer = new ElapsedTimeUpdater(statusView, indicatorView, RECORD_LIMIT_SECONDS, new TaskRunnable(this, 0));
        onInputChanged();
    }

    public void setListener(InputPanelListener listener) {
        this.listener = listener;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /** The file attached to the next message; an empty url means none. */
    public void setAttachmentUrl(String url) {
        attachmentUrl = url == null ? "" : url;
        onInputChanged();
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public void setKeyboardOpened(boolean opened) {
        keyboardOpened = opened;
    }

    /** Shows the send button when there is text or an attachment, else the microphone. */
    public void onInputChanged() {
        boolean recording = recorderView.state != RecorderState.NOT_RUNNING;
        boolean hasContent = !TextUtils.isEmpty(messageInput.getText()) || !attachmentUrl.isEmpty();
        sendButton.setVisibility(hasContent || recorderView.state == RecorderState.RUNNING_LOCKED ? VISIBLE : GONE);
        recorderView.setVisibility(hasContent && !recording ? GONE : VISIBLE);
    }

    @Override
    public void onRecordingStarted() {
        contentView.animate().alpha(0f).setDuration(150L).start();
        indicatorView.setVisibility(VISIBLE);
        statusView.setVisibility(VISIBLE);
        hintView.setVisibility(VISIBLE);
        recordTimer.startTime = System.currentTimeMillis();
        recordTimer.run();
        if (inputListener != null) inputListener.onRecorderStarted();
    }

    @Override
    public void onRecordingLocked() {
        onInputChanged();
    }

    @Override
    public void onRecordingFinished() {
        endRecording();
        if (inputListener != null) inputListener.onRecorderFinished();
    }

    @Override
    public void onRecordingCanceled() {
        endRecording();
        if (inputListener != null) inputListener.onRecorderCanceled();
    }

    /** Stops the timer; the text field comes back once the recording views are gone. */
    private void endRecording() {
        recordTimer.startTime = 0;
        CallbackFuture future = new CallbackFuture();
        future.listeners.add(new InputPanelHolder(this));
        postDelayed(new TaskRunnable(future, 1), 150L);
        onInputChanged();
    }
}
