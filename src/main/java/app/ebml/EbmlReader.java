/*
 * Holds state for reading elements and provides readBytesAsLong, which reads a fixed number of
 * bytes into the shared 8-byte buffer and returns them as one big-endian value.
 */
package app.ebml;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.mkv.EbmlProcessor;

import java.io.IOException;

import java.util.ArrayDeque;

public final class EbmlReader {
    public final ArrayDeque pendingElements = new ArrayDeque();
    public final byte[] buffer = new byte[8];
    public int elementSize;
    public int elementState = 0;
    public final VarintReader varintReader = new VarintReader();
    public long elementId;
    public EbmlProcessor processor = null;

    public final long readBytesAsLong(ExtractorInput byteProvider, int numBytes) throws IOException {
        byte[] bytes = this.buffer;
        byteProvider.readFully(bytes, 0, numBytes, false);
        long value = 0;
        for (int index = 0; index < numBytes; index++) {
            // Masking with 255 stops negative bytes from sign-extending; bytes 0x01 0x02 give 258,
            // and numBytes must not exceed the buffer's 8 bytes.
            value = (value << 8) | (bytes[index] & 255);
        }
        return value;
    }
}
