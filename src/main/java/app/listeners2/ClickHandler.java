/*
 * Routes taps on the chat input panel's controls to either the panel's recorder or the chat screen
 * that listens to it, based on the kind given at construction. Kind 0 cancels a voice recording.
 * Kind 1 finishes a locked recording or sends the typed text. Every other kind opens the
 * attachment menu once storage access is granted. The recorder state and listener are read when
 * the click happens, so the handler acts on whatever they hold at that moment.
 */
package app.listeners2;

import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.core.components.MicrophoneRecorderView;
import ai.myfamily.android.view.activities.chat.ChatActivity;

import android.text.Editable;
import android.util.Log;
import android.view.View;

import app.common.NotificationHelper;
import app.common.PermissionHelper;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final InputPanel panel;

    public ClickHandler(InputPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.panel.recorderView.cancelRecording();
                return;
            case 1: {
                StringBuilder builder = new StringBuilder("onSendClicked: ");
                RecorderState currentState = this.panel.recorderView.state;
                RecorderState lockedState = RecorderState.RUNNING_LOCKED;
                // Logs whether the recorder is locked, followed by the listener, for example
                // "onSendClicked: false, null" when no listener is set.
                NotificationHelper.log(Log.DEBUG, "InputPanel", builder.append(currentState == lockedState).append(", ").append(this.panel.listener).toString());
                MicrophoneRecorderView recorderView = this.panel.recorderView;
                RecorderState state = recorderView.state;
                // A locked recording is finished on send, otherwise the typed text is sent.
                if (state == lockedState) {
                    if (state == lockedState) {
                        // The state leaves RUNNING_LOCKED before stopRecording and
                        // onRecordingFinished run, so the recorder already reads NOT_RUNNING while
                        // they execute.
                        recorderView.state = RecorderState.NOT_RUNNING;
                        recorderView.stopRecording();
                        RecorderListener recorderListener = recorderView.listener;
                        // The recorder's listener is cast to InputPanel, so the panel itself is
                        // told that the recording finished.
                        if (recorderListener != null) {
                            ((InputPanel) recorderListener).onRecordingFinished();
                        }
                    }
                } else {
                    InputPanelListener listener = this.panel.listener;
                    if (listener != null) {
                        // The live Editable of the input field is handed over, not a String built
                        // from it.
                        Editable text = this.panel.messageInput.getText();
                        ((ChatActivity) listener).onSendClick(text);
                    }
                }
                return;
            }
            default: {
                InputPanelListener listener = this.panel.listener;
                if (listener != null) {
                    ChatActivity activity = (ChatActivity) listener;
                    // Without storage permission this tap only requests media permissions, and the
                    // attach menu stays hidden.
                    if (!PermissionHelper.hasStoragePermission(activity)) {
                        PermissionHelper.requestMediaPermissions(activity, false);
                    } else {
                        activity.binding3.attachMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
