/*
 * Runs one action, chosen by the kind given at construction, after casting the stored target to
 * the type that kind expects. Most kinds update activities and fragments. Others complete a future
 * or listener, cancel a recording, stop location updates, or close a socket connection while the
 * app is in the background and not connected. A target of the wrong type for its kind fails with
 * ClassCastException when run. Kind 10 reschedules the members screen's refresh runnable on that
 * screen's handler, so the refresh keeps repeating.
 */
package app.listeners2;

import ai.myfamily.android.App;
import ai.myfamily.android.R;
import ai.myfamily.android.core.components.InputPanel;
import ai.myfamily.android.core.services.AlarmService;
import ai.myfamily.android.core.services.BackgroundLocationService;
import ai.myfamily.android.core.services.PushMessagesReceiver;
import ai.myfamily.android.core.services.ReSendMessagesWorker;
import ai.myfamily.android.view.activities.PinActivity;
import ai.myfamily.android.view.activities.SplashActivity;
import ai.myfamily.android.view.activities.members.MembersActivity;
import ai.myfamily.android.view.activities.nanny.RadioNannyActivity;
import ai.myfamily.android.view.activities.onboard.SelectGroupActivity;
import ai.myfamily.android.view.activities.premium.PremiumNewActivity;
import ai.myfamily.android.view.fragments.settings.PermissionSettingsFragment;
import ai.myfamily.android.view.fragments.settings.SettingsFragment;
import ai.myfamily.android.view.fragments.users.UserProfileFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.TextDialogFragment;

import app.group.ui.JoinGroupFragment;

import app.map.RouteCallback;

import app.map.MapKitFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.common.io.ByteStreams;

import app.util2.CompletionListener;

import app.common.NotificationHelper;

import app.common.PermissionHelper;

import helpers.MultiRoleHolder;

import app.concurrent2.CallbackFuture;

