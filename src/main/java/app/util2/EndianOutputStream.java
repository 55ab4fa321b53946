/*
 * Output filter that forwards raw bytes to the wrapped stream and adds writeShort and writeInt,
 * which split a value into bytes in the order held by byteOrder. mode picks a switch branch in
 * several writes, but both branches of each method run the same code. byteOrder is read on every
 * call, so changing it affects only later values; when it is null, writeShort and writeInt write
 * nothing.
 */
package app.util2;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {

    public final int mode;
    /**
     * The same stream is handed to the superclass; writes go to it directly.
     */
    public final OutputStream sink;
    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream sink, ByteOrder order, int mode) {
        super(sink);
        this.mode = mode;
        this.sink = sink;
        this.byteOrder = order;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        switch (mode) {
            case 0:
                sink.write(buffer, offset, length);
                break;
            default:
                sink.write(buffer, offset, length);
                break;
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        switch (mode) {
            case 0:

                sink.write(buffer);
                break;
            default:

                sink.write(buffer);
                break;
        }
    }

    public void writeByte(int value) throws IOException {
        // Only the low 8 bits of value reach the stream: 0x1FF writes 0xFF.
        sink.write(value);
    }

    public final void writeShort(short value) throws IOException {
        switch (mode) {
            case 0:

                ByteOrder order = byteOrder;
                ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
                OutputStream pipe = sink;
                if (order == littleEndian) {

                    // Little-endian writes the low byte first: 0x1234 gives 0x34 then 0x12. Sign
                    // extension of a negative short is masked away, so (short)0xFF80 still gives
                    // 0x80 then 0xFF.
                    pipe.write(value & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);

                } else if (order == ByteOrder.BIG_ENDIAN) {

                    // Big-endian writes the high byte first: 0x1234 gives 0x12 then 0x34.
                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value & 0xFF);
                }

                break;

            default:

                order = byteOrder;
                littleEndian = ByteOrder.LITTLE_ENDIAN;
                pipe = sink;

                if (order == littleEndian) {

                    pipe.write(value & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);

                } else if (order == ByteOrder.BIG_ENDIAN) {

                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value & 0xFF);
                }
        }
    }

    public final void writeInt(int value) throws IOException {
        switch (mode) {
            case 0:
                ByteOrder order = byteOrder;
                ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
                OutputStream pipe = sink;
                if (order == littleEndian) {

                    // Low byte first: 0x12345678 gives 78, 56, 34, 12.
                    pipe.write(value & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value >>> 16 & 0xFF);
                    pipe.write(value >>> 24 & 0xFF);

                } else if (order == ByteOrder.BIG_ENDIAN) {

                    // High byte first: 0x12345678 gives 12, 34, 56, 78.
                    pipe.write(value >>> 24 & 0xFF);
                    pipe.write(value >>> 16 & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value & 0xFF);
                }

                break;

            default:

                order = byteOrder;
                littleEndian = ByteOrder.LITTLE_ENDIAN;
                pipe = sink;

                if (order == littleEndian) {

                    pipe.write(value & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value >>> 16 & 0xFF);
                    pipe.write(value >>> 24 & 0xFF);

                } else if (order == ByteOrder.BIG_ENDIAN) {

                    pipe.write(value >>> 24 & 0xFF);
                    pipe.write(value >>> 16 & 0xFF);
                    pipe.write(value >>> 8 & 0xFF);
                    pipe.write(value & 0xFF);
                }
        }
    }
}
