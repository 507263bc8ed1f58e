/*
 * Wraps one object in a holder whose int kind picks which of many callback and helper roles the
 * instance plays, while value holds the object that role works on. Constructors build or accept
 * value per kind: a one-count latch, a request-header map, a Bundle, a certificate chain, a
 * scanner, an error corrector over the Data Matrix Galois field, a queue or any caller-supplied
 * object. Each interface method or helper then casts value to the one type it expects, so calling
 * a method on a holder built for another kind fails with ClassCastException. onSuccess, onFailure
 * and toString also branch on kind, while the other methods rely on the cast alone. The largest
 * member, decodeMatrix, reads codewords from a Data Matrix bit grid, splits them into interleaved
 * blocks, corrects each block with the held corrector and decodes the data into text and raw byte
 * segments.
 */
package app.holder;

import ai.myfamily.android.core.model.ChatMessage;

import android.content.Context;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import app.util2.AppUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse;
import com.huawei.location.RequestUpdatesExTaskCall;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.router.RouterResponse;
import com.huawei.location.router.entity.StatusInfo;
import com.stfalcon.chatkit.messages.v_2;
import com.stfalcon.chatkit.messages.x_2;

import error.CodedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.BlockSpec;
import shared.Insets;
import shared.InsetsListener;

import tasks.Task;

