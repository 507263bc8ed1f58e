package app.ui.dialog;

import ai.myfamily.android.R;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.work.impl.WorkDatabase;

import app.util.StringUtils;

import b2.a0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import z8.e0_2;

/**
 * The fields are typed Object because each constructor stores different things in them. What a
 * field holds depends on which constructor built the object.
 */
public final class GestureDispatcher {
    public Object context;
    public Object listeners;
    public Object dragGesture;
    public Object scaleGesture;
    public Object shoveGesture;
    public Object rotateGesture;
    public Object moveGesture;
    public Object tapGesture;
    public Object gestureGroups;

    public GestureDispatcher() {
    }

    // Mode 4 sets up the gesture detectors; any other mode prepares a dialog window.
    public GestureDispatcher(int mode, Context ContextActivity) {
        if (mode != 4) {
            this.context = ContextActivity;
            this.listeners = ((WindowManager) ContextActivity.getSystemService("window")).getDefaultDisplay();
            Dialog mDialog = new Dialog(ContextActivity, R.style.Custom_Dialog_Style);
            this.dragGesture = mDialog;
            Window mWindow = mDialog.getWindow();
            this.scaleGesture = mWindow;
        } else {
            initGestures(ContextActivity, true);
        }
    }

    // Starts from default settings read out of an empty JSON object.
    public GestureDispatcher(Context context, e9.d_2 request, d3.f_2 clock, b8.a_2 parser, m6.i_2 cache,
            l6.l_2 remote, x8.p_2 collector) {
        this.shoveGesture = new AtomicReference<>();
        this.rotateGesture = new AtomicReference<>(new m7.l_2());
        this.context = context;
        this.listeners = request;
        this.dragGesture = clock;
        this.moveGesture = parser;
        this.scaleGesture = cache;
        this.tapGesture = remote;
        this.gestureGroups = collector;
        AtomicReference settings = (AtomicReference) this.shoveGesture;
        JSONObject object = new JSONObject();
        // An empty object yields the fallbacks: 8 custom exception events, reports collected, ANRs
        // not collected.
        int maxEvents = object.optInt("max_custom_exception_events", 8);
        a0_2 sessionSettings = new a0_2(maxEvents, 4, 2);
        boolean collectReports = object.optBoolean("collect_reports", true);
        boolean collectAnrs = object.optBoolean("collect_anrs", false);
        e9.b_2 features = new e9.b_2(collectReports, collectAnrs);
        // An empty object has no expires_at key, so expiry is set 3,600,000 ms, one hour, after
        // construction.
        long expiresAt = object.has("expires_at") ? object.optLong("expires_at") : System.currentTimeMillis() + 3600000L;
        settings.set(new e9.c_2(expiresAt, null, sessionSettings, features));
    }

    public GestureDispatcher(Context context, boolean applyDefaultThresholds) {
        initGestures(context, applyDefaultThresholds);
    }

    public GestureDispatcher(Context context, j3.d_2 configuration, com.mapbox.android.telemetry.p_2 executor,
            r3.a_2 processor, WorkDatabase database, String id) {
        this.rotateGesture = new com.mapbox.android.telemetry.p_2(13, 0);
        // The application context is kept so this object does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.dragGesture = executor;
        this.moveGesture = processor;
        this.scaleGesture = configuration;
        this.tapGesture = database;
        this.shoveGesture = id;
    }

    /**
     * Builds seven detectors and adds them to listeners. That order is the order in which
     * dispatchTouchEvent calls them.
     */
    private void initGestures(Context context, boolean applyDefaultThresholds) {
        List groups = new ArrayList<>();
        this.gestureGroups = new ArrayList<>();
        this.listeners = new ArrayList<>();
        ((List) this.gestureGroups).addAll(groups);

        dragGesture = new if_.k_2(context, this);
        moveGesture = new if_.s_2(context, this);
        scaleGesture = new if_.m_2(context, this);
        rotateGesture = new if_.n_2(context, this);
        tapGesture = new if_.g_2(context, this);
        shoveGesture = new if_.d_2(context, this);
        // context is overwritten with a detector here, so after this call it no longer holds the
        // Context passed in.
        this.context = new if_.q_2(context, this);
        ((List) this.listeners).add((if_.k_2) this.dragGesture);
        ((List) this.listeners).add((if_.s_2) this.moveGesture);
        ((List) this.listeners).add((if_.m_2) this.scaleGesture);
        ((List) this.listeners).add((if_.n_2) this.rotateGesture);
        ((List) this.listeners).add((if_.g_2) this.tapGesture);
        ((List) this.listeners).add((if_.d_2) this.shoveGesture);
        ((List) this.listeners).add((if_.q_2) this.context);

        if (applyDefaultThresholds) {
            Iterator iterator = ((List) this.listeners).iterator();

            while (iterator.hasNext()) {
                // The instanceof checks are not exclusive, so a detector matching several types
                // receives each setting in turn.
                if_.a_2 detector = (if_.a_2) iterator.next();
                if (detector instanceof if_.f_2) {
                    if_.f_2 spanDetector = (if_.f_2) detector;
                    spanDetector.j = spanDetector.a.getResources().getDimension(R.dimen.mapbox_internalMinSpan24);
                }

                if (detector instanceof if_.s_2) {
                    if_.s_2 scaleDetector = (if_.s_2) detector;
                    scaleDetector.E = scaleDetector.a.getResources().getDimension(R.dimen.mapbox_defaultScaleSpanSinceStartThreshold);
                }

                if (detector instanceof if_.m_2) {
                    if_.m_2 shoveDetector = (if_.m_2) detector;
                    shoveDetector.w = shoveDetector.a.getResources().getDimension(R.dimen.mapbox_defaultShovePixelThreshold);
                    shoveDetector.v = 20.0F;
                }

                if (detector instanceof if_.n_2) {
                    if_.n_2 secondShoveDetector = (if_.n_2) detector;
                    secondShoveDetector.w = secondShoveDetector.a.getResources().getDimension(R.dimen.mapbox_defaultShovePixelThreshold);
                    secondShoveDetector.v = 20.0F;
                }

                if (detector instanceof if_.g_2) {
                    if_.g_2 multiTapDetector = (if_.g_2) detector;
                    multiTapDetector.q = multiTapDetector.a.getResources().getDimension(R.dimen.mapbox_defaultMultiTapMovementThreshold);
                    multiTapDetector.p = 150L;
                }

                if (detector instanceof if_.k_2) {
                    ((if_.k_2) detector).v = 15.3F;
                }
            }
        }
    }

