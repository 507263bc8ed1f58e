/*
 * A general-purpose holder in which the integer kind decides what the two untyped slots, primary
 * and secondary, contain. Each constructor sets kind and fills the slots, and each method casts
 * the slots to the types one particular constructor stored there. Calling a method on a holder
 * built for another purpose therefore fails with a ClassCastException or a NullPointerException.
 * The roles include Reed-Solomon encoding with cached generator polynomials, row lookup over a
 * bounding box, a lazily binarized image, a cached string reader, cell-info scanning, JSON
 * persistence of an installation entry, and forwarding of tile requests. Only toString and
 * construct read kind to choose their behaviour.
 */
package app.location.util;

import app.di.DateRangeHolder;
import app.holder.TaggedHolder;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.recyclerview.widget.i2_2;

import binarizer.Binarizer;

import bitimage.BinaryImage;

import cellscan.CellInfoCallback;
import cellscan.CellInfoCallbackAdapter;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.l_2;
import com.huawei.location.sdm.Sdm;
import com.huawei.riemann.common.api.location.CityTileCallback;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.c0_2;
import com.mapbox.mapboxsdk.maps.e0_2;

import common.ErrorLogger;
import common.ShareGroupClickListener;
import common.UiRunnable;

import component.PlaceCategory;

import config.StringSource;

import datasource.DataSource;

import decoding.BinarizeException;

import galois.GenericGF;
import galois.GenericGFPoly;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import logging.LocationLog;

import org.json.JSONException;
import org.json.JSONObject;

import popup.PopupPositioner;

import region.BoundingBox;

import repository.CalendarRepository;

import sdmclient.SdmCallback;

import sdmconfig.SdmConstants;

import utils.ByteUtils;

public class DataHolder implements ObjectConstructor, StringSource, CityTileCallback {
    /**
     * Selects the branch in toString and construct; no other method reads it.
     */
    public int kind;
    public Object secondary;
    public Object primary;

    /**
     * Stores first in primary and second in secondary, which is the opposite of the (Object,
     * Object, int) constructor.
     */
    public DataHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The variant argument is ignored, so this builds the same holder as the single-argument
     * constructor.
     */
    public DataHolder(PopupPositioner positioner, int variant) {
        this(positioner);
    }

    public DataHolder(PopupPositioner presenter) {
        this.kind = 19;
        this.primary = presenter;
        this.secondary = new LinkedList();
    }

    /**
     * The ConcurrentHashMap in secondary is the cache that getString fills, and primary wraps the
     * repository that getString falls back to.
     */
    public DataHolder(Context context, String name) {
        this.kind = 8;
        this.secondary = new ConcurrentHashMap();
        this.primary = new TaggedHolder(context, name);
    }

    /**
     * Used by readEntry and writeEntry: secondary is the JSON file in the app files directory, and
     * its name is built from the component's persistence key, and primary keeps the component for
     * writing. ensureNotDeleted runs before the component's context is read.
     */
    public DataHolder(PlaceCategory component) {
        this.kind = 0;
        component.ensureNotDeleted();
        File filesDir = component.context.getFilesDir();
        this.secondary = new File(filesDir, "PersistedInstallation." + component.persistenceKey() + ".json");
        this.primary = component;
    }

    /**
     * The array has one slot per row from minY to maxY inclusive, and tileIndex maps a row into
     * it; for example, minY 3 and maxY 7 give 5 slots.
     */
    public DataHolder(BoundingBox box) {
        this.kind = 6;
        this.secondary = new BoundingBox(box);
        this.primary = new i2_2[((box.maxY - box.minY) + 1)];
    }

    /**
     * primary stays null until getSettings binarizes for the first time.
     */
    public DataHolder(Binarizer binarizer) {
        this.kind = 3;
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        this.secondary = binarizer;
    }

    public DataHolder(Context context, c0_2 mapboxMap) {
        this.kind = 15;
        this.secondary = mapboxMap;
        // The context is held through a WeakReference, so this holder does not keep it reachable.
        this.primary = new WeakReference(context);
    }