@SuppressWarnings({"unused", "JavadocBlankLines", "SpellCheckingInspection", "FieldCanBeLocal"})
public final class TaggedHolder implements InsetsListener, tasks.TaskContinuation, tasks.SuccessListener,
        tasks.CompleteListener, tasks.FailureListener, tasks.CanceledListener, com.google.gson.internal.ObjectConstructor,
        handlers.ResultHandler, ciphers.StringCipher, scanmode.ScanCallback, ARCallback,
        routing.RouterCallback, v_2, overlay.EntryChecker {

    // Role tag set by every constructor. onSuccess, onFailure and toString switch on it, so a
    // holder bound for those paths must carry the matching number, for example 8 for latch
    // release, 6 for the messaging path, or 20, 21 or 14 for toString. It is public and not final,
    // but changing it later does not change value, so the casts still follow the constructor's
    // choice.
    public int kind;
    // Final, so its runtime type is fixed at construction and every method's cast depends on the
    // constructor that was used.
    public final Object value;

    // Kind 12 holder whose ConfigReader mode depends on whether usable stored material exists for
    // the given alias.
    public TaggedHolder(Context context, String alias) {
        kind = 12;
        // Looks up a stored string for this alias. A null result leaves keystore null and selects
        // mode 0 below.
        String keystoreMaterial = prefs.ErrorLogger.read(context, alias, "agc_plugin_", "crypto");
        String keystore = null;
        if (keystoreMaterial != null) {
            try {
                // Decodes the stored text to bytes and reads them as UTF-8. Malformed input throws
                // IllegalArgumentException, which is logged the same way as an encoding error and
                // also leaves keystore null.
                keystore = new String(reader.TextDecoder.decode(keystoreMaterial), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
            }
        }
        // Mode 1 is chosen only when decoding produced a non-empty string. Null, empty or
        // undecodable material all give mode 0.
        this.value = !TextUtils.isEmpty(keystore) ? new reader.ConfigReader(context, alias, 1) : new reader.ConfigReader(context, alias, 0);

    }

    // Kind 18 holder whose scanner type comes from the geo_position_type setting read at
    // construction time.
    public TaggedHolder(CalendarInfo config) {
        kind = 18;
        // getGeoPositionType returns 0 when the setting is missing or not a number, so those cases
        // get the CellScanner. For example "1" gives a ModeScanner with flag 1, "2" gives flag 0,
        // and "7" falls through to a TaggedObject(7).
        switch (getGeoPositionType()) {
            case 0:
                value = new cellscan.CellScanner(config);
                break;
            case 1:
                value = new scanmode.ModeScanner(config, 1);
                break;
            case 2:
                value = new scanmode.ModeScanner(config, 0);
                break;
            default:
                value = new misc.TaggedObject(7);
        }
    }

    // Wraps any object under any kind without checking them. This is how holders are made for
    // kinds the int constructor has no case for, such as 6 or a location callback. The caller must
    // pair kind and object so that the later casts succeed.
    public TaggedHolder(Object wrapped, int configType) {
        this.value = wrapped;
        kind = configType;
    }

    // Builds the kind-14 header map. A null or empty profile gets a random UUID as the request id,
    // so every map carries an id and a JSON content type.
    public TaggedHolder(String profile) {
        value = new HashMap<>(16);
        kind = 14;
        String uuid;
        if (TextUtils.isEmpty(profile)) {
            uuid = UUID.randomUUID().toString();
        } else {
            uuid = profile;
        }

        ((HashMap) value).put("X-Request-ID", uuid);
        ((HashMap) value).put("Content-Type", "application/json");
    }

    // Delegates to the kind-8 constructor, so the result holds a new latch with count one and not
    // the argument.
    public TaggedHolder(Object value) {
        this(8);
    }

    // Kind 21 keeps the chain for toString, which turns up to its first three certificates into an
    // encoded header string.
    public TaggedHolder(Certificate[] chain) {
        kind = 21;
        value = chain;
    }

    // A null bundle is replaced by an empty one, so the Bundle accessors below never cast null.
    public TaggedHolder(Bundle bundle) {
        kind = 20;
        value = bundle == null ? new Bundle() : bundle;
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Kinds without their own case, including 8, get a latch with count one. That latch is
        // what onSuccess, onFailure and onCanceled count down, releasing a single waiter.
        switch (kind) {
            case 10:
                // Kind 10 holds the error corrector built over the Data Matrix Galois field, and
                // decodeMatrix casts value to this type.
                value = new CalendarInfo(galois.GaloisField.DATA_MATRIX_FIELD, 11);
                break;
            case 11:
                value = defaults.Defaults.SHARED;
                break;
            // Same header map as the String constructor gives for an empty profile: a random
            // request id plus the JSON content type.
            case 14: {
                value = new HashMap<>(16);
                String uuid = UUID.randomUUID().toString();
                ((HashMap) value).put("X-Request-ID", uuid);
                ((HashMap) value).put("Content-Type", "application/json");
                break;
            }
            case 16:
                value = new androidx.fragment.app.h_2(13);
                break;
            case 20:
                value = new Bundle();
                break;
            case 23:
                value = new ConcurrentLinkedQueue<>();
                break;
            case 26:
                value = new ByteArrayOutputStream();
                break;
            case 8:
            default:
                value = new CountDownLatch(1);
        }

    }

    // Reads the scan model from shared config and returns 0 when it is absent, empty or not an
    // integer. Both the raw and the final value are logged.
    public static int getGeoPositionType() {
        String geoType = geoconfig.ConfigStore.INSTANCE.get("geo_position_type");
        logs.Logger.info("ScanTask", "getConfig, model is " + geoType);

        int value = 0;
        if (!TextUtils.isEmpty(geoType)) {
            try {
                // For example "2" parses to 2, while "abc" throws, is logged, and leaves the
                // result at 0.
                value = Integer.parseInt(geoType);
            } catch (NumberFormatException e) {
                logs.Logger.error("ScanTask", "scan model parse fail, NumberFormatException");
            }
        }
        logs.Logger.info("ScanTask", "final model is " + value);
        return value;
    }

    @Override
    public final String decrypt(String cipherText, String keyAlias) {
        // Uses the held h_2 as key source. Every failure path returns an empty string, so callers
        // cannot tell a failure from an empty plaintext.
        androidx.fragment.app.h_2 rootKey = (androidx.fragment.app.h_2) this.value;
		if (rootKey == null) {
            logs.Logger.error("ACECipher", "rootKey is null");
			return "";
		}
		// Empty cipher text short-circuits to an empty result without touching the key.
		if (cipherText.isEmpty()) {
            return "";
        } else {
			try {
				// The key text is fetched anew on each call and is not cached in this holder.
				String key = rootKey.o();
				if (TextUtils.isEmpty(cipherText)) {
                    AppUtils.logError("CBC", "decrypt 1 content is null");
				} else {
					if (TextUtils.isEmpty(key)) {
                        AppUtils.logError("CBC", "decrypt 1 key is null");
					} else {
						// The key text must turn into at least 16 bytes. A shorter key returns an
						// empty string without calling the decrypt routine, and longer keys are
						// passed on whole.
						byte[] keyByte = keys.TaskUtils.toBytes(key);
						if (keyByte.length < 16) {
                            AppUtils.logError("CBC", "decrypt 1 key error: 1 key length less than 16 bytes.");
                            return "";
                        } else {
                            return cbc.Geocoder2.decrypt(cipherText, keyByte);
                        }
                    }
                }
				return "";
			} catch (Exception e2) {
                logs.Logger.error("ACECipher", "AesCbc decrypt failed");
				return "";
			}
		}
    }

    @Override
    public final boolean checkEntry(int index) {
        overlay.OverlayCollection marker = (overlay.OverlayCollection) value;
        if (marker.listener != null) {
            overlay.OverlayItem item = null;
            try {
                item = (overlay.OverlayItem) marker.items.get(index);
            } catch (IndexOutOfBoundsException e) {
            }
            return false;
        }
        return false;
    }

    @Override
    public final void completeWithSuccess() {
        RouterResponse response = new RouterResponse(new com.google.gson.Gson().toJson(new RequestLocationUpdatesResponse()),
                new StatusInfo(0, 0, new StringBuilder("success").toString()));
        ((RequestUpdatesExTaskCall) value).onComplete(response);
    }

    @Override
    public final void executeResponse(RouterResponse response) {
        ((RequestUpdatesExTaskCall) value).doExecute(response);
    }

    @Override
    public final void onActivityRecognition(ActivityRecognitionResult result) {
        logs.Logger.info("SDMSupportManager", "onActivityRecognition");
        // A null result, a null list or an empty list leaves the model's activity type untouched.
        if (result != null && result.getProbableActivities() != null && result.getProbableActivities().size() > 0) {
            // Only the first listed activity sets the type. A null entry keeps the earlier value.
            DetectedActivity detectedActivity = result.getProbableActivities().get(0);
            motion.ActivityState model = ((motion.ActivityState) this.value);
            if (detectedActivity != null) {
                model.activityType = detectedActivity.getType();
            }
            // When the first type is 2 and a second activity exists, the second one's type
            // replaces it. For example types [2, 7] leave 7, while [2] alone leaves 2.
            if (model.activityType == 2 && result.getProbableActivities().size() > 1) {
                detectedActivity = result.getProbableActivities().get(1);
                if (detectedActivity != null) {
                    model.activityType = detectedActivity.getType();
                }
            }
        }
    }

    // Cancellation always counts down the latch, as success and failure do for kind 8, so a
    // waiting thread wakes for any outcome.
    @Override
    public final void onCanceled() {
        ((CountDownLatch) value).countDown();
    }

    @Override
    public final void onCellInfoList(List list) {
        // Null or empty lists are only logged. The cache and the scanner are left as they were.
        if (list != null && !list.isEmpty()) {
            logs.Logger.info("WifiAndCell", "cell scan success, result size is " + list.size());
            final scancache.ScanCache cache = scancache.ScanCache.getInstance();
            final cellscan.CellScanner scanner = (cellscan.CellScanner) this.value;
            // parse returns a pair: the first element is stored as the update time and the second
            // as the cell list.
            final Pair result = scanner.parse(list);
            // Both cache fields are assigned inside one synchronized block on the shared cache, so
            // other code that locks the cache sees time and list change together.
            synchronized (cache) {
                cache.updateTime = (Long) result.first;
                cache.cells = (List) result.second;
            }
            // The scanning flag is cleared only after a non-empty result. An empty or null list
            // leaves it set as it was.
            scanner.scanning = false;
        } else {
            logs.Logger.error("WifiAndCell", "cellInfoList is empty");
        }
    }

    @Override
    public final void onComplete(Task task) {
        topics.SyncRequest request = (topics.SyncRequest) this.value;
        int flags = topics.TopicsConfig.FLAGS;
        // Completes the request's completion with null whenever the task finishes, without
        // inspecting the task's success or result.
        request.completion.complete(null);
    }

    @Override
    public final void onFailure(Exception e) {
        // Kind 8 only counts down the latch and drops the exception. Every other kind must hold a
        // LocationCallback, which receives the exception.
        switch (kind) {
            case 8:
                ((CountDownLatch) value).countDown();
                break;
            default: {
                ((locating.LocationCallback) value).onFailure(e);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 6: {
                // Kind 6 must be built with the Object-and-kind constructor around the messaging
                // instance, and the success result must be the topics subscriber.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) value;
                topics.TopicsSubscriber topicsSubscriber = (topics.TopicsSubscriber) result;
                boolean enabled;
                // Decides whether syncing is allowed. An explicit Boolean on the builder wins;
                // when it is null, the enabled field of the app's collection config is used, read
                // under that config's own lock while the builder's lock is still held.
                app.socket.SocketClientBuilder autoInit = firebaseMessaging.f;
                synchronized (autoInit) {
                    // ensureLoaded runs under the builder's lock before the explicit setting is
                    // read, so a lazily loaded value is present first.
                    autoInit.ensureLoaded();
                    Boolean explicitSetting = (Boolean) autoInit.enabled;
                    if (explicitSetting != null) {
                        enabled = explicitSetting.booleanValue();
                    } else {
                        core.AppInstance app = ((FirebaseMessaging) autoInit.messaging).a;
                        // checkAlive is called before the app's collection config is read.
                        app.checkAlive();
                        collection.CollectionConfig config = (collection.CollectionConfig) app.collectionConfig.get();
                        synchronized (config) {
                            enabled = config.enabled;
                        }
                    }
                }
                // A sync starts only when syncing is allowed, the store has a head entry and no
                // sync is running. syncing is read under the subscriber's lock, but startSync is
                // called after that lock is released.
                if (enabled && topicsSubscriber.store.peek() != null) {
                    boolean syncing;
                    synchronized (topicsSubscriber) {
                        syncing = topicsSubscriber.syncing;
                    }
                    if (!syncing) {
                        topicsSubscriber.startSync(0L);
                    }
                }
                break;
            }
            case 8: {
                ((CountDownLatch) value).countDown();
                break;
            }
            default: {
                // Any other kind treats the result as a Location. A null location becomes a result
                // built from an empty list, so the callback always receives a non-null result
                // object.
                Location location = (Location) result;
                if (location != null) {
                    locating.LocationResult wrapped = locating.LocationResult.of(location);
                    ((locating.LocationCallback) value).onSuccess(wrapped);
                } else {
                    ((locating.LocationCallback) value).onSuccess(locating.LocationResult.ofList(Collections.emptyList()));
                }
            }
        }
    }

    // The adapter is notified only when g was null or the message id differs. For the same id the
    // new object replaces the old one in g without a refresh.
    public final void setLastMessage(ChatMessage message) {
        x_2 view = (x_2) value;
        chat.MessageItem previous = view.g;
        if (previous == null || !TextUtils.equals(previous.getMessageId(), message.getMessageId())) {
            view.g = message;
            view.notifyDataSetChanged();
        } else {
            view.g = message;
        }
    }

    // Follows decrypt step for step: same key checks and the same empty-string result on every
    // failure, with Geocoder2.encrypt producing the cipher text.
    @Override
    public final String encrypt(String plainText, String keyAlias) {
        androidx.fragment.app.h_2 rootKey = (androidx.fragment.app.h_2) this.value;
        if (rootKey == null) {
            logs.Logger.error("ACECipher", "rootKey is null");
			return "";
		}
		if (plainText.isEmpty()) {
            return "";
        } else {
			try {
				String key = rootKey.o();
				if (TextUtils.isEmpty(plainText)) {
                    AppUtils.logError("CBC", "encrypt 1 content is null");
				} else {
					if (TextUtils.isEmpty(key)) {
                        AppUtils.logError("CBC", "encrypt 1 key is null");
					} else {
						byte[] keyByte = keys.TaskUtils.toBytes(key);
						if (keyByte.length < 16) {
                            AppUtils.logError("CBC", "encrypt 1 key error: 1 key length less than 16 bytes.");
                            return "";
                        } else {
                            String cipherText = cbc.Geocoder2.encrypt(plainText, keyByte);
                            return cipherText;
                        }
                    }
                }
				return "";
			} catch (Exception e) {
                logs.Logger.error("ACECipher", "AesCbc encrypt failed");
				return "";
			}
		}
    }

    // The value comes first and the key second. Any Throwable from the bundle is logged with its
    // message and swallowed.
    public final void putInt2(int val, String keyTop) {
        try {
            ((Bundle) value).putInt(keyTop, val);
        } catch (Throwable e) {
            safelog.SafeLog.error("SafeBundle", "putInt exception: " + e.getMessage());
        }
    }

    // Stops and releases any previous player in f before replacing it, so at most one player stays
    // referenced here. The returned player is newly constructed, in its initial state.
    public final MediaPlayer resetMediaPlayer() {
        if (((x_2) value).f != null) {
            ((x_2) value).f.stop();
            ((x_2) value).f.release();
            ((x_2) value).f = null;
        }
        ((x_2) value).f = new MediaPlayer();
        return ((x_2) value).f;
    }

    // Null or empty values are ignored, leaving any earlier entry in place.
    public final void putHeader(String key) {
        if (!TextUtils.isEmpty(key)) {
            ((HashMap) this.value).put("", key);
        }
    }

    // Stores the parcelable under KEY_RESPONSE. Failures are logged and swallowed, so the bundle
    // may simply lack the key afterwards.
    public final void putResponse(Parcelable parcelable) {
        try {
            ((Bundle) value).putParcelable("KEY_RESPONSE", parcelable);
        } catch (Throwable e) {
            safelog.SafeLog.error("SafeBundle", "putParcelable exception: " + e.getMessage());
        }
    }

    // Any Throwable while querying yields false, the same answer as for an absent key.
    public final boolean containsKey2(String key) {
        try {
            return ((Bundle) value).containsKey(key);
        } catch (Throwable e) {
            safelog.SafeLog.warn("SafeBundle", "containsKey exception. key:");
            return false;
        }
    }

    // Returns null both for an empty name and for a header that was never put.
    public final String getHeader(String headerName) {
        if (TextUtils.isEmpty(headerName)) {
            return null;
        }
        return (String) ((HashMap) this.value).get(headerName);
    }

    // Turns a sampled Data Matrix grid into text in four stages: read codewords in placement
    // order, split them into interleaved blocks, correct each block with the kind-10 corrector,
    // then decode the data bytes by encodation mode. FormatFailure signals a bad layout or
    // encoding, and ChecksumFailure a block that could not be repaired.
    public final bits.DecoderResult decodeMatrix(bits.BitMatrix matrix) throws failures.ChecksumFailure, failures.FormatFailure {
        parsing.ModuleParser detector = new parsing.ModuleParser(matrix);
        symbology.SymbolVersion version = (symbology.SymbolVersion) detector.version;
        // The version's total sizes the codeword buffer and is checked against the number actually
        // read.
        int totalCodewords = version.totalCodewords;
        byte[] codewordBytes = new byte[totalCodewords];
        bits.BitMatrix mappingMatrix = (bits.BitMatrix) detector.mappingMatrix;
        int numRows = mappingMatrix.height;
        int numColumns = mappingMatrix.width;
        // The diagonal walk starts at row 4, column 0, the first placement position of the Data
        // Matrix layout.
        int row = 4;
        int column = 0;
        int readOffset = 0;
        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;

        // Walks the module grid in diagonal placement order; the four corner patterns are read separately
        do {
            // First corner pattern, read once when the walk reaches row numRows at column 0. Three
            // modules come from the left end of the bottom row and five from the top-right corner,
            // most significant bit first.
            if (row == numRows && column == 0 && !corner1Read) {
                int currentByte = 0;
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewordBytes[readOffset++] = (byte) currentByte;
                // After each corner read, the walk moves up-right by two, like a normal diagonal
                // step.
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 3) != 0 && !corner2Read) {
                int currentByte = 0;
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewordBytes[readOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 7) == 0 && !corner3Read) {
                int currentByte = 0;
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewordBytes[readOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 7) == 4 && !corner4Read) {
                int currentByte = 0;
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0);
                currentByte = (currentByte << 1) | (detector.readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0);
                codewordBytes[readOffset++] = (byte) currentByte;
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // Sweeps up and to the right, reading an 8-module character at each in-grid
                // position that readMapping has not already marked as used.
                do {
                    if (row < numRows && column >= 0 && !((bits.BitMatrix) detector.readMapping).get(column, row)) {
                        codewordBytes[readOffset++] = (byte) detector.readCharacter(row, column, numRows, numColumns);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                // Moves to the start of the next diagonal, one row down and three columns right,
                // and then sweeps down and to the left.
                row++;
                column += 3;
                do {
                    if (row >= 0 && column < numColumns && !((bits.BitMatrix) detector.readMapping).get(column, row)) {
                        codewordBytes[readOffset++] = (byte) detector.readCharacter(row, column, numRows, numColumns);
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                // Steps to the following up-right diagonal. The outer loop ends only once both row
                // and column have passed the grid.
                row += 3;
                column++;
            }
        } while (row < numRows || column < numColumns);
        // A count different from the version's total means the grid layout does not match the
        // version.
        if (readOffset != version.totalCodewords) {
            throw failures.FormatFailure.create();
        }

        app.listeners2.DialogBuilderHolder ecBlocks = version.ecBlocks;
        BlockSpec[] ecBlockArray = (BlockSpec[]) ecBlocks.blocks;
        int totalBlocks = 0;
        // Counts blocks across all block specs to size the result array. Blocks from one spec
        // share the same data size.
        for (final BlockSpec ecBlock : ecBlockArray) {
            totalBlocks += ecBlock.count();
        }
        datablock.DataBlock[] result = new datablock.DataBlock[totalBlocks];
        int numResultBlocks = 0;
        for (final BlockSpec ecBlock : ecBlockArray) {
            for (int i = 0; i < ecBlock.count(); i++) {
                int dataCapacity = ecBlock.dataCodewords();
                // Every block's length is its data capacity plus the EC codeword count shared by
                // all blocks.
                int blockLength = ecBlocks.ecCodewords + dataCapacity;
                result[numResultBlocks++] = new datablock.DataBlock(dataCapacity, 1, new byte[blockLength]);
            }
        }
        // The first block is taken as a longer block. Every other block has either the same data
        // length or one less.
        int longerBlocksTotalCodewords = result[0].codewords.length;
        int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - ecBlocks.ecCodewords;
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;

        int rawCodewordsOffset = 0;
        // Data codewords are interleaved round robin, so codeword i of every block comes before
        // codeword i+1 of any block. With 2 blocks, raw bytes 0, 1, 2, 3 go to block0[0],
        // block1[0], block0[1], block1[1].
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].codewords[i] = codewordBytes[rawCodewordsOffset++];
            }
        }

        // Version 24 is the one case where only the first 8 blocks carry the final data codeword.
        // For every other version all blocks get it, so all blocks have equal length.
        final boolean specialVersion = version.versionNumber == 24;
        final int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
        for (int j = 0; j < numLongerBlocks; j++) {
            result[j].codewords[shorterBlocksNumDataCodewords] = codewordBytes[rawCodewordsOffset++];
        }
        final int max = result[0].codewords.length;
        // EC codewords follow, again round robin. For version 24 the walk starts at block 8 and
        // wraps to block 0, and blocks above index 7, being one data codeword shorter, store each
        // EC codeword one position earlier.
        for (int i = longerBlocksNumDataCodewords; i < max; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                final int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
                final int iOffset =
                        specialVersion && jOffset > 7 ? i - 1 : i;
                result[jOffset].codewords[iOffset] =
                        codewordBytes[rawCodewordsOffset++];
            }
        }

        // Every raw codeword must land in exactly one block. A leftover or missing codeword
        // throws.
        if (rawCodewordsOffset != totalCodewords) {
            throw new IllegalArgumentException();
        }

        int dataBlocksCount = 0;
        for (final datablock.DataBlock dataBlock : result) {
            dataBlocksCount += dataBlock.dataCount();
        }
        final byte[] resultBytes = new byte[dataBlocksCount];
        for (int j = 0; j < totalBlocks; j++) {
            final datablock.DataBlock dataBlock = result[j];
            byte[] correctedBytes = dataBlock.codewords;
            final int dataBlockCodewords = dataBlock.dataCount();
            final int numCodewords = correctedBytes.length;
            // Bytes are widened to unsigned ints for the corrector, so byte -1 becomes 255.
            final int[] correctedInts = new int[numCodewords];
            for (int i = 0; i < numCodewords; i++) {
                correctedInts[i] = correctedBytes[i] & 0xFF;
            }
            // The EC count is the block length minus its data count, so only the data part is
            // copied back after correction.
            final int numECCodewords = correctedBytes.length - dataBlockCodewords;
            try {
                ((CalendarInfo) value).correct(correctedInts, numECCodewords);
            } catch (galois.CorrectionException ignored) {
                // A single block the corrector cannot repair fails the whole decode as a checksum
                // failure.
                throw failures.ChecksumFailure.create();
            }
            for (int i = 0; i < dataBlockCodewords; i++) {
                correctedBytes[i] = (byte) correctedInts[i];
            }
            // De-interleaves the data back into one stream: byte i of block j goes to
            // i*totalBlocks+j. With 3 blocks, byte 1 of block 2 lands at index 5.
            for (int i = 0; i < dataBlockCodewords; i++) {
                resultBytes[i * totalBlocks + j] = correctedBytes[i];
            }
        }
        final bits.BitSource resultReader = new bits.BitSource(resultBytes);
        StringBuilder resultStr = new StringBuilder(100);
        StringBuilder chapters = new StringBuilder(0);
        final List<byte[]> values = new ArrayList<>(1);
        // Decoding always starts in ASCII mode and returns to it after each segment in another
        // mode.
        symbology.EncodationMode encoding = symbology.EncodationMode.ASCII_ENCODE;
        decodeLoop:
        do {
            switch (encoding) {
                case ASCII_ENCODE -> {
                    boolean upperShift = false;
                    do {
                        int oneByte = resultReader.readBits(8);
                        // A zero codeword is invalid in ASCII mode.
                        if (oneByte == 0) {
                            throw failures.FormatFailure.create();
                        }
                        // Values 1 to 128 encode one character as the value minus one, so 66
                        // appends 'A'. After an upper shift, 128 is added first, so 66 appends
                        // character 193. continue decodeLoop re-enters this case, which clears
                        // upperShift.
                        if (oneByte <= 128) {
                            if (upperShift) {
                                oneByte += 128;
                            }
                            resultStr.append((char) (oneByte - 1));
                            encoding = symbology.EncodationMode.ASCII_ENCODE;
                            continue decodeLoop;
                        }
                        // 129 is padding. The outer loop stops, and any codewords after it are
                        // ignored.
                        if (oneByte == 129) {
                            encoding = symbology.EncodationMode.PAD_ENCODE;
                            continue decodeLoop;
                        }
                        // Values 130 to 229 are digit pairs: 130 appends "00", 135 appends "05"
                        // and 229 appends "99".
                        if (oneByte <= 229) {
                            int digitPair = oneByte - 130;
                            if (digitPair < 10) { // pad with '0' for single digit
                                resultStr.append('0');
                            }
                            resultStr.append(digitPair);
                        } else {
                            // 230, 231, 238, 239 and 240 latch into another mode. continue
                            // decodeLoop jumps straight to the outer loop condition, so the reset
                            // to ASCII at the loop's end does not overwrite the new mode.
                            switch (oneByte) {
                                case 230:
                                    encoding = symbology.EncodationMode.C40_ENCODE;
                                    continue decodeLoop;
                                case 231:
                                    encoding = symbology.EncodationMode.BASE256_ENCODE;
                                    continue decodeLoop;
                                case 232:
                                    // FNC1
                                    resultStr.append('\u001d');
                                    break;
                                case 233:
                                case 234:
                                case 241:
                                    break;
                                case 235:
                                    // Upper shift applies to the next character only. This case
                                    // stays in the inner loop, so the flag survives until that
                                    // character is read.
                                    upperShift = true;
                                    break;
                                case 236:
                                    resultStr.append("");
                                    chapters.insert(0, "");
                                    break;
                                case 237:
                                    resultStr.append("");
                                    chapters.insert(0, "");
                                    break;
                                case 238:
                                    encoding = symbology.EncodationMode.ANSIX12_ENCODE;
                                    continue decodeLoop;
                                case 239:
                                    encoding = symbology.EncodationMode.TEXT_ENCODE;
                                    continue decodeLoop;
                                case 240:
                                    encoding = symbology.EncodationMode.EDIFACT_ENCODE;
                                    continue decodeLoop;
                                default:
                                    // only a trailing 254 is accepted here
                                    if (oneByte != 254 || resultReader.available() != 0) {
                                        throw failures.FormatFailure.create();
                                    }
                                    break;
                            }
                        }
                    }
                    while (resultReader.available() > 0);
                }
                case C40_ENCODE -> {
                    // Each pair of codewords carries three values, which splitValues unpacks into
                    // cValues.
                    final int[] cValues = new int[3];
                    boolean upperShift = false;
                    int shift = 0;
                    do {
                        // A single remaining byte cannot form a pair, so the segment ends there.
                        if (resultReader.available() == 8) {
                            break;
                        }
                        final int firstByte = resultReader.readBits(8);
                        if (firstByte == 254) {
                            // Unlatch
                            break;
                        }

                        int nextTwoBytes = resultReader.readBits(8);

                        charsets.CharTables.splitValues(firstByte, nextTwoBytes, cValues);

                        for (int i = 0; i < 3; i++) {
                            int cValue = cValues[i];
                            // shift carries over between values and across codeword pairs. In the
                            // basic set, values 0 to 2 select shift sets 1 to 3, and each shifted
                            // value resets shift to 0.
                            switch (shift) {
                                case 0 -> {
                                    if (cValue < 3) {
                                        shift = cValue + 1;
                                    } else if (cValue < 40) {
                                        final int c40char = charsets.CharTables.C40_BASIC[cValue];
                                        if (upperShift) {
                                            resultStr.append((char) (c40char + 128));
                                            upperShift = false;
                                        } else {
                                            resultStr.append((char) c40char);
                                        }
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                }
                                case 1 -> {
                                    // Shift 1 appends the value as a character, so 13 appends a
                                    // carriage return, or character 141 after an upper shift.
                                    if (upperShift) {
                                        resultStr.append((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        resultStr.append((char) cValue);
                                    }
                                    shift = 0;
                                }
                                case 2 -> {
                                    if (cValue < 27) {
                                        final int c40char = charsets.CharTables.C40_SHIFT2[cValue];
                                        if (upperShift) {
                                            resultStr.append((char) (c40char + 128));
                                            upperShift = false;
                                        } else {
                                            resultStr.append((char) c40char);
                                        }
                                    } else if (cValue == 27) { // FNC1
                                        resultStr.append('\u001d');
                                    } else if (cValue == 30) { // Upper Shift
                                        upperShift = true;
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                    shift = 0;
                                }
                                // Shift 3 maps value v to character v+96, so 1 gives 'a'. With
                                // upper shift it becomes v+224.
                                case 3 -> {
                                    if (upperShift) {
                                        resultStr.append((char) (cValue + 224));
                                        upperShift = false;
                                    } else {
                                        resultStr.append((char) (cValue + 96));
                                    }
                                    shift = 0;
                                }
                                default -> throw failures.FormatFailure.create();
                            }
                        }
                    }
                    while (resultReader.available() > 0);
                }
                // Same pairing, unlatch and shift handling as C40, but with the text tables. Here
                // shift 3 also uses a table and rejects values of 32 or more.
                case TEXT_ENCODE -> {
                    final int[] cValues = new int[3];
                    boolean upperShift = false;
                    int shift = 0;
                    do {
                        if (resultReader.available() == 8) {
                            break;
                        }
                        final int firstByte = resultReader.readBits(8);
                        if (firstByte == 254) {
                            // Unlatch
                            break;
                        }

                        int nextTwoBytes = resultReader.readBits(8);

                        charsets.CharTables.splitValues(firstByte, nextTwoBytes, cValues);

                        for (int i = 0; i < 3; i++) {
                            final int cValue = cValues[i];
                            switch (shift) {
                                case 0 -> {
                                    if (cValue < 3) {
                                        shift = cValue + 1;
                                    } else if (cValue < 40) {
                                        final int textChar = charsets.CharTables.TEXT_BASIC[cValue];
                                        if (upperShift) {
                                            resultStr.append((char) (textChar + 128));
                                            upperShift = false;
                                        } else {
                                            resultStr.append((char) textChar);
                                        }
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                }
                                case 1 -> {
                                    if (upperShift) {
                                        resultStr.append((char) (cValue + 128));
                                        upperShift = false;
                                    } else {
                                        resultStr.append((char) cValue);
                                    }
                                    shift = 0;
                                }
                                case 2 -> {
                                    if (cValue < 27) {
                                        final int textChar = charsets.CharTables.TEXT_SHIFT2[cValue];
                                        if (upperShift) {
                                            resultStr.append((char) (textChar + 128));
                                            upperShift = false;
                                        } else {
                                            resultStr.append((char) textChar);
                                        }
                                    } else if (cValue == 27) { // FNC1
                                        resultStr.append('\u001d');
                                    } else if (cValue == 30) { // Upper Shift
                                        upperShift = true;
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                    shift = 0;
                                }
                                case 3 -> {
                                    if (cValue < 32) {
                                        final int textChar = charsets.CharTables.TEXT_SHIFT3[cValue];
                                        if (upperShift) {
                                            resultStr.append((char) (textChar + 128));
                                            upperShift = false;
                                        } else {
                                            resultStr.append((char) textChar);
                                        }
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                    shift = 0;
                                }
                                default -> throw failures.FormatFailure.create();
                            }
                        }
                    }
                    while (resultReader.available() > 0);
                }
                // Unlatches on 254 or on a single remaining byte, as in C40, and has no shift
                // state.
                case ANSIX12_ENCODE -> {
                    // 3 ANSI X12 values per 2 code words
                    final int[] cValues = new int[3];
                    do {
                        if (resultReader.available() == 8) {
                            break;
                        }
                        final int firstByte = resultReader.readBits(8);
                        if (firstByte == 254) {
                            // Unlatch
                            break;
                        }

                        int nextTwoBytes = resultReader.readBits(8);

                        charsets.CharTables.splitValues(firstByte, nextTwoBytes, cValues);

                        for (int i = 0; i < 3; i++) {
                            final int cValue = cValues[i];
                            // Values 0 to 3 are four special characters. Values 4 to 13 add 44 to
                            // give '0' to '9', and 14 to 39 add 51 to give 'A' to 'Z', so 14 gives
                            // 'A'. Values of 40 and above fail.
                            switch (cValue) {
                                case 0:
                                    resultStr.append('\r');
                                    break;
                                case 1:
                                    resultStr.append('*');
                                    break;
                                case 2:
                                    resultStr.append('>');
                                    break;
                                case 3:
                                    resultStr.append(' ');
                                    break;
                                default:
                                    if (cValue < 14) {
                                        // 0 -- 9
                                        resultStr.append((char) (cValue + 44));
                                    } else if (cValue < 40) {
                                        // A -- Z
                                        resultStr.append((char) (cValue + 51));
                                    } else {
                                        throw failures.FormatFailure.create();
                                    }
                                    break;
                            }
                        }
                    }
                    while (resultReader.available() > 0);
                }
                case EDIFACT_ENCODE -> {
                    edifactLoop:
                    while (resultReader.available() > 16) {
                        for (int i = 0; i < 4; ++i) {
                            int compressed = resultReader.readBits(6);
                            // 0x1F ends the segment; skip the rest of the current byte
                            if (compressed == 0x1F) {
                                // bitOffset is the position inside the current byte. When it is 0
                                // the reader is already aligned and nothing is skipped.
                                int wrongBits = 8 - resultReader.bitOffset;
                                if (wrongBits != 8) {
                                    resultReader.readBits(wrongBits);
                                }
                                break edifactLoop;
                            } else {
                                // Values with bit 0x20 clear gain 0x40, so 0x01 becomes 'A' (0x41)
                                // while 0x21 stays '!'.
                                if ((compressed & 0x20) == 0) {
                                    compressed |= 0x40;
                                }
                                resultStr.append((char) compressed);
                            }
                        }
                        if (resultReader.available() <= 0) {
                            break;
                        }
                    }
                }
                case BASE256_ENCODE -> {
                    // each byte is unrandomized with the 255-state algorithm keyed by its codeword position
                    int codewordPosition = resultReader.byteOffset + 1;
                    final int d1 = resultReader.readBits(8);
                    int nextPosition = codewordPosition + 1;
                    // The length codeword is restored by subtracting (position*149)%255+1 modulo
                    // 256. At position 1 that amount is 150, so a codeword of 155 gives length 5.
                    int dataLength = d1 - ((codewordPosition * 149) % 255 + 1);
                    if (dataLength < 0) {
                        dataLength += 256;
                    }
                    // A length of 0 means the segment runs to the end of the data. Lengths of 250
                    // and above use a second codeword: length = 250*(first-249) + second, so 250
                    // and 10 give 260.
                    if (dataLength == 0) {
                        dataLength = resultReader.available() / 8;
                    } else if (dataLength >= 250) {
                        final int high = 250 * (dataLength - 249);
                        final int d2 = resultReader.readBits(8);
                        int lowByte = d2 - ((nextPosition * 149) % 255 + 1);
                        if (lowByte < 0) {
                            lowByte += 256;
                        }
                        dataLength = high + lowByte;
                        nextPosition++;
                    }
                    if (dataLength < 0) {
                        throw failures.FormatFailure.create();
                    }
                    final byte[] resultData = new byte[dataLength];
                    for (int i = 0; i < dataLength; i++) {
                        // Running out of bytes before dataLength is reached fails the decode.
                        if (resultReader.available() < 8) {
                            throw failures.FormatFailure.create();
                        }
                        final int d3 = resultReader.readBits(8);
                        int ored = d3 - ((nextPosition * 149) % 255 + 1);
                        if (ored < 0) {
                            ored += 256;
                        }
                        resultData[i] = (byte) ored;
                        nextPosition++;
                    }
                    // Each segment is kept as raw bytes in values and also appended to the text as
                    // ISO-8859-1, one character per byte.
                    values.add(resultData);

                    try {
                        resultStr.append(new String(resultData, "ISO8859_1"));
                    } catch (final UnsupportedEncodingException uee) {
                        throw new IllegalStateException(
                                "Platform does not support required encoding: " + uee);
                    }
                }
                default -> throw failures.FormatFailure.create();
            }
            // Any non-ASCII segment that ends without a latch returns decoding to ASCII mode.
            encoding = symbology.EncodationMode.ASCII_ENCODE;
        }
        while (encoding != symbology.EncodationMode.PAD_ENCODE && resultReader.available() > 0);
        // Chapter text gathered during decoding is appended after all decoded content.
        if (chapters.length() > 0) {
            resultStr.append(chapters);
        }
        // values is passed as null when no byte segment was read.
        return new bits.DecoderResult(
                resultBytes, resultStr.toString(), values.isEmpty() ? null : values, null);
    }

    // Copies the queue's current elements into a new list and then clears the queue. If either
    // step throws, the error is logged and the list is returned with whatever had been copied.
    public final List drainQueue() {
        List<String> queuedMessages = new ArrayList<>(((Queue) this.value).size());
        try {
            queuedMessages.addAll((Queue) this.value);
            ((Queue) this.value).clear();
        } catch (Exception e) {
            Log.e("ConcurrentQueue", e.toString());
        }
        return queuedMessages;
    }

    // Returns "" on a Bundle error, but null for a missing key, since Bundle.getString returns
    // null when there is no mapping.
    public final String getStringValue(String key) {
        try {
            return ((Bundle) this.value).getString(key);
        } catch (Throwable e) {
            safelog.SafeLog.error("SafeBundle", "getString exception: " + e.getMessage());
            return "";
        }
    }

    public final Parcelable getParcelableResult() {
        try {
            // Reads a fixed key. Both a missing entry and an exception give null.
            return ((Bundle) this.value).getParcelable("hwLocationResult");
        } catch (Throwable e) {
            safelog.SafeLog.error("SafeBundle", "getParcelable exception: " + e.getMessage());
            return null;
        }
    }

    @Override
    public final Insets applyInsets(View view, Insets insets) {
        // Copies the left, top and right insets into the view and refreshes it. The bottom inset
        // is not copied, and the insets are returned unchanged.
        profileview.InsetView myProfileView = (profileview.InsetView) this.value;
        myProfileView.leftInset = insets.getLeft();
        myProfileView.topInset = insets.getTop();
        myProfileView.rightInset = insets.getRight();
        myProfileView.update();
        return insets;
    }

    public final int getIntValue(String key, int defaultValue) {
        try {
            // The default covers both a missing key and any Throwable raised while reading.
            return ((Bundle) value).getInt(key, defaultValue);
        } catch (Throwable e) {
            safelog.SafeLog.error("SafeBundle", "getInt exception: " + e.getMessage());
            return defaultValue;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 20: {
                // Kind 20 returns null, not text, when the bundle's toString throws.
                String resultStr = null;
                try {
                    resultStr = ((Bundle) value).toString();
                } catch (Throwable e) {
                    safelog.SafeLog.warn("SafeBundle", "toString exception.");
                }
                return resultStr;
            }
            case 21: {
                String taHeader;
                try {
                    JSONObject backupJose = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    backupJose.put("", "");
                    backupJose.put("", "AndroidKS");
                    // At most the first three certificates are encoded. For a chain of 5, only
                    // indices 0 to 2 are used.
                    int length = ((Certificate[]) value).length <= 3 ? ((Certificate[]) value).length : 3;
                    for (int i = 0; i < length; i++) {
                        jsonArray.put(AppUtils.base64Encode(2, ((Certificate[]) value)[i].getEncoded()));
                    }
                    backupJose.put("", jsonArray);
                    JSONObject lJSONObject = new JSONObject();
                    // A nested object holding len 32 is encoded on its own and embedded before the
                    // outer object is itself encoded.
                    lJSONObject.put("len", 32);
                    backupJose.put("", AppUtils.base64Encode(10, lJSONObject.toString().getBytes(StandardCharsets.UTF_8)));
                    taHeader = AppUtils.base64Encode(10, backupJose.toString().getBytes(StandardCharsets.UTF_8));
                } catch (JSONException | CodedException | CertificateEncodingException e) {
                    core.CoreLog.log("CredentialJws", "generate TAHeader exception: {0}", e.getMessage());
                    taHeader = "";
                }
                return taHeader;
            }
            case 14: {
                return "HeadBuilder{headers=" + (HashMap) value + '}';
            }
        }
        // Every other kind falls back to Object.toString.
        return super.toString();
    }

    @Override
    public final Object then(Task task) {
        return null;
    }

    @Override
    public final Object construct() {
        // value must be a Type. For EnumMap<Color, String>, the first type argument Color.class
        // becomes the key class of a new EnumMap. A raw type or a non-class first argument throws
        // JsonIOException.
        Type type = ((Type) value);
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
        }
        throw new com.google.gson.JsonIOException("Invalid EnumMap type: " + ((Type) value).toString());
    }

    public final void writeJson(Writer writer, Object value) throws IOException {
        // A fresh writer is built from the held config on each call, so encoders changed in the
        // config are picked up next time. finish runs after write, and the underlying output is
        // flushed last.
        jsonenc.JsonValueWriter jsonWriter = new jsonenc.JsonValueWriter(writer, ((jsonenc.EncoderConfig) this.value).objectEncoders,
                ((jsonenc.EncoderConfig) this.value).valueEncoders, ((jsonenc.EncoderConfig) this.value).defaultEncoder,
                ((jsonenc.EncoderConfig) this.value).ignoreNullValues);
        jsonWriter.write(value);
        jsonWriter.finish();
        jsonWriter.output.flush();
    }
}
