/*
 * Draws a rotating ring of five-pointed stars around a player after the player model renders, on
 * the client only. The star count comes from the rank letter in the player's persistent data, and
 * nothing is drawn unless the show flag there is true; drawStar emits each star's vertices into
 * one shared buffer.
 */
package dalbevo.halorank;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HalorankMod.MOD_ID, value = Dist.CLIENT)
public class HaloRenderer {

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Post event) {

        Player basePlayer = event.getEntity();

        if (!(basePlayer instanceof AbstractClientPlayer player))
            return;

        String rank = player.getPersistentData().m_128461_("halorank.rank");

        if (rank.isEmpty()) return;
        boolean show = player.getPersistentData().m_128471_("halorank.show");

        if (!show) return;

        // Exact, case-sensitive match: S gives 7 down to F gives 1; any other string gives 0 and
        // returns below.
        int stars = switch (rank) {
            case "S" -> 7;
            case "A" -> 6;
            case "B" -> 5;
            case "C" -> 4;
            case "D" -> 3;
            case "E" -> 2;
            case "F" -> 1;
            default -> 0;
        };

        if (stars <= 0) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();

        // Each early return comes before this call, so every path that reaches it also reaches the
        // m_85849_ call at the end.
        poseStack.m_85836_();

        // rotate with player
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-player.m_146908_()));

        // offset relative to the player
        poseStack.m_85837_(0, player.m_20206_() * 0.6, -0.7);

        float radius = 0.8f;
        float size = 0.15f;

        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110504_());

        // Grows by 0.08 radians per unit of f_19797_ plus partial tick, so the ring turns smoothly
        // between ticks; a sum of 100.5 gives 8.04.
        float rotationTime = (player.f_19797_ + event.getPartialTick()) * 0.08f;

        for (int i = 0; i < stars; i++) {

            // For 4 stars (rank C) and zero offset the angles are 0, π/2, π and 3π/2, putting
            // stars at (0.8, 0), (0, 0.8), (-0.8, 0) and (0, -0.8).
            double angle = (Math.PI * 2 * i) / stars + rotationTime;

            float x = (float)Math.cos(angle) * radius;
            float y = (float)Math.sin(angle) * radius;

            drawStar(poseStack, consumer, x, y, 0, size);
        }

        poseStack.m_85849_();
    }

    private static void drawStar(PoseStack poseStack, VertexConsumer buffer,
                                 float cx, float cy, float z, float size) {

        int spikes = 5;

        float innerSize = size * 0.5f;

        // Pass i goes from tip i to the notch 36 degrees past it and on to tip i+1; with size 0.15
        // and i = 0 that is (cx+0.15, cy), about (cx+0.061, cy+0.044), then about (cx+0.046,
        // cy+0.143).
        for (int i = 0; i < spikes; i++) {

            double outerAngle1 = (Math.PI * 2 * i) / spikes;
            double outerAngle2 = (Math.PI * 2 * (i + 1)) / spikes;
            double innerAngle = outerAngle1 + (Math.PI / spikes);

            float outerX1 = cx + (float)Math.cos(outerAngle1) * size;
            float outerY1 = cy + (float)Math.sin(outerAngle1) * size;

            float outerX2 = cx + (float)Math.cos(outerAngle2) * size;
            float outerY2 = cy + (float)Math.sin(outerAngle2) * size;

            float innerX = cx + (float)Math.cos(innerAngle) * innerSize;
            float innerY = cy + (float)Math.sin(innerAngle) * innerSize;

            // The notch is written twice, so each spike adds four vertices in the order tip,
            // notch, notch, next tip, twenty per star.
            buffer.m_252986_(poseStack.m_85850_().m_252922_(), outerX1, outerY1, z)
                    .m_6122_(255, 215, 0, 255)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(poseStack.m_85850_().m_252922_(), innerX, innerY, z)
                    .m_6122_(255, 215, 0, 255)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(poseStack.m_85850_().m_252922_(), innerX, innerY, z)
                    .m_6122_(255, 215, 0, 255)
                    .m_5601_(0, 1, 0)
                    .m_5752_();

            buffer.m_252986_(poseStack.m_85850_().m_252922_(), outerX2, outerY2, z)
                    .m_6122_(255, 215, 0, 255)
                    .m_5601_(0, 1, 0)
                    .m_5752_();
        }
    }
}
