/*
 * Static helpers sit side by side here: zoom-order checks, shape treatments, AES-GCM string
 * encryption and decryption, location engine selection, cursor column lookup, font-family XML
 * parsing with certificate loading, task alarm scheduling, saving map state into bundles, and
 * lenient string formatting. Most methods stand alone, but some call each other: e builds its
 * result through f, k relies on skipTag and readCerts, and u copies values through
 * getMapStateParcelable and putMapStateParcelable. The only shared state is the executor that
 * resendEmail submits to. The two abstract methods mean only a subclass can be instantiated, but
 * every static helper can be called without one.
 */
package com.mapbox.android.telemetry;

import ai.myfamily.android.R;
import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.Task;
import ai.myfamily.android.core.services.AlarmBroadcastReceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import app.geo.DispatchTask;
import app.common.NotificationHelper;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;
import androidx.core.view.ViewCompat;
import androidx.emoji2.text.MetadataRepo;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.mapboxsdk.location.engine.LocationEngineProvider;

import okio.ByteString;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AlarmAndMailUtils {
  /**
   * Requires strictly increasing values, so equal values are rejected. For example (1, 1, 5) fails
   * the first check and (1, 5, 5) fails the second.
   */
  public static void a(float minZoom, float mediumZoom, float maxZoom) {
    if (minZoom >= mediumZoom) {
      throw new IllegalArgumentException(
          "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value"
      );
    }

    if (mediumZoom >= maxZoom) {
      throw new IllegalArgumentException(
          "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value"
      );
    }
  }

  /**
   * Only type 1 picks a cut corner. Type 0 and every other value, negative ones included, fall
   * back to a rounded one.
   */
  public static CornerTreatment b(int type) {
    switch (type) {
      default:
        CornerTreatment factory = new RoundedCornerTreatment();
        return factory;
      case 0:
        CornerTreatment i = new RoundedCornerTreatment();
        return i;
      case 1:
        CornerTreatment j = new CutCornerTreatment();
        return j;
    }
  }

  public static EdgeTreatment c() {
    return new EdgeTreatment();
  }

  /**
   * Expects the 12-byte nonce followed by ciphertext and tag, which is the byte layout e writes as
   * hex. Input shorter than 12 bytes makes arraycopy throw, and a null key throws at the length
   * check. For example, 33 bytes split into a 12-byte nonce and 21 bytes passed to the cipher.
   */
  public static byte[] d(byte[] inputWrap, byte[] key) {
    byte[] nonce = new byte[12];  // arrays with nonce
    System.arraycopy(inputWrap, 0, nonce, 0, 12);
    byte[] input = new byte[inputWrap.length - 12];
    System.arraycopy(inputWrap, 12, input, 0, inputWrap.length - 12);

    // Input of exactly 12 bytes holds only a nonce and returns an empty array.
    if (input.length == 0) {
      Log.e("GCM", "decrypt 6 content length is 0");
      return new byte[0];
    }
    // A key of 16 bytes or more that is not a valid AES size fails in init, and that failure is
    // caught below.
    if (key.length < 16) {
      Log.e("GCM", "decrypt 6 key error: 6 key length less than 16 bytes.");
      return new byte[0];
    } else {
      try {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, nonce);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmParameterSpec);
        // doFinal checks the 128-bit tag. A wrong key or altered bytes throw AEADBadTagException,
        // which is a GeneralSecurityException, so that case returns the same empty array as the
        // other failures.
        byte[] output = cipher.doFinal(input);
        return output;
      } catch (GeneralSecurityException e) {
        Log.e("GCM", "GCM decrypt data exception: " + e.getMessage());
        return new byte[0];
      }
    }
  }

  /**
   * Encrypts the UTF-8 bytes of input and returns hex text, or "" for empty input, a null or short
   * key, or any cipher failure.
   */
  public static String e(String input, byte[] key) {
    if (TextUtils.isEmpty(input)) {
      Log.e("GCM", "encrypt 2 content is null");
      return "";
    }
    if (key == null) {
      Log.e("GCM", "encrypt 2 key is null");
      return "";
    }
    if (key.length < 16) {
      Log.e("GCM", "encrypt 2 key error: 2 key length less than 16 bytes.");
      return "";
    }
    // Each call draws a fresh nonce, because GCM must not reuse a nonce under the same key.
    byte[] nonce = new SecureRandom().generateSeed(12);
    byte[] encrypted;
    if (TextUtils.isEmpty(input)) {
      Log.e("GCM", "encrypt 5 content is null");
      encrypted = new byte[0];
    } else if (key.length < 16) {
      Log.e("GCM", "encrypt 5 key error: 5 key length less than 16 bytes.");
      encrypted = new byte[0];
    } else if (nonce.length < 12) {
      Log.e("GCM", "encrypt 5 iv error: 5 iv length less than 16 bytes.");
      encrypted = new byte[0];
    } else {
      try {
        encrypted = f(input.getBytes("UTF-8"), key, nonce);
      } catch (UnsupportedEncodingException e) {
        Log.e("GCM", "GCM encrypt data error" + e.getMessage());
        encrypted = new byte[0];
      }
    }

    if (encrypted == null || encrypted.length == 0) {
      return "";
    }
    // The output is the nonce hex followed by the ciphertext hex. For example, a 5-byte input
    // gives 21 bytes from f (5 plus a 16-byte tag), so the result is 24 + 42 = 66 hex characters.
    return ByteString.of(nonce).hex() + ByteString.of(encrypted).hex();
  }

  /**
   * Every bad argument or cipher failure yields an empty array rather than an exception. A null iv
   * is not checked and throws at iv.length.
   */
  public static byte[] f(byte[] input, byte[] key, byte[] iv) {
    if (input == null) {
      Log.e("GCM", "encrypt 6 content is null");
      return new byte[0];
    }
    if (input.length == 0) {
      Log.e("GCM", "encrypt 6 content length is 0");
      return new byte[0];
    }
    if (key == null) {
      Log.e("GCM", "encrypt 6 key is null");
      return new byte[0];
    }
    if (key.length < 16) {
      Log.e("GCM", "encrypt 6 key error: 6 key length less than 16 bytes.");
      return new byte[0];
    }
    if (iv.length < 12) {
      Log.e("GCM", "encrypt 6 iv error: 6 iv length less than 16 bytes.");
      return new byte[0];
    } else {
      try {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmParameterSpec);
        byte[] output = cipher.doFinal(input);
        return output;
      } catch (GeneralSecurityException e) {
        Log.e("GCM", "GCM encrypt data error" + e.getMessage());
      } catch (NullPointerException e) {
        Log.e("GCM", "GCM encrypt data error" + e.getMessage());
      }

      // Reached only after one of the exceptions above has been caught and logged.
      return new byte[0];
    }
  }

  /**
   * Picks the backend by what is on the classpath: the Play services engine needs both probes to
   * pass and the availability result to be 0. Otherwise the provider's own choice is taken.
   */
  public static LocationEngine g(Context context) {
    if (context == null) {
      throw new NullPointerException("context == null");
    }

    // Classpath probe for the location services classes
    boolean hasMapLibrariesRuntime = false;
    try {
      if (false) {
        throw new ClassNotFoundException();
      }
      Object locationApi = LocationServices.API;
      hasMapLibrariesRuntime = true;
    } catch (ClassNotFoundException e) {
    }

    // Classpath probe for the Play services availability check
    boolean hasGooglePlayServicesRuntime = false;
    try {
      if (false) {
        throw new ClassNotFoundException();
      }
      Object availability = GoogleApiAvailability.getInstance();
      hasGooglePlayServicesRuntime = true;
    } catch (ClassNotFoundException ignored) {
    }

    // When the availability class loads, the map-library probe must pass and Play services must
    // report ConnectionResult.SUCCESS. Without it, only the map-library probe counts.
    boolean hasGoogleServices = hasGooglePlayServicesRuntime
        ? hasMapLibrariesRuntime & (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0)
        : hasMapLibrariesRuntime;

    if (hasGoogleServices) {
      return LocationEngineProvider.getBestLocationEngine(context.getApplicationContext());
    }
    return LocationEngineProvider.getBestLocationEngine(context.getApplicationContext());
  }

  /**
   * Looks up the plain column name first, then the backtick-quoted form, so a request for id also
   * matches a column reported as `id`.
   */
  public static int h(Cursor c, String name) {
    int index = c.getColumnIndex(name);
    if (index < 0) {
      index = c.getColumnIndex("`" + name + "`");
      if (index < 0) {
        index = -1;
      }
    }
    if (index >= 0) {
      return index;
    }
    // If the column names cannot be read, the message lists an empty string instead of failing a
    // second time.
    String availableColumns = "";
    try {
      availableColumns = Arrays.toString(c.getColumnNames());
    } catch (Exception e) {
      // ignore
    }
    throw new IllegalArgumentException(
        "column '"
            + name
            + "' does not exist."
            + " Available columns: "
            + availableColumns);
  }

  /**
   * Returns a provider entry, a font-files entry, or null when the family has no font children.
   */
  public static FontResourcesParserCompat.FamilyResourceEntry k(XmlResourceParser parser, Resources resources)
      throws IOException, XmlPullParserException {
    int type;
    // Skips comments, text and processing events up to the root element.
    while ((type = parser.next())  != XmlResourceParser.START_TAG
        && type != XmlResourceParser.END_DOCUMENT) {
      // Empty loop
    }
    if (type != XmlResourceParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    parser.require(XmlResourceParser.START_TAG, null, "font-family");
    if (parser.getName().equals("font-family")) {
      TypedArray array = resources.obtainAttributes(
          Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
      String authority = array.getString(0);
      String providerPackage = array.getString(4);
      String query = array.getString(5);
      int certsId = array.getResourceId(1, 0);
      int strategy = array.getInteger(2, 1);
      int timeoutMs = array.getInteger(3, 500);
      String variationSettings = array.getString(6);
      array.recycle();
      // All three provider strings must be present for the downloadable-font path. Any child
      // elements are then skipped, not read.
      if (authority != null && providerPackage != null && query != null) {
        while (parser.next() != XmlResourceParser.END_TAG) {
          skipTag(parser);
        }
        List<List<byte[]>> certs = readCerts(resources, certsId);
        return new FontResourcesParserCompat.ProviderResourceEntry(
            new FontRequest(authority, providerPackage, query, certs),
                strategy, timeoutMs, variationSettings);
      }

      List<FontResourcesParserCompat.FontFileResourceEntry> fonts = new ArrayList<>();
      while (parser.next() != XmlResourceParser.END_TAG) {
        if (parser.getEventType() != XmlResourceParser.START_TAG) {
          continue;
        }
        if (parser.getName().equals("font")) {
          TypedArray fontArray = resources.obtainAttributes(
                  Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
          // Each font attribute read below prefers the higher styleable index when it has a value
          // and otherwise falls back to the lower one. Weight defaults to 400.
          int weightAttr = fontArray.hasValue(8)
              ? 8
              : 1;
          int weight = fontArray.getInt(weightAttr, 400);

          int italicAttr = fontArray.hasValue(6)
              ? 6
              : 2;
          // Italic is true only when the stored value is exactly 1.
          boolean isItalic = 1 == fontArray.getInt(italicAttr, 0);

          int ttcIndexAttr = fontArray.hasValue(9)
                  ? 9
                  : 3;

          int variationsAttr = fontArray.hasValue(7)
                  ? 7
                  : 4;
          String fontVariationSettings = fontArray.getString(variationsAttr);
          final int ttcIndex = fontArray.getInt(ttcIndexAttr, 0);

          int resourceAttr = fontArray.hasValue(5)
                  ? 5
                  : 0;
          int resourceId = fontArray.getResourceId(resourceAttr, 0);
          // The same attribute supplies both the resource id and its string form.
          String filename = fontArray.getString(resourceAttr);
          fontArray.recycle();
          // Consumes the rest of the font element so the outer loop resumes at the next sibling.
          while (parser.next() != XmlResourceParser.END_TAG) {
            skipTag(parser);
          }
          fonts.add(new FontResourcesParserCompat.FontFileResourceEntry(
                  filename, weight, isItalic, fontVariationSettings, ttcIndex,
              resourceId));
        } else {
          skipTag(parser);
        }
      }
      // A family with no font elements yields null, not an empty entry.
      if (!fonts.isEmpty()) {
        return new FontResourcesParserCompat.FontFamilyFilesResourceEntry(
                fonts.toArray(new FontResourcesParserCompat.FontFileResourceEntry[0]));
      } else {
        return null;
      }
    }
    skipTag(parser);
    return null;
  }

  /**
   * Only attempts up to 15 are dispatched. Each call runs on a shared executor whose idle threads
   * expire.
   */
  private static final ExecutorService DISPATCH_EXECUTOR = Executors.newCachedThreadPool();

  public static void resendEmail(String recipient, int attempt, String subject, String body) {
    // Attempt numbers 16 and above are dropped silently, which ends any retry chain that
    // increments the count.
    if (attempt <= 15) {
      DISPATCH_EXECUTOR.execute(new DispatchTask(recipient, attempt, subject, body));
    }
  }

  /**
   * Returns a list of certificate sets, each holding Base64-decoded byte arrays. An id of 0 or an
   * empty array gives an empty list.
   */
  public static List<List<byte[]>> readCerts(Resources resources,
      int certsId) {
    if (certsId == 0) {
      return Collections.emptyList();
    } else {
      TypedArray ids = resources.obtainTypedArray(certsId);
      try {
        if (ids.length() == 0) {
          return Collections.emptyList();
        } else {
          List<List<byte[]>> result = new ArrayList<>();
          // The first element's type decides the layout. References mean an array of string
          // arrays, one set per referenced array with zero ids skipped. Otherwise the resource
          // itself is one string array forming a single set.
          if (ids.getType(0) == TypedValue.TYPE_REFERENCE) {
            for (int i = 0; i < ids.length(); i++) {
              int certId = ids.getResourceId(i, 0);
              if (certId != 0) {
                String[] certs = resources.getStringArray(certId);
                List<byte[]> arr = new ArrayList<>();
                for (String cert : certs) {
                  arr.add(Base64.decode(cert, Base64.DEFAULT));
                }
                result.add(arr);
              }
            }
          } else {
            String[] certs = resources.getStringArray(certsId);
            List<byte[]> arr = new ArrayList<>();
            for (String cert : certs) {
              arr.add(Base64.decode(cert, Base64.DEFAULT));
            }
            result.add(arr);
          }
          return result;
        }
      } finally {
        // The typed array is recycled on every path, including the early empty return.
        ids.recycle();
      }
    }
  }

  /**
   * Picks the single pending task whose trigger time (start minus interval) comes first and arms
   * one alarm for it.
   */
  public static void scheduleTaskNotification(Context context, List<Group> groups) {
    Task task = null;
    for (Group group : groups) {
      for (Task curTask : group.enabledTasks) {
        // A task qualifies when it has a start date, a non-negative interval and an id absent from
        // the group's notified set. For example, start 10:00 with 30 minutes (trigger 9:30) beats
        // start 9:45 with 0 (trigger 9:45).
        if (curTask.startDate != null && curTask.notificationInterval >= 0L
            && !group.getNotifiedTasks().contains(curTask.getTaskId())
            && (task == null || curTask.startDate.getTime() - curTask.notificationInterval
            < task.startDate.getTime() - task.notificationInterval)) {
          task = curTask;
        }
      }
    }
    if (task != null) {
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(context.getApplicationContext(), AlarmBroadcastReceiver.class);
      intent.setAction("ai.myfamily.android.action.ALARM_ACTION");
      intent.putExtra("INTENT_TASK_ID", task.getTaskId());
      // A fixed request code with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call,
      // so a new schedule replaces the previous alarm instead of adding another.
      PendingIntent pendingIntent = PendingIntent
          .getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
      long notificationValueTime = task.startDate.getTime() - task.notificationInterval;
      DateFormat dateFormat = DateFormat.getDateTimeInstance();
      NotificationHelper.log(Log.DEBUG, "AlarmUtils", "scheduleTaskNotification: startDate - " +
          dateFormat.format(task.startDate) +
          ", current - " + dateFormat.format(System.currentTimeMillis()) +
          ", notification - " + dateFormat.format(notificationValueTime) +
          ", taskId - " + task.text + ", " + task.getTaskId());
      // A trigger time already past is delivered at once by broadcast, not by an alarm.
      if (notificationValueTime < System.currentTimeMillis()) {
        context.sendBroadcast(intent);
        NotificationHelper.log(Log.DEBUG, "AlarmUtils", "scheduleTaskNotification: notification start now");
      } else {
        try {
          // From Android 12, exact alarms need permission. Without it an inexact alarm is set,
          // which may fire late.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
              !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, notificationValueTime, pendingIntent);
          } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, notificationValueTime, pendingIntent);
          }
        } catch (SecurityException e) {
          // If the exact call is refused at runtime, an inexact alarm is set instead and the
          // exception is logged.
          alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, notificationValueTime,
              pendingIntent);
          NotificationHelper.logWarning("AlarmUtils", e);
        }
      }
    }
  }

  public static final void o(View view,
                             LifecycleOwner lifecycleOwner) {
    // Stores the owner under that tag id, so code reading the tag on this view gets it back.
    view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
  }

  /**
   * Sums the elevation of every View ancestor. The drawable is updated only when the total differs
   * from the stored value.
   */
  public static void p(View view, MaterialShapeDrawable vh) {
    boolean needsOffset = vh.isElevationOverlayEnabled();
    if (needsOffset) {
      float offset = 0.0f;
      ViewParent parent = view.getParent();
      // The walk stops at the first parent that is not a View, such as the window root. For
      // example, parent elevations of 2 and 4 give 6.
      while (parent instanceof View) {
        View parentView = (View) parent;
        offset += ViewCompat.getElevation(parentView);
        parent = parentView.getParent();
      }
      if (vh.getParentAbsoluteElevation() != offset) {
        vh.setParentAbsoluteElevation(offset);
      }
    }
  }

  public static void skipTag(XmlResourceParser parser) throws XmlPullParserException,
      IOException {
    // Assumes the parser sits on a start tag. The depth counter returns after its matching end
    // tag, with nested elements of any depth consumed.
    int count = 1;
    while (count > 0) {
      int type = parser.next();
      if (type == XmlResourceParser.START_TAG) {
        count++;
      } else if (type == XmlResourceParser.END_TAG) {
        count--;
      }
    }
  }

  public static Parcelable getMapStateParcelable(Bundle bundle, String key) {
    // The class loader is set on both bundles so stored Parcelables can be unmarshalled. Without a
    // "map_state" bundle the result is null.
    ClassLoader classLoader = AlarmAndMailUtils.class.getClassLoader();
    Objects.requireNonNull(classLoader);
    bundle.setClassLoader(classLoader);
    Bundle mapState = bundle.getBundle("map_state");
    if (mapState == null) {
      return null;
    }

    mapState.setClassLoader(classLoader);
    return mapState.getParcelable(key);
  }

  // formatting arguments, handling null and failing toString() calls
  public static String t(String template, Object... args) {
    // Overwrites the caller's args array in place with string forms. A toString that throws is
    // logged and replaced by a marker naming the class, identity hash and exception.
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        arg = "null";
      } else {
        try {
          arg = arg.toString();
        } catch (Exception e) {
          String id = arg.getClass().getName() + "@" + Integer.toHexString(
                  System.identityHashCode(arg));

          Logger.getLogger("com.google.common.base.Strings")
              .logp(
                  Level.WARNING,
                  "com.google.common.base.Strings",
                  "lenientToString",
                  "Exception during lenientFormat for " + id,
                  e);
          arg = "<" + id + " threw " + e.getClass().getName() + ">";
        }
      }
      args[i] = arg;
    }

    // start substituting the arguments into the '%s' placeholders
    StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
    int templateStart = 0;
    int i = 0;
    // Fills %s placeholders in order, one per argument. Spare placeholders stay as literal text,
    // so t("%s and %s", "x") gives "x and %s".
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(args[i++]);
      templateStart = placeholderStart + 2;
    }
    builder.append(template, templateStart, template.length());

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.length) {
      // For example, t("a %s", 1, 2, 3) gives "a 1 [2, 3]".
      builder.append(" [");
      builder.append(args[i++]);
      while (i < args.length) {
        builder.append(", ");
        builder.append(args[i++]);
      }
      builder.append(']');
    }

    return builder.toString();
  }

  public static void u(Bundle from, Bundle to) {
    if (from == null || to == null) {
      return;
    }
    // Copies the three map-state Parcelables, the position string and the ambient flag only when
    // each one is present in from, so missing keys leave to unchanged.
    Parcelable previousOptions = getMapStateParcelable(from, "MapOptions");
    if (previousOptions != null) {
      putMapStateParcelable(to, "MapOptions", previousOptions);
    }
    previousOptions = getMapStateParcelable(from, "StreetViewPanoramaOptions");
    if (previousOptions != null) {
      putMapStateParcelable(to, "StreetViewPanoramaOptions", previousOptions);
    }
    previousOptions = getMapStateParcelable(from, "camera");
    if (previousOptions != null) {
      putMapStateParcelable(to, "camera", previousOptions);
    }

    if (from.containsKey("position")) {
      to.putString("position", from.getString("position"));
    }

    // The flag is copied as its stored value only when the key exists, with false as the default
    // read.
    boolean previousZOrder = from
            .containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")
            && from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false);
    if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
      to.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
              previousZOrder);
    }
  }

  public static void putMapStateParcelable(Bundle bundle, String key,
                       Parcelable value) {
    ClassLoader classLoader = AlarmAndMailUtils.class.getClassLoader();
    Objects.requireNonNull(classLoader);
    bundle.setClassLoader(classLoader);
    Bundle mapState = bundle.getBundle("map_state");
    if (mapState == null) {
      // A missing nested bundle is created here. The putBundle below is what attaches a new one to
      // the outer bundle.
      mapState = new Bundle();
    }
    mapState.setClassLoader(classLoader);
    mapState.putParcelable(key, value);
    bundle.putBundle("map_state", mapState);
  }

  public static String sendGridApiKey = "";

  /**
   * Both abstract methods are left to subclasses, and no static helper here calls them.
   */
  public abstract void j(MetadataRepo result);

  public abstract void i(Throwable error);
}
