// Stand-in for a media SDK's in-memory input: reads a byte array.
package com.velvelin.live.wallpaper;

import java.io.ByteArrayInputStream;

public class ByteArrayInput extends ByteArrayInputStream {
    public ByteArrayInput(byte[] data) {
        super(data);
    }
}
