// The start: plays Forge's loader, an integrated server and its one client, as in singleplayer.
package dalbevo.halorank.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import dalbevo.halorank.HaloRenderer;
import dalbevo.halorank.HalorankMod;
import dalbevo.halorank.PlayerDataHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;

public class Singleplayer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    // Forge loads the mod's classes once: it constructs the @Mod class that mods.toml names and registers the client's subscribers.
    static {
        try {
            // A missing mods.toml makes getResourceAsStream return null; the resulting
            // NullPointerException is caught below and rethrown as the load failure.
            String modsToml = new String(Singleplayer.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes());
            for (Class<?> type : List.of(HalorankMod.class, PlayerDataHandler.class, HaloRenderer.class)) {
                Mod mod = type.getAnnotation(Mod.class);
                // Only a @Mod class whose id appears in mods.toml is built, and only through a
                // public no-argument constructor.
                if (mod != null && modsToml.contains("modId=\"" + mod.value() + "\"")) type.getConstructor().newInstance();
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Registering the class itself hooks its static @SubscribeEvent methods; a
                // subscriber whose sides leave out CLIENT is skipped.
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) MinecraftForge.EVENT_BUS.register(type);
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not load the mod", e);
        }
    }

    // A new world: its server registers /kill and the mods' commands, then logs the players in.
    public Singleplayer(String... names) {
        // Minecraft is one static instance shared by every world, so the previous world's client
        // player is cleared and the first login here takes its place.
        Minecraft.m_91087_().f_91074_ = null;
        dispatcher.register(Commands.m_82127_("kill").executes(context -> kill(context.getSource().m_81375_())));
        // Posted after /kill is registered, so /kill comes first in suggestions and the mods'
        // commands follow.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        for (String name : names) login(new ServerPlayer(name));
    }

    // The first player to log in is the client's own.
    public void login(ServerPlayer player) {
        String name = player.m_7755_().getString();
        // Set before the login event is posted, so anything sent to the client during that event
        // finds a player.
        if (players.isEmpty()) Minecraft.m_91087_().f_91074_ = new AbstractClientPlayer(name);
        players.put(name, player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // The player comes back as a new entity, and so does the client's own player when it is theirs.
    private int kill(ServerPlayer original) {
        String name = original.m_7755_().getString();
        ServerPlayer respawned = new ServerPlayer(name);
        // The clone event sees both entities while the old one is still in the map.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, original, true));
        players.put(name, respawned);
        // UUIDs follow the name, so the respawned entity matches the client's player exactly when
        // they share a name.
        if (Minecraft.m_91087_().f_91074_.m_20148_().equals(respawned.m_20148_())) {
            Minecraft.m_91087_().f_91074_ = new AbstractClientPlayer(name);
        }
        // Posted after the client entity is replaced, so a sync sent now lands on the new one.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
        return 1;
    }

    // Runs "<player> <command>" and returns what the player is told. The client's own player is an op, the others are
    // not; a name that is not logged in is the server console.
    public List<String> run(String line) {
        // Leading spaces are stripped so the first word is the name, and the added space keeps
        // words[1] present for a lone word: "Steve" splits to ["Steve", ""].
        String[] words = (line.strip() + " ").split(" ", 2);
        ServerPlayer player = players.get(words[0]);
        boolean op = player == null || player.m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_());
        CommandSourceStack source = new CommandSourceStack(player, op ? 4 : 0, players, new ArrayList<>());
        try {
            // The leading slash is optional: "/halo show" and "halo show" run alike.
            dispatcher.execute(words[1].strip().replaceFirst("^/", ""), source);
        } catch (CommandSyntaxException e) {
            source.told().add(e.getMessage());
        }
        return source.told();
    }

    // Draws one frame of the client's own player.
    public VertexConsumer drawFrame() {
        MultiBufferSource buffers = new MultiBufferSource();
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(Minecraft.m_91087_().f_91074_, new PoseStack(), buffers, 0.5f));
        return buffers;
    }

    public static void main(String[] names) {
        Singleplayer game = new Singleplayer(names);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            // Blank lines print nothing, not even a frame count.
            if (line.isBlank()) continue;
            game.run(line).forEach(told -> System.out.println("  " + told));
            System.out.println("  halo drew " + game.drawFrame().positions.size() + " vertices");
        }
    }
}
