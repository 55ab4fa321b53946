/*
 * Presents a sequence of byte-array slices as one ByteString without joining them. The directory
 * maps logical offsets to slices: its first half holds cumulative end offsets, and its second half
 * holds each slice's start within its array. Random access and range comparisons find the starting
 * slice with SegmentLookup.segment and then advance slice by slice. Digest, hash, copy and write
 * walk every slice in order. Text conversions and serialization first flatten the content into a
 * plain ByteString with copyBytes.
 */
package app.bytes

import app.bytes.internal.SegmentLookup
import java.security.MessageDigest

/**
 * The superclass gets the empty array, so the content lives only in segments and directory, and
 * every override here reads them instead of inherited data.
 */
internal class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    /**
     * The first half holds the cumulative end offset of each segment. For example, if `b0` is 160
     * bytes, `b1` is 512 bytes, and `b2` is 64 bytes, these offsets will be { 160, 672, 736 }.
     *
     * The second half holds the start position of each segment within its byte array.
     */
    @Transient val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {
    override fun utf8(): String = ByteString(copyBytes()).utf8()

    override fun base64(): String = throw NullPointerException()

    /**
     * Java serialization calls writeReplace, so a flat ByteString is written in place of this
     * object, whose segments and directory are transient.
     */
    private fun writeReplace(): Any = ByteString(copyBytes())

    /**
     * Feeds each slice to the digest in order. A slice's length is its cumulative end minus the
     * previous end, which is tracked in start.
     */
    override fun digestWith(algorithm: String): ByteString {
        val md = MessageDigest.getInstance(algorithm)
        var start = 0
        segments.indices.forEach { i ->
            val segmentOffset = directory[segments.size + i]
            val segmentSize = directory[i] - start
            md.update(segments[i], segmentOffset, segmentSize)
            start += segmentSize
        }
        return ByteString(md.digest())
    }

    /**
     * The last cumulative end offset is the total length, for example 736 with ends {160, 672,
     * 736}.
     */
    override val size: Int
        get() = directory[segments.size - 1]

    override fun toByteArray(): ByteArray = copyBytes()

    override operator fun get(index: Int): Byte {
        // Bounds-checks index against the total size before the lookup; segment i covers logical
        // offsets from directory[i-1] up to directory[i].
        checkOffsetAndCount(directory[segments.size - 1].toLong(), index.toLong(), 1)
        val segment = SegmentLookup.segment(this, index)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val directoryIndex = segments.size + segment
        val directoryOffset = directory[directoryIndex]
        // With ends {160, 672, 736}, index 200 falls in segment 1, so the array index is 200 - 160
        // plus that segment's start.
        return segments[segment][index - segmentOffset + directoryOffset]
    }

    /**
     * Compares this string's first byteCount bytes with other from offset 0, handing each slice's
     * run to other's array-based rangeEquals; it returns false when this string is shorter than
     * byteCount.
     */
    override fun rangeEquals(byteCount: Int, other: ByteString): Boolean {
        if (size - byteCount < 0) return false
        var i = 0
        var j = 0
        val limit = byteCount
        var s = SegmentLookup.segment(this, 0)
        while (i < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val directoryIndex = segments.size + s
            val directoryOffset = directory[directoryIndex]
            // Each run stops at the slice end or at limit, whichever comes first.
            val byteCount = minOf(limit, segmentOffset + segmentSize) - i
            if (!other.rangeEquals(j, segments[s], i - segmentOffset + directoryOffset, byteCount)) {
                return false
            }
            i += byteCount
            j += byteCount
            s++
        }
        return true
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // Ranges that fall outside either side return false instead of throwing.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }
        var i = offset
        var j = otherOffset
        val limit = offset + byteCount
        var s = SegmentLookup.segment(this, offset)
        while (i < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val directoryIndex = segments.size + s
            val directoryOffset = directory[directoryIndex]
            // For offset 150 and byteCount 20 with ends {160, 672, 736}, the first run covers 10
            // bytes in slice 0 and the second covers the remaining 10 in slice 1.
            val byteCount = minOf(limit, segmentOffset + segmentSize) - i
            if (!arrayRangeEquals(segments[s], i - segmentOffset + directoryOffset, other, j, byteCount)) {
                return false
            }
            i += byteCount
            j += byteCount
            s++
        }
        return true
    }

    override fun toAsciiLowercase(): ByteString = ByteString(copyBytes()).toAsciiLowercase()

    /**
     * Copies each slice back to back into one array of size bytes; the flattening methods above
     * build their plain ByteString from this.
     */
    override fun copyBytes(): ByteArray {
        val result = ByteArray(size)
        var start = 0
        var dstPos = 0
        for (i in segments.indices) {
            val segmentOffset = directory[segments.size + i]
            val segmentSize = directory[i] - start
            segments[i].copyInto(result, dstPos, segmentOffset, segmentOffset + segmentSize)
            dstPos += segmentSize
            start += segmentSize
        }
        return result
    }

    /**
     * Appends the first byteCount bytes to buffer as new Segments built over this string's arrays,
     * then adds byteCount to the buffer's size.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        var i = 0
        var s = SegmentLookup.segment(this, 0)
        while (i < byteCount) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            val directoryIndex = segments.size + s
            val directoryOffset = directory[directoryIndex]
            val copyBytes = minOf(byteCount, segmentSize + segmentOffset) - i
            val pos1 = i - segmentOffset + directoryOffset
            val segment = segments[s]
            val new = Segment(segment, pos1, pos1 + copyBytes, true, false)
            // An empty buffer takes the new segment as head, linked to itself as a one-element
            // circular list; later segments are appended after the tail, head.prev.
            if (buffer.head == null) {
                new.prev = new
                new.next = new
                buffer.head = new
            } else {
                buffer.head!!.prev!!.append(new)
            }
            i += copyBytes
            s++
        }
        buffer.size += byteCount.toLong()
    }

    /**
     * A cached value of 0 counts as not yet computed, so content whose hash is 0 is recomputed on
     * every call.
     */
    override fun hashCode(): Int {
        var result = cachedHashCode
        if (result != 0) return result

        // Starts at 1 and folds in each byte as result * 31 + byte across the slices in order, so
        // the value depends only on the bytes, not on how they are split.
        result = 1
        var start = 0
        for (i in segments.indices) {
            val segmentOffset = directory[segments.size + i]
            val segmentSize = directory[i] - start
            var j = segmentOffset
            val limit = j + segmentSize
            while (j < limit) {
                result = result * 31 + segments[i][j]
                j++
            }
            start += segmentSize
        }
        cachedHashCode = result
        return result
    }

    /**
     * Equal to any ByteString with the same size and bytes, however either side stores them.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other is ByteString
                && other.size == size
                && rangeEquals(size, other) -> true
        else -> false
    }

    override fun toString() = ByteString(copyBytes()).toString()

}
