package app.ebml;

import A.b_2;

import D0.l_2;

import java.util.ArrayDeque;

public final class EbmlReader {
    public final ArrayDeque pendingElements = new ArrayDeque();
    public final byte[] buffer = new byte[8];
    public int elementSize;
    public int elementState = 0;
    public final VarintReader varintReader = new VarintReader();
    public long elementId;
    public b_2 trackInfo = null;

    /**
     * Reads numBytes big-endian bytes as an unsigned value. numBytes must be at most 8, the buffer
     * size. Bytes 0x01 0x02 give 258.
     */
    public final long readBytesAsLong(l_2 byteProvider, int numBytes) {
        byte[] bytes = this.buffer;
        byteProvider.c(bytes, 0, numBytes, false);
        long value = 0;
        for (int index = 0; index < numBytes; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }
}
