/*
 * Gathers unrelated static helpers. The main path rewrites a QuickTime-style file so that its
 * final top-level atom comes before the media data: copyFaststart owns the streams and the
 * cleanup, while makeStreamable scans the atoms, shifts the chunk offsets and writes the new
 * layout. The rest are argument checks that throw on failure, an unsigned array store that
 * findEntryIndex walks as a chained hash table, manifest meta-data readers that log each value,
 * and small serialization, coroutine and header helpers.
 */
package app.util4

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import Rc.h
import Zc.y_2
import io.sentry.J_2
import io.sentry.l1
import io.sentry.android.core.w_2
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.TreeSet
import app.bytes.t_2
import x2.n_2
import ub.A_2

object Preconditions {
    /**
     * Returns true only when makeStreamable does. Output is deleted whenever success stays false,
     * including when makeStreamable throws, so no partial file remains while the exception still
     * reaches the caller.
     */
    @Throws(Exception::class)
    fun copyFaststart(input: File, output: File): Boolean {
        var src: FileInputStream? = null
        var dst: Closeable? = null
        var success = false

        try {
            src = id.l_2.e(input, FileInputStream(input))
            val srcChannel = src.channel
            val instrumentedDst = io.sentry.config.a_2.d(FileOutputStream(output), output)
            dst = instrumentedDst
            val dstChannel = instrumentedDst.channel

            success = makeStreamable(srcChannel, dstChannel)
        } finally {
            closeQuietly(src)
            closeQuietly(dst)

            if (!success) {
                output.delete()
            }
        }

        return success
    }

    /**
     * Accepts null and swallows only IOException; other exceptions from close still propagate.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            CrashLogger.log("StreamableVideo", "Failed to close file: ")
        }
    }

    /**
     * Walks the top-level atoms to find the last one, patches every chunk-offset table inside it,
     * then writes the buffered leading atom, the patched atom and the bytes between them. Returns
     * false without writing when that last atom is not of type x1.a_2.d.
     */
    @Throws(Exception::class)
    fun makeStreamable(inChannel: FileChannel, outChannel: FileChannel): Boolean {
        var length: Int
        val moovHeader = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)
        var moovBuffer: ByteBuffer? = null
        var start: Long = 0
        var atomName = 0
        var atomSize1: Long = 0

        // Each pass reads one 8-byte big-endian header, a size that counts the header and then a
        // type. The scan ends on a short read, on an unknown type, or after a size below 8.
        do {
            moovHeader.clear()
            length = inChannel.read(moovHeader)
            moovHeader.flip()

            if (length != moovHeader.capacity()) {
                // could not read full header
                break
            }

            // The size is unsigned on disk, so it is masked into a Long: 0xFFFFFFF0 becomes
            // 4294967280, not a negative number.
            atomSize1 = moovHeader.int.toLong() and 0xFFFFFFFFL
            atomName = moovHeader.int

            // Only an x1.a_2.i atom is kept in memory, header included, and start marks the input
            // position just after it, where copying resumes.
            if (atomName == x1.a_2.i) {
                if (atomSize1 > MAX_VALUE || atomSize1 < MIN_VALUE) {
                    throw Exception("uInt32 value is too large")
                }
                val atomSize = atomSize1.toInt()

                moovBuffer = ByteBuffer.allocate(atomSize).order(ByteOrder.BIG_ENDIAN)

                moovHeader.rewind()

                moovBuffer.put(moovHeader)
                val readCount = inChannel.read(moovBuffer)

                if (readCount < atomSize - 8) {
                    break
                }
                moovBuffer.flip()

                start = inChannel.position()
            } else if (atomSize1 == 1L) {
                moovHeader.clear()
                moovHeader.clear()

                length = inChannel.read(moovHeader)
                moovHeader.flip()

                if (length != moovHeader.capacity()) break

                atomSize1 = moovHeader.long

                if (atomSize1 < 0) {
                    throw Exception("uInt64 value is too large")
                }

                inChannel.position(inChannel.position() + atomSize1 - 16)
            } else {
                inChannel.position(inChannel.position() + atomSize1 - 8)
            }

            // Any type outside these ten stops the scan, and the check below then returns false.
            if (atomName != x1.a_2.a &&
                atomName != x1.a_2.b &&
                atomName != x1.a_2.c &&
                atomName != x1.a_2.d &&
                atomName != x1.a_2.e &&
                atomName != x1.a_2.f &&
                atomName != x1.a_2.g &&
                atomName != x1.a_2.h &&
                atomName != x1.a_2.j &&
                atomName != x1.a_2.i
            ) {
                CrashLogger.log("StreamableVideo", "encountered non-QT top-level atom (is this a QuickTime file?)")
                break
            }
        } while (atomSize1 >= 8)

