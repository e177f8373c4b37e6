/*
 * Reads EBML-style variable-length integers, whose first byte's highest set bit gives the total
 * length. readVarint reads that byte, checks the length against a caller limit, reads the rest
 * into the shared buffer and hands it to parseVarint. readState records that the first byte was
 * already consumed, so a call interrupted by an exception resumes with the length it found.
 */
package app.ebml;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {
    public static final long[] lengthMasks = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int readState = 0;
    public int varintLength;

    public static long parseVarint(int length, boolean removeMask, byte[] bytes) {
        long value = bytes[0] & 255;
        if (removeMask) {
            // With removeMask the length bit is cleared: bytes 0x40 0x02 give 2, while keeping the
            // bit gives 0x4002, which is 16386.
            value &= ~lengthMasks[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }

    public static int getVarintLength(int firstByte) {
        for (int index = 0; index < 8; index++) {
            if ((lengthMasks[index] & firstByte) != 0) {
                return index + 1;
            }
        }
        // Only a zero first byte reaches this, since any nonzero byte has a bit in one of the
        // eight masks.
        return -1;
    }

    public final long readVarint(ExtractorInput byteProvider, boolean failOnEoi, boolean removeMask, int maxByteLength) throws IOException {
        byte[] bytes = this.buffer;
        if (this.readState == 0) {
            if (!byteProvider.readFully(bytes, 0, 1, failOnEoi)) {
                // -1 means the input ended before the first byte, which readFully reports only
                // when its last argument allows end of input.
                return -1L;
            }
            int length = getVarintLength(bytes[0] & 255);
            this.varintLength = length;
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.readState = 1;
        }
        if (this.varintLength > maxByteLength) {
            this.readState = 0;
            // -2 signals a varint longer than maxByteLength; readState is reset, but the first
            // byte stays consumed from the input.
            return -2L;
        }
        if (this.varintLength != 1) {
            byteProvider.readFully(bytes, 1, this.varintLength - 1, false);
        }
        this.readState = 0;
        return parseVarint(this.varintLength, removeMask, bytes);
    }
}
