/*
 * Static helpers that read TLS material from app assets, plus a Gson adapter that writes byte
 * arrays as Base64 strings. loadCertificate parses one X.509 certificate and is what the trust
 * manager in NetModule$1 calls for each pinned asset; loadKeyStore opens the bundled PKCS12 client
 * store with a password the caller supplies.
 */
package ai.myfamily.android.core.dagger;

import ai.myfamily.android.core.utils.logging.Log;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@dagger.Module
public class NetModule {
    /**
     * Returns null, after logging, when the asset is missing or is not a parseable certificate, so
     * every caller has to cope with a null result.
     */
    public static X509Certificate loadCertificate(Context context, String path) {
        X509Certificate certificate;
        AssetManager assets = context.getAssets();
        try (InputStream caInput = assets.open(path)) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) certificateFactory.generateCertificate(caInput);
        } catch (IOException | CertificateException e) {
            Log.e(e);
            certificate = null;
        }
        return certificate;
    }

    public static KeyStore loadKeyStore(Context context, String password) throws KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] charArray = password.toCharArray();
        AssetManager assets = context.getAssets();
        // Any IOException, which covers a missing asset and, per KeyStore.load, a wrong password
        // or bad format, is only logged; the store is still returned unloaded, and its later use
        // throws KeyStoreException.
        try (InputStream keyStoreInput = assets.open("ClientAPI.p12")) {
            keyStore.load(keyStoreInput, charArray);
        } catch (IOException e) {
            Log.e(e);
        }

        return keyStore;
    }

    /**
     * NO_WRAP keeps the text on one line with no trailing newline; for example bytes {1, 2, 3}
     * serialize to AQID and deserialize back.
     */
    public static class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {
        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Malformed Base64 makes decode throw IllegalArgumentException rather than return
            // null.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        }

        @Override
        public JsonPrimitive serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
        }
    }
}
