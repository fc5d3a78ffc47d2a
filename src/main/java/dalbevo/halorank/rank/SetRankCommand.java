/*
 * Adds /setrank <player> <rank>, which stores a rank name and turns the halo on for the chosen
 * player. The rank argument offers every RankType name as a suggestion, is resolved through
 * RankType.fromString, and fails with an error message when that returns null. On success both
 * values are written to the target's persistent data and a SyncRankPacket is sent to every
 * connected client.
 */
package dalbevo.halorank.rank;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import dalbevo.halorank.network.PacketHandler;
import dalbevo.halorank.network.SyncRankPacket;

public class SetRankCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(
                Commands.m_82127_("setrank")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .then(Commands.m_82129_("rank", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            for (RankType type : RankType.values()) {
                                                builder.suggest(type.name());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> {

                                            ServerPlayer target = EntityArgument.m_91474_(context, "player");
                                            String rankInput = StringArgumentType.getString(context, "rank");

                                            // fromString decides which inputs are accepted; the
                                            // name written below is rank.name(), not the raw
                                            // input.
                                            RankType rank = RankType.fromString(rankInput);

                                            // Returning 0 reports failure and leaves the target's
                                            // data untouched.
                                            if (rank == null) {
                                                context.getSource().m_81352_(
                                                        Component.m_237113_("Invalid rank! Use: S, A, B, C, D, E,F")
                                                );
                                                return 0;
                                            }

                                            // Save rank + show
                                            target.getPersistentData().m_128359_("halorank.rank", rank.name());
                                            // Every successful run turns the halo back on, even
                                            // after /halo hide. HaloRenderer draws stars only for
                                            // the names S to F, e.g. five for B, so a RankType
                                            // named otherwise would be stored but show nothing.
                                            target.getPersistentData().m_128379_("halorank.show", true);
                                            // The broadcast that follows reaches all clients, yet
                                            // each one stores the values only when the UUID is its
                                            // own player's.
                                            System.out.println("Server set rank to: " + rank.name());


                                            // Sync to all players
                                            PacketHandler.CHANNEL.send(
                                                    PacketDistributor.ALL.noArg(),
                                                    new SyncRankPacket(target.m_20148_(), rank.name(),true)
                                            );

                                            System.out.println("Packet sent for: " + target.m_7755_().getString());

                                            context.getSource().m_288197_(
                                                    () -> Component.m_237113_("Set rank " + target.m_7755_().getString() + " to: " + rank.name()),
                                                    true
                                            );

                                            System.out.println("Server set rank to: " + rank.name());
                                            return 1;
                                        })
                                )
                        )
        );
    }
}
