// Stand-in for protobuf's GeneratedMessageLite: the base of the key messages.
package com.velvelin.live.wallpaper;

public abstract class BaseMessage implements ProtoMessage {
}
