/*
 * Wraps a VoipControllerImpl and a selector as a Runnable that triggers one of two controller
 * dispatch methods when executed.
 */
package ai.myfamily.android.core.voip;

public final class VoipControllerRunnable implements Runnable {
    public final VoipControllerImpl controller;
    public final int opcode;

    public VoipControllerRunnable(VoipControllerImpl controller, int opcode) {
        this.opcode = opcode;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 dispatches a Bluetooth device update. Any other value dispatches the
        // admin-connection timeout, so an unexpected selector lands in the timeout path.
        switch (this.opcode) {
            case 0:
                VoipControllerImpl.dispatchUpdateBluetoothDevice(this.controller);
                return;
            default:
                VoipControllerImpl.dispatchAdminConnectionTimedOut(this.controller);
                return;
        }
    }
}
