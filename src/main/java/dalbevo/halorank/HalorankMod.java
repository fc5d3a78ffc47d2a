/*
 * Sets up the mod: registers its own instance on the Forge event bus, registers the network
 * packet, and adds the /setrank and /halo commands when commands are registered. It also carries
 * the rank and show flag across death and pushes them to a player after respawn.
 */
package dalbevo.halorank;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dalbevo.halorank.network.PacketHandler;
import dalbevo.halorank.network.SyncRankPacket;
import dalbevo.halorank.rank.HaloToggleCommand;
import dalbevo.halorank.rank.SetRankCommand;

@Mod(HalorankMod.MOD_ID)
public class HalorankMod {
    public static final String MOD_ID = "halorank";

    public HalorankMod() {
        MinecraftForge.EVENT_BUS.register(this);
        // Registers SyncRankPacket on the shared channel that every sync in this mod sends
        // through.
        PacketHandler.register();
        System.out.println("HaloRank Mod Loaded!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SetRankCommand.register(event.getDispatcher());
        HaloToggleCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Only a death clone needs the copy; PlayerDataHandler.onPlayerClone writes the same two
        // values, so their order does not matter.
        if (event.isWasDeath()) {
            CompoundTag oldData = event.getOriginal().getPersistentData();
            CompoundTag newData = event.getEntity().getPersistentData();
            newData.m_128359_("halorank.rank", oldData.m_128461_("halorank.rank"));
            newData.m_128379_("halorank.show", oldData.m_128471_("halorank.show"));
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
        // Runs only where m_5776_ is false on the player's level, and the packet goes to that one
        // player alone.
        if (!event.getEntity().m_9236_().m_5776_()) {
            ServerPlayer player = (ServerPlayer) event.getEntity();
            String rank = player.getPersistentData().m_128461_("halorank.rank");
            boolean show = player.getPersistentData().m_128471_("halorank.show");
            PacketHandler.CHANNEL.send(
                    net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                    new SyncRankPacket(player.m_20148_(), rank, show)
            );
        }
    }
}
