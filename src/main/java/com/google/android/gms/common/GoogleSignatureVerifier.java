/*
 * Checks an installed package's signing certificate against a caller-supplied list of g values,
 * through one shared instance returned by a(). The package's only signature's bytes are wrapped in
 * a cg and compared by equals; the first equal list entry is returned, otherwise null.
 */
package com.google.android.gms.common;

import android.content.pm.PackageInfo;
import android.util.Base64;
import android.util.Log;

public class GoogleSignatureVerifier {
    private static final GoogleSignatureVerifier a = new GoogleSignatureVerifier();

    private
    GoogleSignatureVerifier() {
    }

    public static
    GoogleSignatureVerifier a() {
        return a;
    }

    /**
     * @return The {@link g g} from knownSigs_ that matches
     *         the package, else null.
     */
    g a(
            final PackageInfo packageInfo_, final g... knownSigs_) {
        // Any count other than exactly one signature, zero included, is rejected before any
        // comparison.
        if (packageInfo_.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier",
                    "Package has more than one signature." );
            return (null);
        }
        final g sig = new cg(
                packageInfo_.signatures[0].toByteArray());
        // Scans in argument order, so duplicate matches resolve to the earliest entry.
        for (int i = 0; i < knownSigs_.length; ++i) {
            if (knownSigs_[i].equals(sig)) {
                return knownSigs_[i];
            }
        }
        if (Log.isLoggable("GoogleSignatureVerifier", Log.VERBOSE)) {
            Log.v("GoogleSignatureVerifier",
                    new StringBuilder()
                            .append("Signature not valid.  Found: \n")
                            .append(Base64.encodeToString(sig.a(),
                                    Base64.DEFAULT))
                            .toString());
        }
        //noinspection ReturnOfNull
        return (null);
    }
}
