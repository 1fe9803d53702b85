// Stand-in for Crashlytics' report files payload: one file entry (name and contents) made through a builder.
package com.velvelin.live.wallpaper;

public final class MediaPlaybackInfo {
    public static final class Payload {
        public static final class MediaFormat implements CacheStore.Entry.Info {
            public final String name;
            public final byte[] contents;

            MediaFormat(String name, byte[] contents) {
                this.name = name;
                this.contents = contents;
            }

            public static Builder builder() {
                return new Builder();
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public byte[] getContents() {
                return contents;
            }

            public static final class Builder {
                private String name;
                private byte[] contents;

                public Builder setName(String name) {
                    this.name = name;
                    return this;
                }

                public Builder setContents(byte[] contents) {
                    this.contents = contents;
                    return this;
                }

                /**
                 * A missing name or missing contents give a null field here, whereas the
                 * Crashlytics AutoValue builder throws IllegalStateException for unset required
                 * properties.
                 */
                public MediaFormat build() {
                    return new MediaFormat(name, contents);
                }
            }
        }
    }
}
