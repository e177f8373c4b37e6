package app.ebml;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.C;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ExtractorInput;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EbmlTest {
    private static ExtractorInput input(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        return new DefaultExtractorInput((target, offset, length) -> {
            int read = stream.read(target, offset, length);
            return read == -1 ? C.RESULT_END_OF_INPUT : read;
        }, 0, C.LENGTH_UNSET);
    }

    @Test
    public void varintLengthsAndMask() {
        assertEquals(1, VarintReader.getVarintLength(0x80));
        assertEquals(2, VarintReader.getVarintLength(0x7f));
        assertEquals(8, VarintReader.getVarintLength(0x01));
        assertEquals(-1, VarintReader.getVarintLength(0));
        assertEquals(2, VarintReader.parseVarint(2, true, new byte[] {0x40, 0x02}));
        assertEquals(16386, VarintReader.parseVarint(2, false, new byte[] {0x40, 0x02}));
    }

    @Test
    public void readVarintAtEndAndTooLong() throws IOException {
        VarintReader reader = new VarintReader();
        assertEquals(-1, reader.readVarint(input(), true, true, 8));
        assertEquals(-2, reader.readVarint(input(0x20, 1, 2), true, true, 2));
        assertEquals(0x1a45dfa3L, reader.readVarint(input(0x1a, 0x45, 0xdf, 0xa3), true, false, 4));
        assertEquals(1, reader.readVarint(input(0x81), true, true, 8));
    }

    @Test
    public void bigEndianReads() throws IOException {
        EbmlReader reader = new EbmlReader();
        assertEquals(258, reader.readBytesAsLong(input(1, 2), 2));
        assertEquals(0xfffffffffL, reader.readBytesAsLong(input(0x0f, 0xff, 0xff, 0xff, 0xff), 5));
    }
}
