// Stand-in for a Play services library class (not served): a leaf of the signature tables, one known certificate.
package com.google.android.gms.common;

final class bu extends cg {
    bu(byte[] signatureBytes) {
        super(signatureBytes);
    }
}
