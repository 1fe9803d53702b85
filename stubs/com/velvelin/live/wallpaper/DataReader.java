// Stand-in for a media SDK's data reader: a stream of bytes opened from a DataSource.
package com.velvelin.live.wallpaper;

import java.io.InputStream;

public abstract class DataReader extends InputStream {
}
