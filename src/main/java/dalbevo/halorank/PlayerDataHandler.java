/*
 * Keeps a player's rank and show flag in step with that player's own client. On a death clone it
 * copies both values from the old player's persistent data to the new one and sends them, and on
 * login it sends the stored values; each packet goes only to the player it describes.
 */
package dalbevo.halorank;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dalbevo.halorank.network.PacketHandler;
import dalbevo.halorank.network.SyncRankPacket;

@Mod.EventBusSubscriber(modid = HalorankMod.MOD_ID)
public class PlayerDataHandler {

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {

        if (!event.isWasDeath()) return;

        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();

        CompoundTag oldData = original.getPersistentData();
        CompoundTag newData = newPlayer.getPersistentData();

        // Copies before sending, so the packet built below reads the values just written to the
        // new player.
        newData.m_128359_("halorank.rank", oldData.m_128461_("halorank.rank"));
        newData.m_128379_("halorank.show", oldData.m_128471_("halorank.show"));

        // Only a ServerPlayer can be targeted by the packet; for any other Player the data is
        // copied but nothing is sent.
        if (newPlayer instanceof ServerPlayer player) {
            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncRankPacket(
                            player.m_20148_(),
                            player.getPersistentData().m_128461_("halorank.rank"),
                            player.getPersistentData().m_128471_("halorank.show")
                    )
            );
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {

        // A player who never had a rank still gets a packet, carrying whatever the two reads
        // return.
        if (event.getEntity() instanceof ServerPlayer player) {

            PacketHandler.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncRankPacket(
                            player.m_20148_(),
                            player.getPersistentData().m_128461_("halorank.rank"),
                            player.getPersistentData().m_128471_("halorank.show")
                    )
            );
        }
    }
}
