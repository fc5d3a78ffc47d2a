// Stand-in for Forge's RenderPlayerEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;

public class RenderPlayerEvent {
    /**
     * No renderer or packed light here.
     */
    public record Post(Player getEntity, PoseStack getPoseStack, MultiBufferSource getMultiBufferSource, float getPartialTick) {}
}