import ai.myfamily.android.core.utils.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Holds no state besides the final kind and target, so the same instance can be run any number of
 * times.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((InputPanel) this.target).recorderView.cancelRecording();
                return;
            case 1:
                ((CallbackFuture) this.target).complete((Boolean) null);
                return;
            case 3: {
                AlarmService alarmService = (AlarmService) this.target;
                // The socket the SOS opened is closed again only while it is connected and the app
                // is in the background, so a visible app keeps it, and, as in App.onAppStop, a call
                // (connectedToApp) keeps it too.
                if (alarmService.socketRepository.socketClient.isConnected() && !App.inForeground && !App.connectedToApp) {
                    alarmService.socketRepository.socketClient.stopConnect();
                }
                return;
            }
            case 4:
                ((BackgroundLocationService) this.target).stopLocationService();
                return;
            case 5: {
                PushMessagesReceiver receiver = (PushMessagesReceiver) this.target;
                NotificationHelper.log(Log.DEBUG, "PushMessagesReceiver", "timerStopService - onFinish");
                // Follows the same background rule as kind 3, but stops the connection without
                // first checking that it is connected.
                if (!App.inForeground && !App.connectedToApp) {
                    receiver.syncComponents.socketClient.stopConnect();
                }
                return;
            }
            case 6: {
                ReSendMessagesWorker worker = (ReSendMessagesWorker) this.target;
                NotificationHelper.log(Log.DEBUG, "ReSendMessagesWorker", "timerStopService - onFinish");
                // Applies the same rule as kind 5 to the worker's socket client.
                if (!App.inForeground && !App.connectedToApp) {
                    worker.storage.socketClient.stopConnect();
                }
                return;
            }
            case 7:
                ((CompletionListener) this.target).onComplete(true);
                return;
            case 8:
                ((PinActivity) this.target).refreshPinDelay();
                return;
            case 9:
                SplashActivity splashActivity = (SplashActivity) this.target;

                // The master-loaded flag is set before startLastActivity is called with an empty
                // string.
                splashActivity.hasMasterLoaded = true;
                splashActivity.startLastActivity("");
                return;
            case 10:
                MembersActivity membersActivity = (MembersActivity) this.target;

                RecyclerView.Adapter adapter = membersActivity.membersAdapter;

                // The list is redrawn only once the adapter exists, but the next refresh is
                // scheduled either way.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                Handler handler1 = membersActivity.handler;
                TaskRunnable runnable = membersActivity.refreshRunnable;

                // Removing any pending post first leaves at most one queued copy of
                // refreshRunnable on this handler, so repeated runs do not stack up; the copy then
                // runs 5000 ms later.
                handler1.removeCallbacks(runnable);
                handler1.postDelayed(runnable, 5000L);
                return;
            case 11:
                ((RadioNannyActivity) this.target).updateCallButton();
                return;
            case 12:
                ((SelectGroupActivity) this.target).binding.slidingPanel.setPanelState(PanelState.EXPANDED);
                return;
            case 13: {
                PremiumNewActivity activity = (PremiumNewActivity) this.target;
                // Hides the promo message, redraws the prices and clears the waiting flag, in that
                // order.
                activity.binding.txtPromoMessage.setVisibility(View.GONE);
                activity.updatePriceText();
                activity.waitingForSkuDetails = false;
                return;
            }
            case 14: {
                // The target is a text watcher whose own target field holds the premium activity.
                PremiumNewActivity activity = (PremiumNewActivity) ((SwitchTextWatcher) this.target).target;
                activity.waitingForSkuDetails = false;
                activity.binding.progressPromo.setVisibility(View.GONE);
                // Keeps only word characters of the typed code, lower-cased.
                String code = activity.promoCodeInput = activity.binding.etPromoCode.getText().toString()
                        .replaceAll("\\W+", "").toLowerCase(Locale.ENGLISH);
                // Apply is enabled only for exactly six kept characters, so "ab-12 c3" becomes
                // "ab12c3" and enables it, while "ab12c" leaves it disabled.
                activity.binding.btnApplyPromo.setEnabled(code.length() == 6);
                // waitingForSkuDetails is false at this point, so an applied promo code alone decides
                // whether prices, buttons and products are refreshed.
                if (!activity.appliedPromoCode.isEmpty() || activity.waitingForSkuDetails) {
                    // Editing the code drops any applied promo: appliedPromoCode is cleared first,
                    // then the price text, plan buttons and promo views are refreshed.
                    activity.appliedPromoCode = "";
                    activity.binding.txtPromoMessage.setVisibility(View.GONE);
                    activity.updatePriceText();
                    activity.updatePlanButtons();
                    activity.updatePromoVisibility();
                }
                return;
            }
            case 15:
                ((TextDialogFragment) this.target).dismiss();
                return;

            case 16:
                final JoinGroupFragment fragment14 = (JoinGroupFragment) this.target;

                // Fills the join input with the code stored on the fragment.
                fragment14.binding.inputField.setText(fragment14.code);
                return;
            case 17:
                // The located marker of the Google map shows its info window.
                ((MapKitFragment) this.target).locationMarker.showInfoWindow();
                return;
            case 18:
                final Fragment fragment17 = ((RouteCallback) this.target).fragment;

                // No toast is shown once the fragment has no context, as happens after it is
                // detached.
                if (fragment17.getContext() != null) {
                    Toast.makeText(fragment17.getContext(), fragment17.getString(R.string.f_route_to_user_txt_err_msg), Toast.LENGTH_LONG).show();
                }
                return;
            case 19: {
                PermissionSettingsFragment fragment = (PermissionSettingsFragment) this.target;
                // Without an attached activity the permission check cannot run, so no switch is
                // touched.
                if (fragment.getActivity() != null) {
                    // The first switch mirrors whether background location is granted, and only
                    // then are the remaining switches updated.
                    fragment.binding.firstSwitch.setChecked(PermissionHelper.hasPermission(fragment.getActivity(), "android.permission.ACCESS_BACKGROUND_LOCATION"));
                    fragment.updatePermissionSwitches();
                }
                return;
            }
            case 20: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                InputStream stream = null;
                // Copies the current log file into the cache and shares it by e-mail.
                try {
                    // The sync time is recorded before any file work, so it changes even when the
                    // copy later fails.
                    fragment.lastSyncTime = System.currentTimeMillis();
                    DateFormat format = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss");
                    // The copy is written to an images folder in the cache, which the FileProvider
                    // URI built below has to be able to serve.
                    File dir = new File(fragment.requireContext().getCacheDir(), "images");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name joins device brand, model and local time as
                    // day.month.year_hour:minute:second and ends in .txt.
                    File logFile = new File(dir,
                            Build.BRAND + "_" + Build.MODEL + "_" + format.format(new Date()) + ".txt");
                    FileOutputStream output = new FileOutputStream(logFile);
                    MultiRoleHolder logHolder = NotificationHelper.logSink;
                    // The log sink's state holds the current log file; when that is null or cannot
                    // be opened, stream stays null.
                    if ((File) logHolder.state != null) {
                        try {
                            stream = new FileInputStream((File) logHolder.state);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    // With no source log, the empty copy is closed and deleted, and the method
                    // returns before the log input and send button are hidden.
                    if (stream == null) {
                        output.close();
                        logFile.delete();
                        return;
                    }
                    // The output is closed even when copying fails; the IOException then reaches
                    // the outer catch.
                    try {
                        ByteStreams.copy(stream, output);
                        output.flush();
                    } finally {
                        output.close();
                    }
                    stream.close();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@nimbus.example"});
                    intent.putExtra("android.intent.extra.SUBJECT",
                            "Nimbus Logs " + Build.BRAND.toUpperCase() + "_" + Build.MODEL + " "
                            + DateFormat.getDateTimeInstance().format(new Date()));
                    intent.putExtra("android.intent.extra.TEXT", fragment.binding.logMessageInput.getText().toString());
                    // The read grant lets the chosen mail app open the shared content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".provider" and has to match a
                    // provider the app declares.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".provider", logFile));
                    fragment.startActivity(Intent.createChooser(intent, "Send email..."));
                    // The typed message is cleared only after the chooser has been started.
                    fragment.binding.logMessageInput.setText("");
                } catch (IOException e) {}
                // These two views are hidden both after a successful send and after an
                // IOException.
                fragment.binding.logMessageInput.setVisibility(View.GONE);
                fragment.binding.sendLogsButton.setVisibility(View.GONE);
                return;
            }
            case 21: {
                UserProfileFragment fragment = (UserProfileFragment) this.target;
                // Swaps the saving spinner back for the profile content.
                fragment.binding.savingProgress.setVisibility(View.GONE);
                fragment.binding.contentContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
