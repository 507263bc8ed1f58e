package ai.myfamily.android.core.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.common.NotificationHelper;
import app.util2.AppUtils;
import injection.Injector;
import repository.GroupRepository;
import repository.MasterRepo;

/**
 * After a reboot the SOS notification and the location alarm are gone: with a master on the
 * device both are set again, as App does when it goes to the background.
 */
public class BootDeviceReceiver extends BroadcastReceiver {

    public GroupRepository groupRepository;
    public MasterRepo masterRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        Injector.injectReceiver(context, this);
        NotificationHelper.log(Log.DEBUG, "BootDeviceReceiver", "onReceive: " + intent.getAction());
        if (masterRepository.getMaster() != null) {
            AppUtils.showSosNotification(context, groupRepository.getAllGroups(), masterRepository.getMaster().getLastGroupId(),
                    masterRepository.getMaster().getPushCircle(), masterRepository.getLogin(), masterRepository.getMaster().getPermissions());
            ai.myfamily.android.core.utils.LocationUtils.scheduleLocationUpdates(masterRepository.getMaster().locationServiceFrequencySec, context);
        }
    }
}
