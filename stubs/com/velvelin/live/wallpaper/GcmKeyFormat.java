// Stand-in for Tink's AES key format message: key size and IV size, read from protobuf wire bytes.
package com.velvelin.live.wallpaper;

import java.nio.ByteBuffer;

public final class GcmKeyFormat extends BaseMessage {
    public final int keySize;
    public final Params params;

    public GcmKeyFormat(int keySize, Params params) {
        this.keySize = keySize;
        this.params = params;
    }

    public int getKeySize() {
        return keySize;
    }

    public Params getParams() {
        return params;
    }

    /** Field 1 holds the params message (its field 1 is the IV size), field 2 the key size. */
    public static GcmKeyFormat parseFrom(KeyData data, ProtoExtensions registry) {
        // The registry is ignored and any unknown field throws, unlike protobuf, which keeps
        // unknown fields. Truncated bytes end in a BufferUnderflowException rather than an
        // InvalidProtocolBufferException.
        ByteBuffer in = ByteBuffer.wrap(data.toByteArray());
        int keySize = 0;
        int ivSize = 0;
        while (in.hasRemaining()) {
            int tag = readVarint(in);
            if (tag == 0x10) {
                keySize = readVarint(in);
            } else if (tag == 0x0A) {
                int end = readVarint(in) + in.position();
                while (in.position() < end) {
                    if (readVarint(in) != 0x08) {
                        throw new IllegalArgumentException("unknown field in key params");
                    }
                    ivSize = readVarint(in);
                }
            } else {
                throw new IllegalArgumentException("unknown field in key format: tag " + tag);
            }
        }
        return new GcmKeyFormat(keySize, new Params(ivSize));
    }

    private static int readVarint(ByteBuffer in) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = in.get();
            value |= (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
    }

    public static final class Params {
        public final int ivSize;

        public Params(int ivSize) {
            this.ivSize = ivSize;
        }

        public int getIvSize() {
            return ivSize;
        }
    }
}
