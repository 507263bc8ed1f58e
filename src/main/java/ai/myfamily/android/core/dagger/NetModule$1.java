/*
 * Trust manager that refuses every client chain and accepts a server chain only if it links to one
 * of two certificates bundled as app assets. checkServerTrusted loads each asset through
 * NetModule.loadCertificate and lets chainsTo walk from the leaf toward it, checking signatures
 * between neighbours.
 */
package ai.myfamily.android.core.dagger;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public class NetModule$1 implements X509TrustManager {
    public final Context context;

    public NetModule$1(Context context) {
        this.context = context;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException();
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Accept only chains that are signed, entry by entry, up to one of the pinned certificates
        X509Certificate certificate = NetModule.loadCertificate(context, "FamilyGo.der");
        if (chainsTo(chain, certificate))
            return;
        certificate = NetModule.loadCertificate(context, "FamilyGoAPI.der");
        if (chainsTo(chain, certificate))
            return;
        throw new CertificateException();
    }

    /**
     * Example: for [leaf, intermediate, root] pinned to the intermediate, the leaf is verified
     * with the intermediate's key, then index 1 equals the pin and the result is true. An empty
     * chain, a null pin or a failed signature check returns false.
     */
    private static boolean chainsTo(X509Certificate[] chain, X509Certificate pinned) {
        for (int i = 0; i < chain.length; i++) {
            if (chain[i].equals(pinned))
                return true;
            if (i + 1 >= chain.length)
                return false;
            try {
                chain[i].verify(chain[i + 1].getPublicKey());
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
