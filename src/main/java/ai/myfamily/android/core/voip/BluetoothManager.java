package ai.myfamily.android.core.voip;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bluetooth.NullaryFunction;
import app.common.NotificationHelper;

/**
 * Routes call audio to a connected Bluetooth headset (SCO) while a call runs, and tells the
 * controller through onDeviceChanged whenever a headset comes or goes.
 */
public final class BluetoothManager {
    public final Context context;
    public final AudioManager audioManager;
    public final NullaryFunction onDeviceChanged;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BluetoothServiceListener serviceListener = new BluetoothServiceListener(this);
    public final HeadsetStateReceiver headsetReceiver = new HeadsetStateReceiver(this);
    public BluetoothAdapter adapter;
    public BluetoothHeadset headset;
    public boolean headsetConnected = false;
    private boolean started = false;

    public BluetoothManager(Context context, NullaryFunction onDeviceChanged) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.onDeviceChanged = onDeviceChanged;
    }

    /**
     * Without an adapter, or without BLUETOOTH_CONNECT on Android 12+, calls stay on the phone's own
     * speaker and earpiece.
     */
    public final void start() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        started = true;
        adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
    }

    public final void stop() {
        started = false;
        if (headsetConnected) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        if (adapter != null && headset != null) {
            context.unregisterReceiver(headsetReceiver);
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
        }
        headset = null;
        headsetConnected = false;
    }

    public static void runDeviceAction(NullaryFunction onDeviceChanged) {
        NotificationHelper.log(Log.DEBUG, "BluetoothManager", "headset connected");
        onDeviceChanged.invoke();
    }

    public static void finishDeviceAction(NullaryFunction onDeviceChanged) {
        NotificationHelper.log(Log.DEBUG, "BluetoothManager", "headset disconnected");
        onDeviceChanged.invoke();
    }

    /**
     * The proxy callbacks arrive on a binder thread; their work is posted to the main thread.
     */
    public static final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
        public final BluetoothManager manager;

        public BluetoothServiceListener(BluetoothManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.HEADSET) return;
            manager.handler.post(new VoipDispatchRunnable(0, manager, proxy));
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET) return;
            manager.handler.post(new BluetoothRendererRunnable(manager, 0));
        }

        public static void handleServiceConnected(BluetoothManager manager, BluetoothProfile proxy) {
            if (!manager.started) {
                if (manager.adapter != null) {
                    manager.adapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                }
                return;
            }
            manager.headset = (BluetoothHeadset) proxy;
            manager.context.registerReceiver(manager.headsetReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
            if (proxy.getConnectedDevices().isEmpty()) return;
            manager.headsetConnected = true;
            manager.audioManager.startBluetoothSco();
            manager.audioManager.setBluetoothScoOn(true);
            manager.handler.post(new BluetoothActionRunnable(manager.onDeviceChanged, 0));
        }

        public static void handleServiceDisconnected(BluetoothManager manager) {
            boolean wasConnected = manager.headsetConnected;
            manager.stop();
            if (wasConnected) {
                manager.handler.post(new BluetoothActionRunnable(manager.onDeviceChanged, 1));
            }
        }
    }

    /**
     * Follows headsets that connect or disconnect after the proxy was bound, from the proxy's
     * binding until stop(); the broadcast arrives on the main thread.
     */
    public static final class HeadsetStateReceiver extends BroadcastReceiver {
        public final BluetoothManager manager;

        public HeadsetStateReceiver(BluetoothManager manager) {
            this.manager = manager;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state == BluetoothProfile.STATE_CONNECTED && !manager.headsetConnected) {
                manager.headsetConnected = true;
                manager.audioManager.startBluetoothSco();
                manager.audioManager.setBluetoothScoOn(true);
                manager.handler.post(new BluetoothActionRunnable(manager.onDeviceChanged, 0));
            } else if (state == BluetoothProfile.STATE_DISCONNECTED && manager.headsetConnected
                    && manager.headset.getConnectedDevices().isEmpty()) {
                manager.headsetConnected = false;
                manager.audioManager.stopBluetoothSco();
                manager.audioManager.setBluetoothScoOn(false);
                manager.handler.post(new BluetoothActionRunnable(manager.onDeviceChanged, 1));
            }
        }
    }
}
