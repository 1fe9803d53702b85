// Stand-in for Tink's AES key manager that owns AesGcmKeyFactory; only its type is used.
package com.velvelin.live.wallpaper;

public class GcmKeyManager {
}
