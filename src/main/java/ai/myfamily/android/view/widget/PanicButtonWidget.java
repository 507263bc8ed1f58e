package ai.myfamily.android.view.widget;

import ai.myfamily.android.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import repository.DispatchRunnable;

/**
 * The home-screen SOS button. A tap, like the SOS button of the notification, broadcasts the panic
 * action here, which starts AlarmService for the user's own alarm. WIDGET_STATE (1 while premium)
 * decides how the button looks.
 */
public class PanicButtonWidget extends AppWidgetProvider {
    public static final String ACTION_PANIC_SIGNAL = "ai.myfamily.android.action.PANIC_SIGNAL_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PANIC_SIGNAL.equals(intent.getAction())) {
            new DispatchRunnable(15, this, context).run();
            return;
        }
        // The app asks for a redraw with the ids under its own extra after a premium change.
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()) && intent.hasExtra("mywidgetproviderwidgetids")) {
            int[] ids = intent.getIntArrayExtra("mywidgetproviderwidgetids");
            if (ids != null) {
                onUpdate(context, AppWidgetManager.getInstance(context), ids);
            }
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent panicIntent = new Intent(context, PanicButtonWidget.class);
        panicIntent.setAction(ACTION_PANIC_SIGNAL);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, panicIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean active = PreferenceManager.getDefaultSharedPreferences(context).getInt("WIDGET_STATE", 0) == 1;
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_panic_button);
            views.setOnClickPendingIntent(R.id.widgetPanicButton, pendingIntent);
            views.setFloat(R.id.widgetPanicButton, "setAlpha", active ? 1f : 0.5f);
            appWidgetManager.updateAppWidget(id, views);
        }
    }
}