        // atomName and atomSize1 still hold the last complete header, so this requires the file's
        // final atom to be of type x1.a_2.d.
        if (atomName != x1.a_2.d) {
            CrashLogger.log("StreamableVideo", "last atom in file was not a moov atom")
            return false
        }

        if (atomSize1 > MAX_VALUE || atomSize1 < MIN_VALUE) {
            throw Exception("uInt32 value is too large")
        }
        val atomSize = atomSize1.toInt()

        val inFileSize = inChannel.size()

        // The layout assumes that this atom ends the file: a 10,000-byte file with a 1,200-byte
        // final atom gives offset 8,800.
        val moovAtomOffset = inFileSize - atomSize

        // read whole moov atom
        val atom = ByteBuffer.allocate(atomSize).order(ByteOrder.BIG_ENDIAN)
        atom.clear()
        val readBytes = inChannel.read(atom, moovAtomOffset)
        atom.flip()

        if (readBytes != atom.capacity()) {
            throw Exception("failed to read moov atom")
        }

        val magic = atom.getInt(12)

        if (magic == x1.a_2.k) {
            throw Exception("this utility does not support compressed moov atoms yet")
        }

        // look for stco and co64 atoms within moov
        while (atom.remaining() >= 8) {
            val atom_pos = atom.position()
            val atomType = atom.getInt(atom_pos + 4)
            if ((atomType == x1.a_2.l || atomType == x1.a_2.m)) {
                val atom_size = atom.getInt(atom_pos).toLong()
                if (atom_size > atom.remaining()) {
                    throw Exception("bad atom size")
                }
                atom.position(atom_pos + 12)

                if (atom.remaining() < 4) {
                    throw Exception("malformed atom")
                }

                val numEntries = atom.int

                if (numEntries < 0) {
                    throw Exception("uInt32 value is too large")
                }

                if (atomType == x1.a_2.l) {
                    // 32-bit offsets
                    Log.i("StreamableVideo", "patching stco atom...")

                    if (atom.remaining() < numEntries * 4) {
                        throw Exception("bad atom size/element count")
                    }

                    // Each offset grows by atomSize because the patched atom is written ahead of
                    // the data: 4,096 with a 1,200-byte atom becomes 5,296. The relative putInt
                    // advances past each entry, so the scan resumes after the table.
                    for (i in 0 until numEntries) {
                        val offset = atom.getInt(atom.position())
                        val offsetUInt = offset.toLong() + (atomSize.toLong())

                        if (offset < 0 &&
                            offsetUInt >= 0
                        ) {
                            throw Exception("This is bug in original qt-faststart.c: stco atom should be extended to co64 atom as new offset value overflows uint32, but is not implemented.")
                        }

                        atom.putInt(offsetUInt.toInt())
                    }
                } else if (atomType == x1.a_2.m) {
                    // 64-bit offsets
                    CrashLogger.log("StreamableVideo", "patching co64 atom...")

                    if (atom.remaining() < numEntries * 8) {
                        throw Exception("bad atom size/element count")
                    }

                    for (i in 0 until numEntries) {
                        val offset = atom.getLong(atom.position())
                        atom.putLong(offset + (atomSize.toLong()))
                    }
                }
            } else {
                atom.position(atom.position() + 1)
            }
        }

        // re-seek to the start so we can write it all out
        inChannel.position(start)

        // write ftyp atom
        if (moovBuffer != null) {
            Log.i("StreamableVideo", "writing ftyp atom...")
            moovBuffer.rewind()
            outChannel.write(moovBuffer)
        }

        // write patched header
        Log.i("StreamableVideo", "writing moov atom...")
        // Output order is the buffered atom, then this patched atom, then the copied span.
        atom.rewind()
        outChannel.write(atom)

        // copy rest of file
        Log.i("StreamableVideo", "copying rest of file...")

