/*
 * Builds a fresh world for each test with Steve, who logs in first and so owns the client, and
 * Alex, then checks the mod's commands, each player's halo data on the server and client sides,
 * and what a frame of the halo draws. The mod itself loads once, in Singleplayer's static block,
 * while each world gets its own dispatcher.
 */
package dalbevo.halorank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;
import dalbevo.halorank.example.Singleplayer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.joml.Vector4i;
import org.junit.jupiter.api.Test;

class HaloRankTest {
    private final Singleplayer game = new Singleplayer("Steve", "Alex");
    /**
     * An op source for Steve, for asking for completions directly instead of going through run.
     */
    private final CommandSourceStack steve = new CommandSourceStack(game.players.get("Steve"), 4, game.players, new ArrayList<>());

    private String server(String name) {
        return halo(game.players.get(name).getPersistentData());
    }

    /**
     * Reads the client's own player, whose data changes only through what the mod sends to this
     * client.
     */
    private static String client() {
        return halo(Minecraft.m_91087_().f_91074_.getPersistentData());
    }

    // "<rank> <show>"
    private static String halo(CompoundTag data) {
        // Unset keys read as an empty string and false, so an unranked player gives " false".
        return data.m_128461_("halorank.rank") + " " + data.m_128471_("halorank.show");
    }

    @Test
    void loadingTheModRegistersItsCommands() {
        // Singleplayer registers kill before posting RegisterCommandsEvent, which puts kill first.
        assertEquals(List.of("kill", "setrank", "halo"), game.dispatcher.getCompletionSuggestions("", steve));
    }

    @Test
    void setrankStoresTheRankAndSyncsTheClient() {
        assertEquals(List.of("Set rank Steve to: A"), game.run("Steve /setrank Steve a"));
        assertEquals("A true", server("Steve"));
    }

    @Test
    void commandsRefuseBadRanksUnknownPlayersNonOpsAndTheConsole() {
        assertEquals(List.of("Invalid rank! Use: S, A, B, C, D, E,F"), game.run("Steve setrank Alex Z"));
        assertEquals(List.of("No player was found"), game.run("Steve setrank Bob A"));
        // Alex is not an op, and the failed command must leave his data unset.
        assertEquals(List.of("Unknown or incomplete command"), game.run("Alex setrank Alex A"));
        assertEquals(" false", server("Alex"));
        // console is no logged-in name, so run uses a source without a player.
        assertEquals(List.of("A player is required to run this command here"), game.run("console halo show"));
    }

    @Test
    void rankArgumentSuggestsEveryRank() {
        assertEquals(List.of("S", "A", "B", "C", "D", "E", "F"), game.dispatcher.getCompletionSuggestions("setrank Alex ", steve));
    }

    @Test
    void haloShowAndHideToggleTheTypistsOwnHalo() {
        game.run("Steve setrank Steve B");
        assertEquals(List.of("Halo hidden!"), game.run("Steve halo hide"));
        assertEquals("B false", server("Steve"));
        assertEquals("B false", client());
        assertEquals(List.of("Halo enabled!"), game.run("Steve halo show"));
        assertEquals("B true", client());
    }

    @Test
    void clientSyncAppliesOnlyToTheClientsOwnPlayer() {
        // The sync for Alex's rank is meant for Alex's client, so this client still shows the
        // unset value.
        game.run("Steve setrank Alex C");
        assertEquals(" false", client());
        game.run("Steve setrank Steve C");
        assertEquals("C true", client());
    }

    @Test
    void loginSendsTheSavedRankToTheClient() {
        // The new world clears the client player, so Steve becomes it on login and his saved data
        // must reach it then.
        Singleplayer world = new Singleplayer();
        ServerPlayer steve = new ServerPlayer("Steve");
        steve.getPersistentData().m_128359_("halorank.rank", "E");
        steve.getPersistentData().m_128379_("halorank.show", true);
        world.login(steve);
        assertEquals("E true", client());
    }

    @Test
    void rankAndShowSurviveDeathOnServerAndClient() {
        game.run("Steve setrank Steve D");
        game.run("Steve halo hide");
        game.run("Steve setrank Alex F");
        // Only Steve's death replaces the client entity, since the client belongs to Steve.
        var before = Minecraft.m_91087_().f_91074_;
        game.run("Steve kill");
        game.run("Alex kill");
        assertNotSame(before, Minecraft.m_91087_().f_91074_);
        assertEquals("D false", client());
        assertEquals("D false", server("Steve"));
        assertEquals("F true", server("Alex"));
    }

    @Test
    void haloDrawsGoldStarsBehindThePlayerOnlyWhenRankedAndShown() {
        assertEquals(0, game.drawFrame().positions.size());
        game.run("Steve setrank Steve A");
        VertexConsumer frame = game.drawFrame();
        assertEquals(120, frame.positions.size());
        assertTrue(frame.colors.stream().allMatch(new Vector4i(255, 215, 0, 255)::equals));
        // Negative z after the pose is what the test takes as behind the player.
        assertTrue(frame.positions.stream().allMatch(position -> position.z < 0));
        game.run("Steve halo hide");
        assertEquals(0, game.drawFrame().positions.size());
    }
}
