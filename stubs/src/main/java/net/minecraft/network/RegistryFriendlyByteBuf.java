// Stand-in of the game for running the mod here.
package net.minecraft.network;

import java.nio.ByteBuffer;

/** Bytes written at one end and read from the other. */
public class RegistryFriendlyByteBuf {
    /**
     * The capacity is fixed here and a write past it overflows; a Netty buffer grows as it is
     * written.
     */
    private final ByteBuffer data = ByteBuffer.allocate(2_097_152);
    private int readerIndex;

    public void writeInt(int value) { data.putInt(value); }

    public int readInt() {
        int value = data.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public void writeBytes(byte[] bytes) { data.put(bytes); }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        data.get(readerIndex, bytes);
        readerIndex += length;
        return bytes;
    }
}
