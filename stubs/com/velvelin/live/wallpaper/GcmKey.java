// Stand-in for Tink's AES key message: key bytes, params and version, made through its builder.
package com.velvelin.live.wallpaper;

public final class GcmKey extends BaseMessage {
    public final KeyData keyValue;
    public final GcmKeyFormat.Params params;
    public final int version;

    private GcmKey(Builder builder) {
        // Fields left unset on the builder stay null or zero here, whereas a protobuf message
        // gives an empty byte string and a default params message.
        keyValue = builder.keyValue;
        params = builder.params;
        version = builder.version;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private KeyData keyValue;
        private GcmKeyFormat.Params params;
        private int version;

        public Builder setKeyValue(KeyData keyValue) {
            this.keyValue = keyValue;
            return this;
        }

        public Builder setParams(GcmKeyFormat.Params params) {
            this.params = params;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public GcmKey build() {
            return new GcmKey(this);
        }
    }
}
