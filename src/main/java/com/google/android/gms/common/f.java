/*
 * Gathers the g arrays held by many small classes into two flat static tables. Both are built once
 * during class initialization: a first, then b, by passing every set's array in the listed order
 * through the concatenating a(g[]...).
 */
package com.google.android.gms.common;

/**
 * {@code a} holds the leading entries of the signature sets,
 * {@code b} every entry of them.
 */
class f {
    /**
     * Takes index 0 of each set by reference, plus index 1 of cu and bi; cz contributes nothing
     * here, so a is not simply each set's head.
     */
    static final g[] a = new g[] {
            bc.a[0],
            bf.a[0],
            ar.a[0],
            dk.a[0],
            eo.a[0],
            db.a[0],
            au.a[0],
            ex.a[0],
            dh.a[0],
            de.a[0],
            ao.a[0],
            af.a[0],
            ax.a[0],
            dw.a[0],
            ac.a[0],
            az.a[0],
            ch.a[0],
            eu.a[0],
            bs.a[0],
            bv.a[0],
            bm.a[0],
            el.a[0],
            n.a[0],
            h.a[0],
            k.a[0],
            bp.a[0],
            co.a[0],
            ef.a[0],
            ei.a[0],
            al.a[0],
            w.a[0],
            cu.a[0],
            cu.a[1],
            dz.a[0],
            dt.a[0],
            cr.a[0],
            cl.a[0],
            cd.a[0],
            t.a[0],
            bi.a[0],
            bi.a[1],
            fa.a[0],
            q.a[0],
            ec.a[0],
            dn.a[0],
            er.a[0],
            dq.a[0],
            z.a[0],
            by.a[0],
            ca.a[0],
            ai.a[0],
    };

    /**
     * Follows a's set order with cz inserted after bf; each set's entries stay contiguous and keep
     * their own order.
     */
    static final g[] b = a (new g[][] {
            bc.a,
            bf.a,
            cz.a,
            ar.a,
            dk.a,
            eo.a,
            db.a,
            au.a,
            ex.a,
            dh.a,
            de.a,
            ao.a,
            af.a,
            ax.a,
            dw.a,
            ac.a,
            az.a,
            ch.a,
            eu.a,
            bs.a,
            bv.a,
            bm.a,
            el.a,
            n.a,
            h.a,
            k.a,
            bp.a,
            co.a,
            ef.a,
            ei.a,
            al.a,
            w.a,
            cu.a,
            dz.a,
            dt.a,
            cr.a,
            cl.a,
            cd.a,
            t.a,
            bi.a,
            fa.a,
            q.a,
            ec.a,
            dn.a,
            er.a,
            dq.a,
            z.a,
            by.a,
            ca.a,
            ai.a,
    });

    /**
     * Sizes the result in a first pass, then copies references in a second, leaving no gaps; e.g.
     * lengths 2 and 3 give 5 slots, the second array at indices 2 to 4. No arguments yields an
     * empty array.
     */
    static
    g[] a(final g[]... arrays_) {
        int length = 0;
        for (final g[] array : arrays_) {
            length += array.length;
        }
        final g[] ret = new g[length];
        int n = 0;
        for (final g[] array2 : arrays_) {
            for (int j = 0; j < array2.length; ++j) {
                ret[n++] = array2[j];
            }
        }
        return ret;
    }
}
