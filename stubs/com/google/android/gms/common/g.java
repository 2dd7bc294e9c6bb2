// Stand-in for the Play services library class com.google.android.gms.common.g (not served):
// a known signing certificate, equal to another holding the same bytes.
package com.google.android.gms.common;

import java.util.Arrays;
import java.util.Base64;

abstract class g {
    private final int hash;

    g(byte[] signatureBytes) {
        hash = Arrays.hashCode(signatureBytes);
    }

    /** The tables hold each certificate in Base64, the form GoogleSignatureVerifier logs an unknown one in. */
    static byte[] a(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }

    abstract byte[] a();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && Arrays.equals(a(), ((g) other).a());
    }
}
