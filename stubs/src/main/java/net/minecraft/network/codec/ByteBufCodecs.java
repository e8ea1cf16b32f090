// Stand-in of the game for running the mod here.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * A four-byte length and no cap here, unlike the game, which writes a VarInt length and allows
     * at most 32767 characters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(RegistryFriendlyByteBuf buffer) { return new String(buffer.readBytes(buffer.readInt()), StandardCharsets.UTF_8); }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, String value) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            buffer.writeInt(bytes.length);
            buffer.writeBytes(bytes);
        }
    };

    /** A list of any length. */
    public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return list(Integer.MAX_VALUE);
    }

    /** A list of at most max entries; encoding or decoding a longer one fails. */
    public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return codec -> new StreamCodec<>() {
            @Override
            public List<V> decode(B buffer) {
                // The count is a four-byte int here, where the game writes a VarInt.
                int size = checkSize(buffer.readInt(), max);
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(codec.decode(buffer));
                return list;
            }

            @Override
            public void encode(B buffer, List<V> list) {
                buffer.writeInt(checkSize(list.size(), max));
                list.forEach(value -> codec.encode(buffer, value));
            }
        };
    }

    private static int checkSize(int size, int max) {
        if (size > max) throw new IllegalStateException(size + " elements exceeded max size of: " + max);
        return size;
    }

    private ByteBufCodecs() {}
}
