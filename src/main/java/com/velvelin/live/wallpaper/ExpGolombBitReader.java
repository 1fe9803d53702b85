/*
 * Reads bits, single flags and Exp-Golomb coded integers from data up to end. Any byte 3 that
 * follows two zero bytes is skipped as if absent. bytePos and bitPos form the read cursor, with
 * bitPos counted from the most significant bit. Every move ends in checkPosition, which allows the
 * cursor only before end, or exactly on end at bit 0.
 */
package com.velvelin.live.wallpaper;

import com.google.android.exoplayer2.util.Assertions;

public final class ExpGolombBitReader {

    public byte[] data;
    public int end;
    public int bytePos;
    public int bitPos;

    public ExpGolombBitReader(byte[] data, int bytePos, int end) {
        reset(data, bytePos, end);
    }

    public void reset(byte[] data, int bytePos, int end) {
        this.data = data;
        this.bytePos = bytePos;
        this.end = end;
        bitPos = 0;
        checkPosition();
    }

    /**
     * Example: at bitPos 6, reading 4 bits makes bitPos 10. The loop takes the current byte
     * shifted left by 2, the next lines add the top 2 bits of the following byte, and the mask
     * keeps the low 4 bits.
     */
    public int readBits(int numBits) {
        int result = 0;
        bitPos += numBits;
        while (bitPos > 8) {
            bitPos -= 8;
            int b = data[bytePos] & 0xFF;
            result |= b << bitPos;
            bytePos += isEmulationPreventionByte(bytePos + 1) ? 2 : 1;
        }
        int b = data[bytePos] & 0xFF;
        result |= b >> (8 - bitPos);
        result &= 0xffffffff >>> (32 - numBits);
        if (bitPos == 8) {
            bitPos = 0;
            bytePos += isEmulationPreventionByte(bytePos + 1) ? 2 : 1;
        }
        checkPosition();
        return result;
    }

    public boolean readBit() {
        boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;
        skipBit();
        return returnValue;
    }

    public void skipBits(int numBits) {
        int oldBytePos = bytePos;
        int numBytes = numBits / 8;
        bytePos += numBytes;
        bitPos += numBits - (numBytes * 8);
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }
        for (int i = oldBytePos + 1; i <= bytePos; i++) {
            if (isEmulationPreventionByte(i)) {
                bytePos++;
                i += 2;
            }
        }
        checkPosition();
    }

    public int readSE() {
        int codeNum = readExpGolomb();
        // Maps codes 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2; for code 0, -1 / 2 truncates to 0.
        return codeNum % 2 == 0 ? -(codeNum + 1) / 2 : (codeNum + 1) / 2;
    }

    public int readUE() {
        return readExpGolomb();
    }

    public void skipBit() {
        bitPos++;
        if (bitPos == 8) {
            bitPos = 0;
            bytePos += isEmulationPreventionByte(bytePos + 1) ? 2 : 1;
        }
        checkPosition();
    }

    public final boolean isEmulationPreventionByte(int index) {
        return 2 <= index && index < end && data[index] == 3 && data[index - 2] == 0 &&
                data[index - 1] == 0;
    }

    public boolean hasBits(int bits) {
        int tempByte = bytePos;
        int tempBit = bitPos;
        int bytesAdvanced = bits / 8;
        int bitsAdvanced = bits - (bytesAdvanced * 8);
        tempByte += bytesAdvanced;
        tempBit += bitsAdvanced;
        if (tempBit > 7) {
            tempByte++;
            tempBit -= 8;
        }

        for (int i = bytePos + 1; i <= tempByte; i++) {
            if (tempByte >= end) {
                break;
            }
            if (isEmulationPreventionByte(i)) {
                tempByte++;
                i += 2;
            }
        }

        // Example: from byte 0, bit 0, with end 2, 16 bits fit exactly (byte 2, bit 0) but 17 do
        // not.
        return tempByte < end || (tempByte == end && tempBit == 0);
    }

    public boolean moreRbspData() {
        int startPos = bytePos;
        int startBit = bitPos;
        // Count the zero bits up to the next set bit, then restore the read position.
        int zeroBits = 0;
        while (bytePos < end) {
            if (readBit()) {
                break;
            }
            zeroBits++;
        }

        boolean moreData = bytePos != end;
        bytePos = startPos;
        bitPos = startBit;
        // A code with n leading zeros takes 2n + 1 bits, so more data is reported only if a set
        // bit came before end and that many bits remain.
        return moreData && hasBits(zeroBits * 2 + 1);
    }

    public final int readExpGolomb() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // Example: for the bits 00101 there are two leading zeros, readBit consumes the 1, and
        // readBits(2) yields 1, so the result is 3 + 1 = 4.
        return (1 << leadingZeros) - 1 + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }

    public final void checkPosition() {
        Assertions.checkState(bytePos >= 0 && (bytePos < end || (bytePos == end && bitPos == 0)));
    }
}
