// Stand-in for protobuf's MessageLite: the type of every message.
package com.velvelin.live.wallpaper;

public interface ProtoMessage {
}
