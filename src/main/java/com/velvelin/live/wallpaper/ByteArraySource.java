/*
 * Pairs another DataSource with a byte array: each open opens the wrapped source first, then
 * returns a LengthLimitedReader over data, limited to data.length, with the upstream reader.
 */
package com.velvelin.live.wallpaper;

public final class ByteArraySource implements DataSource {
    public final DataSource source;
    public final byte[] data;

    public ByteArraySource(DataSource source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public final DataReader open() {
        DataReader upstream = source.open();
        ByteArrayInput input = new ByteArrayInput(data);
        return new LengthLimitedReader(input, data.length, upstream);
    }
}
