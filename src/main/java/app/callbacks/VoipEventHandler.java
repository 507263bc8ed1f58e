package app.callbacks;

import ai.myfamily.android.core.services.BackgroundRadioNannyService;
import ai.myfamily.android.core.voip.CustomConsumer;
import ai.myfamily.android.core.voip.VoipMediaState;
import ai.myfamily.android.core.voip.action.AnswerCallAction;
import ai.myfamily.android.core.voip.event.IncomingCallEvent;
import ai.myfamily.android.core.voip.event.VoipEvent;

/**
 * The watched side of a radio nanny session: kind 0 answers the incoming nanny call with the
 * microphone on, any other kind (call hung up, peer removed) stops the service.
 */
public final class VoipEventHandler implements CustomConsumer {
    public final BackgroundRadioNannyService service;
    public final int kind;

    public VoipEventHandler(BackgroundRadioNannyService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        VoipEvent event = (VoipEvent) value;
        // Only nanny sessions belong to this service.
        if (!event.getIsNanny()) return;
        switch (kind) {
            case 0:
                IncomingCallEvent incoming = (IncomingCallEvent) event;
                service.callId = incoming.callId;
                service.appComponents.voipController.onAction(new AnswerCallAction(true, incoming.callId, new VoipMediaState()));
                return;
            default:
                service.stopNannyService();
        }
    }
}
