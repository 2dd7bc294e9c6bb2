// Stand-in for the Play services library class com.google.android.gms.common.cg (not served):
// a certificate held as the bytes it was made from.
package com.google.android.gms.common;

class cg extends g {
    private final byte[] signatureBytes;

    cg(byte[] signatureBytes) {
        super(signatureBytes);
        this.signatureBytes = signatureBytes;
    }

    @Override
    byte[] a() {
        return signatureBytes;
    }
}
