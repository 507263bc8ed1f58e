package ai.myfamily.android.core.dagger;

import android.content.Context;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that pins server chains to two certificates bundled as assets.
 */
public class NetModule$1 implements X509TrustManager {
    public final Context context;

    public NetModule$1(Context context) {
        this.context = context;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Client certificates are always rejected.
        throw new CertificateException();
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Accept only chains containing one of the pinned certificates
        X509Certificate certificate = NetModule.loadCertificate(context, "FamilyGo.der");
        // A failed load gives null, which matches no chain entry; both assets are re-read on every
        // check.
        for (X509Certificate cert : chain) {
            if (cert.equals(certificate))
                return;
        }
        certificate = NetModule.loadCertificate(context, "FamilyGoAPI.der");
        for (X509Certificate cert : chain) {
            if (cert.equals(certificate))
                return;
        }
        throw new CertificateException();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