        // Copies everything between the buffered atom and the final atom using absolute positions:
        // start 32 and offset 8,800 copy 8,768 bytes.
        val remainingBytes = moovAtomOffset - start
        inChannel.transferTo(start, remainingBytes, outChannel)

        return true
    }

    /**
     * Sizes outside this range cannot back a single ByteBuffer, so both size checks throw beyond
     * it.
     */
    private const val MAX_VALUE = Int.MAX_VALUE.toLong()
    private const val MIN_VALUE = 0

    fun createBuffer(): A_2 {
        return A_2(8)
    }

    /**
     * Rejects a blank serialName and the kind Rc.l_2.b, which buildClassSerialDescriptor supplies
     * itself. The builder runs on a fresh Rc.a_2 before the size of its b is passed to h.
     */
    fun buildSerialDescriptor(serialName: String, kind: CrashLogger, typeParameters: Array<out Rc.g_2>, builder: tc.l_2): h {
        require(!Bc.g_2.W(serialName)) { "Blank serial names are prohibited" }
        require(kind != Rc.l_2.b) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val sdBuilder = Rc.a_2(serialName)
        builder.invoke(sdBuilder)
        return h(serialName, kind, sdBuilder.b.size, ic.g_2.B(typeParameters), sdBuilder)
    }

    fun buildClassSerialDescriptor(serialName: String, vararg typeParameters: Rc.g_2, builderAction: tc.l_2): h {
        require(!Bc.g_2.W(serialName)) { "Blank serial names are prohibited" }
        val sdBuilder = Rc.a_2(serialName)
        builderAction.invoke(sdBuilder)
        return h(serialName, Rc.l_2.b, sdBuilder.b.size, ic.g_2.B(typeParameters), sdBuilder)
    }

    // Runs the block in the caller's frame; returns its value unless it suspended or still waits for children
    fun startUndispatched(coroutine: Ic.r_2, receiver: Ic.r_2, block: tc.p_2): Any? {
        // A throw from block is wrapped in Dc.v_2(false, e) and goes through coroutine.W like a
        // result. If a Dc.v_2 state comes back, its a is thrown, and Dc.H_2.e leaves
        // COROUTINE_SUSPENDED as the return value.
        val result: Any? = try {
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            Dc.v_2(false, e)
        }
        var outcome: Any? = lc.a_2.COROUTINE_SUSPENDED
        if (result !== outcome) {
            val state = coroutine.W(result)
            if (state !== Dc.H_2.e) {
                if (state is Dc.v_2) {
                    throw state.a
                }
                outcome = Dc.H_2.B(state)
            }
        }
        return outcome
    }

    /**
     * message.toString() turns a null message into the text null, as checkNotNull also does, while
     * checkState passes null through.
     */
    fun checkArgumentWithMessage(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message.toString())
        }
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Both bounds are inclusive and the low one is tested first: 5 with [0, 3] throws the (too
     * high) message.
     */
    fun checkArgumentInRange(valueName: String?, value: Int, lower: Int, upper: Int) {
        if (value < lower) {
            throw IllegalArgumentException("$valueName is out of range of [$lower, $upper] (too low)")
        }
        if (value > upper) {
            throw IllegalArgumentException("$valueName is out of range of [$lower, $upper] (too high)")
        }
    }

    fun checkArgumentNonnegative(value: Int) {
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    fun checkNotNull(reference: Any?, message: String?) {
        if (reference == null) {
            throw NullPointerException(message.toString())
        }
    }

    fun checkState(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    /**
     * Reads whichever array createUnsignedArray chose as unsigned: a stored byte of -56 reads back
     * as 200.
     */
    fun getUnsignedElement(i: Int, table: Any): Int {
        if (table is ByteArray) return table[i].toInt() and 0xFF
        if (table is ShortArray) return table[i].toInt() and 0xFFFF
        return (table as IntArray)[i]
    }

    /**
     * Keeps only the low 8 or 16 bits for byte and short tables, so 300 stored in a ByteArray
     * reads back as 44.
     */
    fun setUnsignedElement(i: Int, value: Int, table: Any) {
        if (table is ByteArray) {
            table[i] = value.toByte()
        } else if (table is ShortArray) {
            table[i] = value.toShort()
        } else {
            (table as IntArray)[i] = value
        }
    }

    /**
     * Collects the comma-separated fields of every header named Vary, in any case, into a
     * case-insensitive TreeSet, so Accept and accept count once. With no Vary header the set is
     * never created and ic.r_2.a is returned.
     */
    fun parseVaryHeaders(responseHeaders: Zc.w_2): Set<String> {
        var result: MutableSet<String>? = null
        for (i in 0 until responseHeaders.size()) {
            if (!"Vary".equals(responseHeaders.h(i), ignoreCase = true)) {
                continue
            }

            val value = responseHeaders.m(i)

            if (result == null) {
                result = TreeSet(String.CASE_INSENSITIVE_ORDER)
            }

            for (varyField in Bc.g_2.k0(value, charArrayOf(',')) as List<String>) {
                result.add(Bc.g_2.s0(varyField).toString())
            }
        }

        return result ?: ic.r_2.a
    }

    // Maps a zero-based ordinal to its one-based value; anything out of range gives 1
    fun findTableIndex(sizeBits: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5, 6)
        for (value in values) {
            if (value - 1 == sizeBits) {
                return value
            }
        }

        return 1
    }

    /**
     * Chooses the array type by size: 256 gives a ByteArray, 512 a ShortArray and 131072 an
     * IntArray, while 100 throws.
     */
    fun createUnsignedArray(size: Int): Any {
        require(size in 2..0x40_00_00_00 && Integer.highestOneBit(size) == size) { "must be power of 2 between 2^1 and 2^30: $size" }
        return if (size <= (1 shl UByte.SIZE_BITS)) {
            ByteArray(size) // max size of 256
        } else if (size <= (1 shl UShort.SIZE_BITS)) {
            ShortArray(size) // max size of 65536
        } else {
            IntArray(size)
        }
    }

    /**
     * Reads the app's own manifest meta-data through the flags overload on API 33 and later. The
     * result is null when no meta-data is declared, and NameNotFoundException propagates.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getMetaData(
        context: Context,
        logger: J_2?,
        options: w_2?
    ): Bundle? {
        if (options == null) {
            n_2.n(logger, "The ILogger object is required.")
        }

        val applicationInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        }
        return applicationInfo.metaData
    }

    /**
     * Looks Looper up by reflection so the check can run where that class is absent; any caught
     * exception leaves null and gives false.
     */
    fun isMainLooperAvailable(): Boolean {
        var mainLooper: Any? = null
        try {
            val looperClass = Class.forName("android.os.Looper")
            val getMethod = looperClass.getDeclaredMethod("getMainLooper")
            mainLooper = getMethod.invoke(null)
        } catch (ignored: ClassNotFoundException) {
        } catch (ignored: NoSuchMethodException) {
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        }

        return mainLooper != null
    }

    fun computeMd5Key(url: y_2): String {
        return Tb.c_2.p(url.i)
            .b("MD5")
            .d()
    }

    /**
     * Masked bits come from newBits and the rest from oldBits: 0xAB12, 0x0034 and mask 0x00FF give
     * 0xAB34.
     */
    fun mergeMaskedBits(oldBits: Int, newBits: Int, mask: Int): Int {
        return (newBits and mask) or (oldBits and mask.inv())
    }

    fun getBooleanLogged(
        metadata: Bundle,
        logger: J_2,
        key: String,
        defaultValue: Boolean
    ): Boolean {
        val value = metadata.getBoolean(key, defaultValue)
        logger.k(l1.DEBUG, "$key read: $value")
        return value
    }

    /**
     * Returns null, not false, for an absent key, so unset and disabled stay distinct;
     * getSerializable serves only as a presence test.
     */
    fun getTracesEnabled(metadata: Bundle, logger: J_2): Boolean? {
        val value: Boolean
        if (metadata.getSerializable("io.sentry.traces.enable") != null) {
            value = metadata.getBoolean("io.sentry.traces.enable", false)
            logger.k(l1.DEBUG, "io.sentry.traces.enable read: $value")
        } else {
            logger.k(l1.DEBUG, "io.sentry.traces.enable used default null")
            return null
        }
        return value
    }

    fun getDoubleLogged(metadata: Bundle, logger: J_2, key: String): Double {
        // A float entry is used as is, while an int entry arrives through the fallback default, so
        // 5 reads as 5.0 and a missing key as -1.0.
        val value = metadata.getFloat(key, metadata.getInt(key, -1).toFloat()).toDouble()
        logger.k(l1.DEBUG, "$key read: $value")
        return value
    }

    /**
     * Accepts only 0..Int.MAX_VALUE with nothing left from reader.K; otherwise both parts go into
     * the IOException message, and a NumberFormatException is rethrown as IOException too.
     */
    @Throws(IOException::class)
    fun readJsonInt(reader: t_2): Int {
        try {
            val result = reader.u()
            val next = reader.K(Long.MAX_VALUE)
            if (result < 0L || result > Int.MAX_VALUE || next.isNotEmpty()) {
                throw IOException("expected an int but was \"$result$next\"")
            }
            return result.toInt()
        } catch (e: NumberFormatException) {
            throw IOException(e.message)
        }
    }

    /**
     * Splits on commas without trimming, so a, b yields a and b with a leading space; an absent
     * key gives null.
     */
    fun getStringListLogged(metadata: Bundle, logger: J_2, key: String): List<String>? {
        val stringsStr = metadata.getString(key)
        logger.k(l1.DEBUG, key + " read: " + stringsStr)
        if (stringsStr != null) {
            return stringsStr.split(",")
        }
        return null
    }

    fun getLongLogged(metadata: Bundle, logger: J_2, key: String, defaultValue: Long): Long {
        // Reads the value as an Int, with the default narrowed by toInt(), then widens it back, so
        // a default of 30000 returns 30000 when the key is absent.
        val value = metadata.getInt(key, defaultValue.toInt()).toLong()
        logger.k(l1.DEBUG, key + " read: " + value)
        return value
    }

    fun getStringLogged(
        metadata: Bundle,
        logger: J_2,
        key: String,
        defaultValue: String?
    ): String? {
        val value = metadata.getString(key, defaultValue)
        logger.k(l1.DEBUG, key + " read: " + value)
        return value
    }

    fun getStringWithDefault(
        metadata: Bundle,
        logger: J_2,
        key: String,
        defaultValue: String?
    ): String? {
        val value = metadata.getString(key, defaultValue)
        logger.k(l1.DEBUG, key + " read: " + value)
        return value
    }

    /**
     * Finds and unlinks the entry matching key, and also value when values is given. hash is the
     * mask, and table maps each bucket to a 1-based entry index, with 0 for empty. Each entry
     * keeps a hash prefix outside the mask and the 1-based next index inside it. Returns the
     * 0-based index or -1.
     */
    fun findEntryIndex(
        key: Any?,
        value: Any?,
        hash: Int,
        table: Any,
        entries: IntArray,
        keys: Array<Any?>,
        values: Array<Any?>?
    ): Int {
        val ckey = CrashLogger.hash(key)

        val indexMask = hash and ckey
        val nextTableIndex = getUnsignedElement(indexMask, table)
        if (nextTableIndex == 0) {
            return -1
        }
        // The prefix is compared first, so most non-matching entries are rejected before D.p_2.f
        // runs.
        val hashPrefix = hash.inv()
        val hashedKey = ckey and hashPrefix
        var lastEntryIndex = -1
        var entryIndex = nextTableIndex - 1
        while (true) {
            val entry = entries[entryIndex]
            if ((entry and hashPrefix) == hashedKey
                && D.p_2.f(key, keys[entryIndex])
                && (values == null || D.p_2.f(value, values[entryIndex]))
            ) {
                val nextEntryIndex = entry and hash
                // Unlinking the head of a chain rewrites the bucket itself; a later match rewrites
                // only the mask bits of the previous entry, keeping its prefix.
                if (lastEntryIndex == -1) {
                    setUnsignedElement(indexMask, nextEntryIndex, table)
                } else {
                    entries[lastEntryIndex] = mergeMaskedBits(entries[lastEntryIndex], nextEntryIndex, hash)
                }
                return entryIndex
            }
            val nextEntryIndex = entry and hash
            // A next index of 0 ends the chain without a match.
            if (nextEntryIndex == 0) {
                return -1
            }
            lastEntryIndex = entryIndex
            entryIndex = nextEntryIndex - 1
        }
    }

    fun tintDrawable(drawable: Drawable, color: Int) {
        k0.a_2.g(drawable, color)
    }
}