    /**
     * Every null field adds its property name, and all missing names are reported together. For
     * example, null listeners and shoveGesture give "Missing required properties: arch model".
     */
    public final e0_2 build() {
        String s;

        if (listeners == null) {
            s = " arch";
        } else {
            s = "";
        }
        if (shoveGesture == null) {
            s = s.concat(" model");
        }
        if (context == null) {
            s = StringUtils.concatPair(s, " cores");
        } if (moveGesture == null) {
            s = StringUtils.concatPair(s, " ram");
        } if (dragGesture == null) {
            s = StringUtils.concatPair(s, " diskSpace");
        } if (scaleGesture == null) {
            s = StringUtils.concatPair(s, " simulator");
        } if (tapGesture == null) {
            s = StringUtils.concatPair(s, " state");
        } if (gestureGroups == null) {
            s = StringUtils.concatPair(s, " manufacturer");
        } if (rotateGesture == null) {
            s = StringUtils.concatPair(s, " modelClass");
        }
        if (!s.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(s));
        }
        // The casts require listeners, context and tapGesture to be Integer, moveGesture and
        // dragGesture Long, scaleGesture Boolean, and the rest String. Any other type throws
        // ClassCastException.
        return new e0_2((Integer) listeners, (String) shoveGesture, (Integer) context, (Long) moveGesture,
                (Long) dragGesture, (Boolean) scaleGesture, (Integer) tapGesture, (String) gestureGroups,
                (String) rotateGesture);
    }

    /**
     * Returns null if lookup is skipped, nothing is cached, parsing fails, the settings have
     * expired (settings.d earlier than now), or any step throws. IGNORE_CACHE_EXPIRATION returns
     * expired settings as well.
     */
    public final e9.c_2 loadCachedSettings(d9.a_2 behavior) {
        e9.c_2 result = null;
        e9.c_2 settings;
        Exception error;
        try {
            if (d9.a_2.SKIP_CACHE_LOOKUP.equals(behavior)) {
                return result;
            }

            JSONObject object = ((m6.i_2) this.scaleGesture).a();
            if (object == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return result;
            }

            settings = ((b8.a_2) this.moveGesture).r(object);
            if (settings == null) {
                Log.e("FirebaseCrashlytics", "Failed to parse cached settings data.", null);
                return result;
            }

            object.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);

            long currentTimeMillis = System.currentTimeMillis();
            if (!d9.a_2.IGNORE_CACHE_EXPIRATION.equals(behavior) && settings.d < currentTimeMillis) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return result;
            }
        } catch (Exception e) {
            error = e;
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", error);
            return result;
        }

        try {
            Log.isLoggable("FirebaseCrashlytics", 2);
            return settings;
        } catch (Exception e) {
            error = e;
            result = settings;
        }
        Log.e("FirebaseCrashlytics", "Failed to get cached settings", error);
        return result;
    }

    /**
     * Every detector sees the event and none can stop the others. The result is true if any of
     * them handled it.
     */
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (if_.a_2 detector : (List<if_.a_2>) this.listeners) {
            boolean detected;
            // A null event skips a detector without touching its stored events.
            if (event == null) {
                detected = false;
            } else {
                // The older copy is recycled before it is replaced. The current copy then moves to
                // e, and a copy of the new event becomes d.
                MotionEvent previous = detector.e;
                if (previous != null) {
                    previous.recycle();
                    detector.e = null;
                }

                MotionEvent current = detector.d;
                if (current != null) {
                    detector.e = MotionEvent.obtain(current);
                    detector.d.recycle();
                    detector.d = null;
                }

                // A copy is kept because the framework may recycle the incoming event once
                // dispatch returns.
                detector.d = MotionEvent.obtain(event);
                // Time since the gesture's down event. For example, event time 1250 with down time
                // 1000 gives 250.
                detector.f = detector.d.getEventTime() - detector.d.getDownTime();
                detected = detector.a(event);
            }
            if (detected) {
                handled = true;
            }
        }

        return handled;
    }
}
