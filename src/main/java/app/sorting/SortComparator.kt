/*
 * A single Comparator whose kind, fixed at construction, selects one of many orderings. Each
 * branch casts both arguments to the type it expects, so using a kind on the wrong element type
 * throws ClassCastException. Some branches swap the operands to sort in descending order. Several
 * chain a second key when the first one ties, and the rest delegate to comparison methods on the
 * elements.
 */
package app.sorting

import android.util.Size
import io.sentry.T_2
import java.io.File
import java.util.Comparator

class SortComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // 0 — Comparable.compareTo
            0  -> (a as Comparable<Any?>).compareTo(b as Comparable<Any?>)
            // 1 — ascending by key field
            1  -> (a as C.c_2).a.compareTo((b as C.c_2).a)
            // 2–4 newest timestamp first; entries without one come first
            2  -> run {
                val itemA = a as N2.d_2
                val itemB = b as N2.d_2
                // The result stays 0 when the check below returns true or the body throws, so such
                // pairs compare as equal.
                var result = 0
                // skipped when the guard flags the owner class; errors are handed to the guard
                if (!Q2.a_2.b(O2.c_2::class.java)) {
                    try {
                        val timestamp = itemA.g
                        // A null timestamp on the first item returns -1 unless the second is
                        // also null, so two nulls compare as equal.
                        result = if (timestamp == null) {
                            if (itemB.g == null) 0 else -1
                        } else {
                            val other = itemB.g
                            // The operands are swapped, so larger values sort first: with a.g=5
                            // and b.g=9, 9.compareTo(5) is positive and b goes before a.
                            if (other == null) 1 else other.compareTo(timestamp)
                        }
                    } catch (e: Throwable) {
                        Q2.a_2.a(e, O2.c_2::class.java)
                    }
                }
                result
            }
            // Same ordering as kind 2, but without the check or the catch, so an exception from
            // compareTo propagates to the caller.
            3  -> run {
                val itemA = a as N2.d_2
                val itemB = b as N2.d_2
                val timestamp = itemA.g
                if (timestamp == null) {
                    if (itemB.g == null) 0 else -1
                } else {
                    val other = itemB.g
                    if (other == null) 1 else other.compareTo(timestamp)
                }
            }
            // The same nulls-first, descending rule as kind 3, applied to field c of another
            // element type.
            4  -> run {
                val recA = a as R2.a_2
                val recB = b as R2.a_2
                val valA = recA.c
                if (valA == null) {
                    if (recB.c == null) 0 else -1
                } else {
                    val valB = recB.c
                    if (valB == null) 1 else valB.compareTo(valA)
                }
            }
            // 5 — file date desc
            5  -> (b as File).lastModified().compareTo((a as File).lastModified())
            // 6 — ascending by key field
            6  -> (a as c6.G_2).a
                .compareTo((b as c6.G_2).a)
            // 7 — name desc
            7  -> (b as File).name.compareTo((a as File).name)
            // 8 — filename prefix asc (prefix of configured length)
            8  -> run {
                // Every name must be at least this many characters long, or substring throws
                // StringIndexOutOfBoundsException. Only the prefix decides the order, so names
                // that share it compare as equal.
                val length = f6.a_2.f
                (a as File).name.substring(0, length)
                    .compareTo((b as File).name.substring(0, length))
            }
            // 9 — primary order, then by nested id
            9  -> {
                val tA = a as T_2
                val tB = b as T_2
                // A tie on the first comparison falls through to p().b.a; any non-zero result is
                // returned unchanged.
                val c = tA.B().a(tB.B())
                if (c == 0) {
                    tA.p().b.a.compareTo(tB.p().b.a)
                } else c
            }
            // Oldest first, the reverse of kind 5. A missing file reports 0 from lastModified and
            // so sorts ahead of all others.
            10 -> (a as File).lastModified().compareTo((b as File).lastModified())
            // 11 — byte[] compare: length first, then bytes
            11 -> {
                val ba = a as ByteArray
                val bb = b as ByteArray
                // Length decides first: [1,2,3] against [9] gives 3 - 1 = 2, so the longer array
                // sorts after.
                if (ba.size == bb.size) {
                    for (k in ba.indices) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01, and the difference
                        // of two bytes always fits in an Int.
                        if (ba[k] != bb[k]) return ba[k].toInt() - bb[k].toInt()
                    }
                    0
                } else ba.size - bb.size
            }
            // 12 — area asc
            12 -> run {
                val sa = a as Size
                val sb = b as Size
                // Areas are multiplied as Long, because 50000 x 50000 would overflow Int. signum
                // maps the difference to -1, 0 or 1, so 1920x1080 against 1280x720 gives 1.
                java.lang.Long.signum(sa.width.toLong() * sa.height -
                                      sb.width.toLong() * sb.height)
            }
            13 -> run {
                val ra = a as w6.a_2
                val rb = b as w6.a_2
                // Kinds 13 and 14 use the same two keys in opposite priority. Here field a is the
                // primary key and b breaks ties; kind 14 starts with b.
                val c = ra.a.a(rb.a)
                if (c == 0) B6.r_2.d(ra.b, rb.b) else c
            }
            14 -> run {
                val sa = a as w6.a_2
                val sb = b as w6.a_2
                val c = B6.r_2.d(sa.b, sb.b)
                if (c == 0) sa.a.a(sb.a) else c
            }
            // 15 — Long desc
            15 -> (b as Long).compareTo(a as Long)
            // 16 — by nested long value, then by second field
            16 -> run {
                val siA = a as x6.a_2
                val siB = b as x6.a_2
                // When d.a is equal, the order falls back to comparing field b.
                val c = siA.d.a.compareTo(siB.d.a)
                if (c == 0) siA.b.compareTo(siB.b) else c
            }
            // Kinds 17 to 19 and the default branch leave the ordering entirely to the elements'
            // own comparison methods.
            17 -> B6.r_2.d((a as y6.i_2).a, (b as y6.i_2).a)
            18 -> (a as x6.h).a(b as x6.h)
            19 -> x6.b_2.b(a as x6.k)
                .a(x6.b_2.b(b as x6.k))
            else -> (a as u6.j_2).c.d((b as u6.j_2).c)
        }
    }
}
