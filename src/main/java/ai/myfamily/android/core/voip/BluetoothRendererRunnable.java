/*
 * Defers one of two unrelated calls behind a Runnable, storing the target as Object and casting it
 * inside run() to the type the chosen branch needs.
 */
package ai.myfamily.android.core.voip;

import org.webrtc.SurfaceViewRenderer;

public final class BluetoothRendererRunnable implements Runnable {
    public final int opcode;
    public final Object target;

    public BluetoothRendererRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 expects a BluetoothManager and any other value expects a SurfaceViewRenderer.
        // A mismatched target throws ClassCastException only when run() executes, not at
        // construction.
        switch (this.opcode) {
            case 0:
                BluetoothManager.BluetoothServiceListener.handleServiceDisconnected((BluetoothManager) this.target);
                return;
            default:
                VoipControllerImpl.initRenderer((SurfaceViewRenderer) this.target);
                return;
        }
    }
}
