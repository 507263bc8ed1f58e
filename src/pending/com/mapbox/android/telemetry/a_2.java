/*
 * Receives broadcasts and, for the "com.mapbox.scheduler_flusher" action, calls e() on the
 * holder's b field cast to b0_2.
 */
package com.mapbox.android.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class a_2 extends BroadcastReceiver {
  public final c8.i_2 a;

  public a_2(c8.i_2 holder) {
    this.a = holder;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Any Throwable, including a failed cast, is caught and logged, so it does not escape
    // onReceive.
    try {
      if ("com.mapbox.scheduler_flusher".equals(intent.getAction())) {
        ((b0_2) this.a.b).e();
      }
    } catch (Throwable e) {
      Log.e("AlarmReceiver", e.toString());
    }
  }
}
