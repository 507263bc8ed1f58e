/*
 * Routes one incoming value to the matching VoipControllerImpl dispatch method, chosen by a
 * selector fixed at construction, so a single class serves as the CustomConsumer for every message
 * and action kind. Selectors 1 to 14 cast the value to WsSignalingMsg, while 0 and 15 upward cast
 * it to VoipAction. Registering a consumer under the wrong kind therefore fails with
 * ClassCastException on accept. Because the selector is final, each instance handles exactly one
 * kind.
 */
package ai.myfamily.android.core.voip;

import ai.myfamily.android.core.voip.action.VoipAction;
import ai.myfamily.android.core.voip.msg.WsSignalingMsg;

public final class VoipSignalingConsumer implements CustomConsumer {
    public final VoipControllerImpl controller;
    /**
     * Chooses the dispatch target; for example, 11 routes offer-call messages and 21 routes
     * hangup-call actions.
     */
    public final int opcode;

    public VoipSignalingConsumer(VoipControllerImpl voipController, int opcode) {
        this.opcode = opcode;
        this.controller = voipController;
    }

    @Override // ai.myfamily.android.core.voip.CustomConsumer
    public final void accept(Object value) {
        int opcode = this.opcode;
        VoipControllerImpl controller = this.controller;
        // Cases fall into two ranges: 1 to 14 for signaling messages, and 0 plus 15 to 21 for
        // actions, with the default handling the remove-peer action.
        switch (opcode) {
            // The start-call action sits at 0, apart from the other actions, which begin at 15.
            case 0:
                VoipControllerImpl.dispatchStartCallAction(controller, (VoipAction) value);
                return;
            case 1:
                VoipControllerImpl.dispatchAddPeerMsg(controller, (WsSignalingMsg) value);
                return;
            case 2:
                VoipControllerImpl.dispatchAnswerCallMsg(controller, (WsSignalingMsg) value);
                return;
            case 3:
                VoipControllerImpl.dispatchAskAddPeerMsg(controller, (WsSignalingMsg) value);
                return;
            case 4:
                VoipControllerImpl.dispatchAskChangeMediaStateMsg(controller, (WsSignalingMsg) value);
                return;
            case 5:
                VoipControllerImpl.dispatchAskRemovePeerMsg(controller, (WsSignalingMsg) value);
                return;
            case 6:
                VoipControllerImpl.dispatchDeclineCallMsg(controller, (WsSignalingMsg) value);
                return;
            case 7:
                VoipControllerImpl.dispatchHangupCallMsg(controller, (WsSignalingMsg) value);
                return;
            case 8:
                VoipControllerImpl.dispatchIceCandidateMsg(controller, (WsSignalingMsg) value);
                return;
            case 9:
                VoipControllerImpl.dispatchIceCandidatesRemovedMsg(controller, (WsSignalingMsg) value);
                return;
            case 10:
                VoipControllerImpl.dispatchLineBusyMsg(controller, (WsSignalingMsg) value);
                return;
            case 11:
                VoipControllerImpl.dispatchOfferCallMsg(controller, (WsSignalingMsg) value);
                return;
            case 12:
                VoipControllerImpl.dispatchOfferCallAckMsg(controller, (WsSignalingMsg) value);
                return;
            case 13:
                VoipControllerImpl.dispatchPeerMediaStateChangedMsg(controller, (WsSignalingMsg) value);
                return;
            case 14:
                VoipControllerImpl.dispatchRemovePeerMsg(controller, (WsSignalingMsg) value);
                return;
            case 15:
                VoipControllerImpl.dispatchAddPeerAction(controller, (VoipAction) value);
                return;
            case 16:
                VoipControllerImpl.dispatchAnswerCallAction(controller, (VoipAction) value);
                return;
            case 17:
                VoipControllerImpl.dispatchAskChangeMediaStateAction(controller, (VoipAction) value);
                return;
            case 18:
                VoipControllerImpl.dispatchChangeMediaStateAction(controller, (VoipAction) value);
                return;
            case 19:
                VoipControllerImpl.dispatchChangeVisiblePeerAction(controller, (VoipAction) value);
                return;
            case 20:
                VoipControllerImpl.dispatchDeclineCallAction(controller, (VoipAction) value);
                return;
            case 21:
                VoipControllerImpl.dispatchHangupCallAction(controller, (VoipAction) value);
                return;
            // Any unlisted selector, including 22, negatives or large values, ends up here. The
            // value is then treated as a VoipAction and dispatched as a peer removal.
            default:
                VoipControllerImpl.dispatchRemovePeerAction(controller, (VoipAction) value);
                return;
        }
    }
}
