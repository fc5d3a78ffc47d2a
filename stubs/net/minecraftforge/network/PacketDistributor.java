// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    // The player whose client a packet goes to, or null for every client.
    public record PacketTarget(ServerPlayer player) {}

    public PacketTarget with(Supplier<T> player) { return new PacketTarget((ServerPlayer) player.get()); }

    public PacketTarget noArg() { return new PacketTarget(null); }
}
