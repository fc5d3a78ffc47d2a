/*
 * Creates the mod's network channel and registers its single message type with it.
 */
package dalbevo.halorank.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import dalbevo.halorank.HalorankMod;

public class PacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept the other only when it reports exactly PROTOCOL_VERSION, so
     * changing it makes peers with the old value incompatible.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(HalorankMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    public static void register() {
        // Ids count up from 0 in call order, so both sides must register messages in the same
        // order.
        CHANNEL.registerMessage(packetId++, SyncRankPacket.class,
                SyncRankPacket::encode, SyncRankPacket::decode, SyncRankPacket::handle);
    }
}
