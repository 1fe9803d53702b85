// Stand-in for ads SDK parsed server response.
package com.velvelin.live.wallpaper;

import java.io.Reader;

public final class ParsedResponse {
    public static ParsedResponse parse(Reader reader) {
        return new ParsedResponse();
    }
}
