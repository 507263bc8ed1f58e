/*
 * Packages a NullaryFunction with a selector so a Bluetooth device action can be queued as a
 * Runnable. When run, it hands the stored function to one of two BluetoothManager static methods.
 */
package ai.myfamily.android.core.voip;

import app.bluetooth.NullaryFunction;

public final class BluetoothActionRunnable implements Runnable {
    public final int opcode;
    public final NullaryFunction target;

    public BluetoothActionRunnable(NullaryFunction BluetoothDeviceAction, int opcode) {
        this.opcode = opcode;
        this.target = BluetoothDeviceAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        NullaryFunction BluetoothDeviceAction = this.target;
        // Selector 0 runs the action. Any other value, not only 1, goes to finishDeviceAction, so
        // an unexpected selector still reaches the finishing path.
        switch (opcode) {
            case 0:
                BluetoothManager.runDeviceAction(BluetoothDeviceAction);
                return;
            default:
                BluetoothManager.finishDeviceAction(BluetoothDeviceAction);
                return;
        }
    }
}
