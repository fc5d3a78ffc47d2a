/*
 * Adds /halo show and /halo hide, which let the player running the command turn their own halo on
 * or off. Each branch writes the flag into that player's persistent data, re-sends the stored rank
 * together with the new flag to that player's client so the renderer picks it up, and reports back
 * to the sender.
 */
package dalbevo.halorank.rank;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import dalbevo.halorank.network.PacketHandler;
import dalbevo.halorank.network.SyncRankPacket;

public class HaloToggleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("halo")
                        .then(Commands.m_82127_("show")
                                .executes(context -> {
                                    // m_81375_ supplies the acting player; the rank is read back
                                    // rather than changed, so an empty stored rank still draws
                                    // nothing after enabling.
                                    ServerPlayer player = context.getSource().m_81375_();
                                    player.getPersistentData().m_128379_("halorank.show", true);

                                    // Sync to client
                                    String rank = player.getPersistentData().m_128461_("halorank.rank");
                                    // The packet carries the literal true, matching the value just
                                    // stored.
                                    PacketHandler.CHANNEL.send(
                                            net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                                            new SyncRankPacket(player.m_20148_(), rank,true)
                                    );

                                    // Passes false where SetRankCommand passes true in the same
                                    // position.
                                    context.getSource().m_288197_(() -> Component.m_237113_("Halo enabled!"), false);
                                    return 1;
                                })
                        )
                        .then(Commands.m_82127_("hide")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().m_81375_();
                                    player.getPersistentData().m_128379_("halorank.show", false);

                                    // Sync to client
                                    String rank = player.getPersistentData().m_128461_("halorank.rank");
                                    // Mirrors the show branch with false, and only this player's
                                    // client receives it.
                                    PacketHandler.CHANNEL.send(
                                            net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> player),
                                            new SyncRankPacket(player.m_20148_(), rank, false)
                                    );

                                    context.getSource().m_288197_(() -> Component.m_237113_("Halo hidden!"), false);
                                    return 1;
                                })
                        )
        );
    }
}
