/*
 * Tests small file and stream utilities against temporary files and stub connections: name
 * filtering, a checksum reader, a gzipped cache entry, a byte-array source wrapped around an
 * upstream, an HTTP stream wrapper, and an index-based list iterator. Each test builds its own
 * inputs, and the file helper writes them as UTF-8 into a folder that the rule clears after each
 * test.
 */
package com.velvelin.live.wallpaper;

import static org.junit.Assert.*;

import com.google.common.io.ByteStreams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesAndStreamsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File file(String name, String text) throws Exception {
        File file = folder.newFile(name);
        // Writing the bytes as explicit UTF-8 keeps file contents independent of the platform's
        // default charset.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void pathMatchFilterAcceptsMatchingNames() throws Exception {
        File log = file("a.log", "");
        file("b.txt", "");
        // Only a.log ends in .log, so the result holds one file and the unspecified listFiles
        // order cannot affect the comparison.
        assertArrayEquals(new File[]{log}, folder.getRoot().listFiles(PathMatchFilter.create(".*\\.log")));
    }

    @Test
    public void fileChecksumReaderGivesTheChecksumOfTheBytes() throws Exception {
        // The expected value is a fixed 40-hex-digit digest of the three bytes of "abc".
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new FileChecksumReader().readFile(file("a", "abc")));
    }

    @Test
    public void gzippedFileResourceMakesANamedPayloadEntry() throws Exception {
        GzippedFileResource resource = new GzippedFileResource("session", "reports", file("s.bin", "crash data"));
        CacheStore.Entry.Info entry = resource.getCacheInfo();
        assertEquals("session", entry.getName());
        // The entry's contents are gzip-compressed, so unzipping them must give back the file's
        // text.
        byte[] unzipped = ByteStreams.toByteArray(new GZIPInputStream(new ByteArrayInputStream(entry.getContents())));
        assertEquals("crash data", new String(unzipped, "UTF-8"));
        // A file that does not exist gives a null entry instead of an exception.
        assertNull(new GzippedFileResource("session", "reports", new File(folder.getRoot(), "none")).getCacheInfo());
    }

    @Test
    public void byteArraySourceLimitsItsReaderAndClosesUpstream() throws Exception {
        boolean[] upstreamClosed = {false};
        // The upstream reader would return 9 for every read, so getting exactly 1, 2, 3 shows the
        // data comes from the array, while closing the reader must still close the upstream.
        DataSource upstream = () -> new DataReader() {
            public int read() { return 9; }
            public void close() { upstreamClosed[0] = true; }
        };
        InputStream reader = new ByteArraySource(upstream, new byte[]{1, 2, 3}).open();
        assertArrayEquals(new byte[]{1, 2, 3}, ByteStreams.toByteArray(reader));
        reader.close();
        assertTrue(upstreamClosed[0]);
    }

    @Test
    public void httpStreamWrapperDisconnectsOnClose() throws Exception {
        boolean[] disconnected = {false};
        // HttpURLConnection is abstract, so usingProxy and connect are stubbed; the stream holds
        // the single byte 7.
        HttpURLConnection connection = new HttpURLConnection(new URL("http://media.example/")) {
            public InputStream getInputStream() {
                return new ByteArrayInputStream(new byte[]{7});
            }
            public void disconnect() { disconnected[0] = true; }

            public boolean usingProxy() { return false; }
            public void connect() {}
        };
        HttpStreamWrapper stream = new HttpStreamWrapper(connection);
        assertEquals(7, stream.read());
        stream.close();
        assertTrue(disconnected[0]);
    }

    @Test
    public void indexedListIteratorWalksBothWaysAndRejectsChanges() {
        // Starting at position 1, next gives "b" and then "c", and previous at the end gives "c"
        // again, as the ListIterator contract requires.
        IndexedListIterator<String> iterator = iterator(1);
        assertEquals("b", iterator.next());
        assertEquals("c", iterator.next());
        assertFalse(iterator.hasNext());
        assertEquals("c", iterator.previous());
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("x"));
        // Position 4 exceeds the size of 3, so construction itself throws.
        assertThrows(IndexOutOfBoundsException.class, () -> iterator(4));
    }

    private static IndexedListIterator<String> iterator(int position) {
        return new IndexedListIterator<String>(3, position) {
            // Each element is the one-letter substring of "abc" at the given index.
            public String elementAt(int index) { return "abc".substring(index, index + 1); }
        };
    }
}
