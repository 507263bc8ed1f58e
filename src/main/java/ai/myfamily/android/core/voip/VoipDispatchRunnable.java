/*
 * Multiplexes ten deferred calls behind one Runnable: the selector picks a handler, and target and
 * argument, both stored as Object, are cast to that handler's types. Selector 0 forwards a
 * Bluetooth profile connection, 1 to 5 route Peer events such as ICE candidates, SDP, ICE state
 * and remote tracks, and 6 to 8 route signaling messages, actions and ICE responses into the
 * controller.
 */
package ai.myfamily.android.core.voip;

import ai.myfamily.android.core.voip.action.VoipAction;
import ai.myfamily.android.core.voip.msg.WsSignalingMsg;
import ai.myfamily.android.core.voip.msg.ice.IceResMsg;
import ai.myfamily.android.core.voip.msg.ice.IceServers;

import android.bluetooth.BluetoothProfile;

import java.util.function.Consumer;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.SessionDescription;

public final class VoipDispatchRunnable implements Runnable {
    /**
     * Second parameter of the chosen handler, and its runtime type must match the selector. For
     * example, selector 1 needs an IceCandidate[] and selector 2 needs a SessionDescription.
     */
    public final Object argument;
    public final int opcode;
    public final Object target;

    /**
     * The selector comes first here, unlike the other runnables in this package, which take the
     * target first and the selector last.
     */
    public VoipDispatchRunnable(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            case 0:
                BluetoothManager.BluetoothServiceListener.handleServiceConnected((BluetoothManager) target, (BluetoothProfile) argument);
                return;
            case 1:
                VoipControllerImpl.Peer.handleIceCandidatesRemoved((VoipControllerImpl.Peer) target, (IceCandidate[]) argument);
                return;
            case 2:
                VoipControllerImpl.Peer.handleLocalSdpCreated((VoipControllerImpl.Peer) target, (SessionDescription) argument);
                return;
            case 3:
                VoipControllerImpl.Peer.handleIceStateChange((VoipControllerImpl.Peer) target, (PeerConnection.IceConnectionState) argument);
                return;
            case 4:
                VoipControllerImpl.Peer.handleRemoteTrackAdded((VoipControllerImpl.Peer) target, (RtpReceiver) argument);
                return;
            case 5:
                VoipControllerImpl.Peer.handleIceCandidate((VoipControllerImpl.Peer) target, (IceCandidate) argument);
                return;
            case 6:
                VoipControllerImpl.dispatchOnSignalingMsg((VoipControllerImpl) target, (WsSignalingMsg) argument);
                return;
            case 7:
                VoipControllerImpl.dispatchOnAction((VoipControllerImpl) target, (VoipAction) argument);
                return;
            case 8:
                VoipControllerImpl.dispatchOnIceResMsg((VoipControllerImpl) target, (IceResMsg) argument);
                return;
            // Catches every selector outside 0 to 8, including negatives. The target must then be
            // a Consumer and the argument an IceServers, or the casts throw.
            default:
                VoipControllerImpl.acceptIceServers((Consumer) target, (IceServers) argument);
                return;
        }
    }
}
