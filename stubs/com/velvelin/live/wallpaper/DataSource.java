// Stand-in for a media SDK's data source: each open() gives a new reader of its bytes.
package com.velvelin.live.wallpaper;

public interface DataSource {
    DataReader open();
}
