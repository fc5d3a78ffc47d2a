/*
 * Carries one player's UUID, rank string and show flag from server to client. encode and decode
 * move the three fields in the same order, and handle writes them into the local player's
 * persistent data on the client's main thread.
 */
package dalbevo.halorank.network;

import java.util.UUID;
import java.util.function.Supplier;

public class SyncRankPacket {
    private final UUID playerId;
    private final String rank;
    private final boolean show;

    public SyncRankPacket(UUID playerId, String rank, boolean show) {
        this.playerId = playerId;
        this.rank = rank;
        this.show = show;
    }

    // Encode
    public static void encode(SyncRankPacket msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130070_(msg.rank);
        buf.writeBoolean(msg.show); // <-- encode the show boolean
    }

    // Decode
    public static SyncRankPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        // Reads must mirror encode's order exactly: UUID, string, then boolean.
        UUID playerId = buf.m_130259_();
        String rank = buf.m_130277_();
        boolean show = buf.readBoolean(); // <-- read it
        return new SyncRankPacket(playerId, rank, show);
    }

    // Handle on client; only applies data meant for the local player
    public static void handle(SyncRankPacket msg, Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
            // Packets about any other UUID are dropped, so a broadcast updates only the target's
            // own client.
            if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(msg.playerId)) {
                mc.f_91074_.getPersistentData().m_128359_("halorank.rank", msg.rank);
                mc.f_91074_.getPersistentData().m_128379_("halorank.show", msg.show); // <-- store it
                System.out.println("[HaloRank] Client synced -> Rank: " + msg.rank + " Show: " + msg.show);
            }
        });
        // Marked handled at once, even though the queued work runs later and may apply nothing.
        ctx.get().setPacketHandled(true);
    }
}
