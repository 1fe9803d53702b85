// Stand-in for a media SDK's bounded reader: reads at most limit bytes of its input; closing it closes the
// upstream reader too.
package com.velvelin.live.wallpaper;

import java.io.IOException;

public class LengthLimitedReader extends DataReader {
    public final ByteArrayInput input;
    public final DataReader upstream;
    public int remaining;

    public LengthLimitedReader(ByteArrayInput input, int limit, DataReader upstream) {
        this.input = input;
        this.remaining = limit;
        this.upstream = upstream;
    }

    @Override
    public int read() {
        if (remaining <= 0) {
            return -1;
        }
        int b = input.read();
        if (b >= 0) {
            remaining--;
        }
        return b;
    }

    @Override
    public void close() throws IOException {
        input.close();
        upstream.close();
    }
}