    /**
     * Unlike the (int, Object, Object) constructor, first goes to secondary and second goes to
     * primary.
     */
    public DataHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.secondary = first;
        this.primary = second;
    }

    public DataHolder(DataSource source) {
        this.kind = 13;
        this.secondary = source;
    }

    /**
     * The list starts with the constant polynomial 1, so index k always holds the generator of
     * degree k once correctErrors has extended the list.
     */
    public DataHolder(GenericGF field) {
        this.kind = 4;
        this.secondary = field;
        ArrayList generators = new ArrayList();
        this.primary = generators;
        generators.add(new GenericGFPoly(field, new int[]{1}));
    }

    /**
     * Kind 17 prepares a class-keyed map for setInstanceForClass, and kind 18 builds the lookup
     * table used by decodeHex. Kind 9 creates an Sdm with no callback, kind 10 leaves both slots
     * null, kind 11 looks up telephony, and every other kind gets two lists for add.
     */
    public DataHolder(int kind) {
        this.kind = kind;
        if (kind != 17) {
            if (kind != 18) {
                switch (kind) {
                    case 9:
                        // With secondary null, stopSdm sees no callback and returns after logging.
                        this.secondary = null;
                        this.primary = null;
                        this.primary = new Sdm();
                        return;
                    case 10:
                        return;
                    case 11: {
                        Context context = ByteUtils.appContext();
                        this.secondary = context;
                        Object systemService = context.getSystemService("phone");
                        // If the service is missing or of another type, primary stays null and
                        // scanCells retries the lookup later.
                        if (systemService instanceof TelephonyManager) {
                            this.primary = (TelephonyManager) systemService;
                        }
                        return;
                    }
                    default:
                        this.primary = new ArrayList();
                        this.secondary = new ArrayList();
                        return;
                }
            }
            // Reverse lookup table: each alphabet character maps to its index, 'A'-'F' reuse the values of 'a'-'f'.
            this.secondary = new byte[]{};
            // Every entry starts at -1, so a character outside the alphabet produces a negative
            // value that decodeHex rejects.
            this.primary = new byte[128];
            for (int index = 0; index < ((byte[]) this.primary).length; index++) {
                ((byte[]) this.primary)[index] = (byte) -1;
            }
            for (int index = 0; index < ((byte[]) this.secondary).length; index++) {
                ((byte[]) this.primary)[((byte[]) this.secondary)[index]] = (byte) index;
            }
            byte[] table = (byte[]) this.primary;
            table[65] = table[97];
            table[66] = table[98];
            table[67] = table[99];
            table[68] = table[100];
            table[69] = table[101];
            table[70] = table[102];
            return;
        }
        this.secondary = new LinkedList();
        this.primary = new HashMap();
    }

    /**
     * Tries the exact row first, then alternates below and above at distances 1 to 4, and returns
     * null if none of these slots holds a tile. For example, index 10 is checked in the order 10,
     * 9, 11, 8, 12, down to 6 and 14. Only the neighbour lookups are range-checked, so x itself
     * must lie within minY..maxY.
     */
    public final i2_2 findNearbyTile(int x) {
        int tileIndex = tileIndex(x);
        int offset = 1;
        i2_2 tile = ((i2_2[]) this.primary)[tileIndex];
        if (tile != null) {
            return tile;
        }
        do {
            if (tileIndex(x) - offset >= 0) {
                tile = ((i2_2[]) this.primary)[tileIndex(x) - offset];
                if (tile != null) {
                    return tile;
                }
            }
            if (tileIndex(x) + offset < ((i2_2[]) this.primary).length) {
                tile = ((i2_2[]) this.primary)[tileIndex(x) + offset];
                if (tile != null) {
                    return tile;
                }
            }
            offset++;
        } while (offset < 5);
        return null;
    }

    /**
     * Both projections delegate to the object kept in secondary, cast to e0_2.
     */
    public final LatLng toScreenPoint(PointF pointF) {
        return ((e0_2) this.secondary).i(pointF);
    }

    public final PointF projectToScreen(LatLng latLng) {
        return ((e0_2) this.secondary).d(latLng);
    }

    /**
     * Stopping is allowed only once: the callback is cleared at the end, so a second call returns
     * at the first check.
     */
    public final void stopSdm() {
        SdmCallback callback = (SdmCallback) this.secondary;
        if (callback == null) {
            LocationLog.info("SdmWrapper", "no need stop");
            return;
        }
        Sdm sdm = (Sdm) this.primary;
        if (sdm == null) {
            LocationLog.error("SdmWrapper", "");
            return;
        }
        if (sdm.c != null) {
            Thread thread = sdm.g;
            // The stop message carrying the callback is posted only while the worker thread is
            // still alive, so a dead thread is not sent work.
            if (thread != null && thread.isAlive()) {
                Handler handler = sdm.c;
                int code = SdmConstants.code;
                handler.obtainMessage(2, callback).sendToTarget();
            }
        }
        // The looper-owning object is quit safely, which lets queued messages finish, and then it
        // is dropped.
        sdm.f.quitSafely();
        sdm.f = null;
        this.secondary = null;
        LocationLog.info("SdmWrapper", "sdm stop success");
    }

    /**
     * Binarizes once and caches the result in primary, so later calls return the same image. If
     * binarize throws, primary stays null and the next call tries again.
     */
    public final BinaryImage getSettings() throws BinarizeException {
        if (((BinaryImage) this.primary) == null) {
            this.primary = ((Binarizer) this.secondary).binarize();
        }
        return (BinaryImage) this.primary;
    }

    /**
     * Computes the error-correction words for the data held in the first received.length - ecBytes
     * entries and writes them into the last ecBytes entries of received. It does this by dividing
     * data·x^ecBytes by the generator polynomial of degree ecBytes and keeping the remainder.
     */
    public final void correctErrors(int[] received, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = received.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // Extends the cached generators up to degree ecBytes, each by multiplying the previous one
        // by (x + α^(d-1+generatorBase)). For example, a list of size 1 with ecBytes 3 gains
        // degrees 1, 2 and 3, so get(3) then exists.
        if (ecBytes >= ((List) this.primary).size()) {
            List generators = (List) this.primary;
            GenericGFPoly lastGenerator = (GenericGFPoly) generators.get(generators.size() - 1);
            int degree;
            for (degree = ((List) this.primary).size(); degree <= ecBytes; degree++) {
                GenericGF field = (GenericGF) this.secondary;
                lastGenerator = lastGenerator.multiply(new GenericGFPoly(field, new int[]{1, field.expTable[degree - 1 + field.generatorBase]}));
                ((List) this.primary).add(lastGenerator);
            }
        }
        GenericGFPoly generator = (GenericGFPoly) ((List) this.primary).get(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(received, 0, infoCoefficients, 0, dataBytes);
        GenericGF field = (GenericGF) this.secondary;
        GenericGFPoly quotient;
        if (infoCoefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        int index;
        int[] trimmed;
        // Strips leading zero coefficients so the polynomial's degree is exact, and an all-zero
        // input becomes the single coefficient 0.
        if (infoCoefficients.length > 1 && infoCoefficients[0] == 0) {
            index = 1;
            while (index < infoCoefficients.length && infoCoefficients[index] == 0) {
                index++;
            }
            if (index == infoCoefficients.length) {
                trimmed = new int[]{0};
            } else {
                trimmed = new int[(infoCoefficients.length - index)];
                System.arraycopy(infoCoefficients, index, trimmed, 0, trimmed.length);
            }
        } else {
            trimmed = infoCoefficients;
        }
        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }
        // Shifting the coefficients left by ecBytes places multiplies the data polynomial by
        // x^ecBytes; the trailing entries stay 0.
        int[] product = new int[trimmed.length + ecBytes];
        for (index = 0; index < trimmed.length; index++) {
            product[index] = field.multiply(trimmed[index], 1);
        }
        GenericGFPoly remainder = new GenericGFPoly(field, product);
        if (field.equals(generator.field)) {
            if (generator.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            quotient = field.zero;
            int[] divisor = generator.coefficients;
            int inverse = field.inverse(generator.getCoefficient(divisor.length - 1));
            // Each step cancels the remainder's highest term with a scaled, shifted copy of the
            // generator, until its degree falls below the generator's degree.
            while (remainder.coefficients.length - 1 >= divisor.length - 1 && !remainder.isZero()) {
                index = (remainder.coefficients.length - 1) - (divisor.length - 1);
                int scale = field.multiply(remainder.getCoefficient(remainder.coefficients.length - 1), inverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(index, scale));
                remainder = remainder.addOrSubtract(generator.multiplyByMonomial(index, scale));
            }
            int[] coefficients = new GenericGFPoly[]{quotient, remainder}[1].coefficients;
            // A remainder with fewer than ecBytes coefficients is left-padded with zeros; for
            // example, ecBytes 4 and a 3-coefficient remainder write one 0 and then the 3
            // coefficients.
            int numZeroCoefficients = ecBytes - coefficients.length;
            for (int i = 0; i < numZeroCoefficients; i++) {
                received[dataBytes + i] = 0;
            }
            System.arraycopy(coefficients, 0, received, dataBytes + numZeroCoefficients, coefficients.length);
            return;
        }
        throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }

    /**
     * Converts a row to its array slot relative to minY; for example, minY 3 and x 5 give slot 2.
     */
    public final int tileIndex(int x) {
        return x - ((BoundingBox) this.secondary).minY;
    }

    /**
     * Appends to both lists together, so entry i of secondary always pairs with entry i of
     * primary.
     */
    public final void add(int[] values, String label) {
        ((List) this.secondary).add(values);
        ((List) this.primary).add(label);
    }

    /**
     * Keeps at most one instance per exact runtime class. A replaced instance is also removed from
     * the list in secondary, while the new one is put only in the map.
     */
    public final void setInstanceForClass(Object instance) {
        Object remove = ((Map) this.primary).remove(instance.getClass());
        if (remove != null) {
            ((LinkedList) this.secondary).remove(remove);
        }
        ((Map) this.primary).put(instance.getClass(), instance);
    }

    @Override
    public String toString() {
        // For kind 3, a failed binarization yields an empty string instead of an exception. For
        // kind 6, the Formatter is closed on both the normal path and the error path, and a
        // failure during close is attached to the original error as suppressed.
        switch(this.kind) {
            case 3: {
                String description = "";
                try {
                    description = getSettings().toString();
                } catch (BinarizeException e) {
                }
                return description;
            }
            case 6: Formatter fmt = new Formatter();
                String text;
                try {
                    i2_2[] tiles = (i2_2[]) this.primary;
                    int count = 0;
                    for (int i = 0, len = tiles.length; i < len; ++i) {
                        i2_2 codeword = tiles[i];
                        if (codeword == null) {
                            Object[] args = new Object[1];
                            args[0] = count;
                            fmt.format("", args);
                            ++count;
                        } else {
                            Object[] args = new Object[3];
                            args[0] = count;
                            args[1] = codeword.f;
                            args[2] = codeword.e;
                            fmt.format("", args);
                            ++count;
                        }
                    }
                    text = fmt.toString();
                } catch (Throwable error) {
                    try {
                        fmt.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
                fmt.close();
                return text;
            case 8: return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:  return super.toString();
        }
    }

    @Override
    public final Object construct() {
        // Kind 1 allocates the class held in secondary through Gson's UnsafeAllocator without
        // running a constructor, and wraps any failure in a RuntimeException. Every other kind
        // throws an l_2 built from the string in secondary.
        switch(this.kind) {
            case 1: try {
                    return UnsafeAllocator.INSTANCE.newInstance((Class) this.secondary);
                } catch (Exception exception) {
                    throw new RuntimeException("Unable to create instance of " + ((Class) this.secondary) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
                }
                default: throw new l_2((String) this.secondary);
        }
    }

    @Override
    public final String getString(String key, String defaultValue) {
        // Serves from the cache first; only a miss reaches the repository reader.
        String value = (String) ((Map) this.secondary).get(key);
        if (value != null) {
            return value;
        }
        CalendarRepository repository = (CalendarRepository) ((TaggedHolder) this.primary).value;
        int mode = repository.mode;
        String name = repository.name;
        Context context = repository.context;
        // Mode 0 reads a key built with an empty prefix. Other modes use the agc_plugin_ prefix,
        // and if their own reader cannot be created they fall back to a mode-0 repository's
        // reader.
        switch(mode) {
            case 0:
                if(repository.reader == null) repository.reader = repository.createReader();
                value = repository.reader.read(ErrorLogger.buildKey(context, name, "", key), defaultValue);
                break;
            default:
                if (repository.reader == null) {
                    repository.reader = repository.createReader();
                }
                if (repository.reader == null) {
                    repository.reader = new CalendarRepository(context, name, 0).createReader();
                }
                value = repository.reader.read(ErrorLogger.buildKey(context, name, "agc_plugin_", key), defaultValue);
        }
        // A null result returns the caller's default without caching it, so the next call reads
        // again. Any non-null string is cached, so later calls for that key skip the reader
        // whatever default they pass.
        if (value == null) {
            return defaultValue;
        }
        ((Map) this.secondary).put(key, value);
        return value;
    }

    public final void scanCells(CellInfoCallback callback) {
        String message;
        String tag = "CellScanManager";
        // Repeats the telephony lookup the constructor may have missed, and gives up with a log if
        // it still fails.
        if (((TelephonyManager) this.primary) == null) {
            Object systemService = ((Context) this.secondary).getSystemService("phone");
            if (systemService instanceof TelephonyManager) {
                this.primary = (TelephonyManager) systemService;
            } else {
                message = "telephonyManager is null";
                LocationLog.error(tag, message);
                return;
            }
        }
        // Below API 29 the cell list is read synchronously. From API 29 on, fine-location
        // permission is required and an asynchronous update is requested on the shared executor,
        // with a synchronous read as the fallback if the request throws. Without the permission
        // the callback is never invoked.
        if (Build.VERSION.SDK_INT < 29) {
            callback.onCellInfo(((TelephonyManager) this.primary).getAllCellInfo());
        } else if (ShareGroupClickListener.hasPermission((Context) this.secondary, "android.permission.ACCESS_FINE_LOCATION")) {
            try {
                ((TelephonyManager) this.primary).requestCellInfoUpdate((ThreadPoolExecutor) UiRunnable.instance.executor, new CellInfoCallbackAdapter(callback));
                return;
            } catch (Exception e) {
                LocationLog.error(tag, "requestCellInfoUpdate exception");
            }
            callback.onCellInfo(((TelephonyManager) this.primary).getAllCellInfo());
        } else {
            message = "do not ACCESS_FINE_LOCATION";
            LocationLog.error(tag, message);
        }
    }

    public final byte[] decodeHex(int length) throws IOException {
        // length must be between 0 and 64 and even, so at most 32 bytes come out.
        if (length < 0 || 64 - length < 0) {
            throw new IndexOutOfBoundsException("invalid offset and/or length specified");
        }else if ((length & 1) != 0) {
            throw new IOException("a hexadecimal encoding must have an even number of characters");
        } else {
            int outLength = length >>> 1;
            byte[] out = new byte[outLength];
            int position = 0;
            for (int index = 0; index < outLength; index++) {
                byte[] table = (byte[]) this.primary;
                int next = position + 1;
                byte high = table["".charAt(position)];
                table = (byte[]) this.primary;
                position = next + 1;
                // Two table values form one byte, high nibble first; for example, values 3 and 10
                // give 0x3A, which is 58. A -1 from either lookup makes the result negative, which
                // is then rejected.
                int value = high << 4 | table["".charAt(next)];
                if (value < 0) {
                    throw new IOException("invalid characters encountered in Hex string");
                }
                out[index] = (byte) value;
            }
            return out;
        }
    }

    public final CalendarInfo readEntry() {
        JSONObject json;
        // Reads the whole file in 16 KiB chunks. Any IO or JSON failure, including a missing file,
        // falls back to an empty object, so every field takes its default.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        try {
            File file = (File) this.secondary;
            try (FileInputStream input = new FileInputStream(file)) {
                while (true) {
                    int read = input.read(chunk, 0, chunk.length);
                    if (read < 0) {
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
                json = new JSONObject(buffer.toString());
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String id = json.optString("", null);
        InstallationStatus defaultStatus = InstallationStatus.ATTEMPT_MIGRATION;
        // With no stored status the default ordinal applies. The stored int indexes values()
        // directly, so an out-of-range number throws.
        int status = json.optInt("Status", defaultStatus.ordinal());
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int marker = CalendarInfo.marker;
        // The builder first receives the defaults and then the parsed values, so the values read
        // from the file win.
        DateRangeHolder builder = new DateRangeHolder(9);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setStatus(defaultStatus);
        builder.expiresInSecs = 0L;
        builder.id = id;
        builder.setStatus(InstallationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    public final void writeEntry(CalendarInfo entry) {
        JSONObject json;
        try {
            json = new JSONObject();
            // Field names must match those readEntry looks up, and the status is stored as an
            // ordinal, so the order of the enum constants is part of the file format.
            json.put("", entry.id);
            json.put("Status", entry.status.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            PlaceCategory componentRuntime = (PlaceCategory) this.primary;
            componentRuntime.ensureNotDeleted();
            // Writes the JSON to a temporary file in the same directory and then renames it onto
            // the target path. A failed rename raises an IOException, which is swallowed together
            // with JSON errors, leaving the previous file in place.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", componentRuntime.context.getFilesDir());
            FileOutputStream output = new FileOutputStream(tempFile);
            output.write(json.toString().getBytes("UTF-8"));
            output.close();
            if (!tempFile.renameTo((File) this.secondary)) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    @Override
    public final byte[] get(long tileId) {
        // With a handler present, the request is posted at the front of its queue as message 18
        // carrying tileId, and an empty array is returned at once. Otherwise the call goes to the
        // callback in secondary, and with neither present an empty array is returned after
        // logging.
        if (((Handler) this.primary) != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("tileId", tileId);
            Message message = Message.obtain();
            message.what = 18;
            message.setData(bundle);
            ((Handler) this.primary).sendMessageAtFrontOfQueue(message);
            return new byte[0];
        } else if (((CityTileCallback) this.secondary) != null) {
            return ((CityTileCallback) this.secondary).get(tileId);
        } else {
            Log.e("SdmLocationManager", "hd and remote cb null");
            return new byte[0];
        }
    }
}
