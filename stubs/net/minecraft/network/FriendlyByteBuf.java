// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public FriendlyByteBuf m_130077_(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf m_130070_(String text) {
        // A four-byte int prefix, where Minecraft writes a VarInt and caps the length.
        writeInt(ByteBufUtil.utf8Bytes(text));
        writeCharSequence(text, StandardCharsets.UTF_8);
        return this;
    }

    public String m_130277_() { return readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); }
}
