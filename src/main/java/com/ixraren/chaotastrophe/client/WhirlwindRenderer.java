/*
 * Renders the Whirlwind entity as five twisted ribbons of flat translucent quads that widen with
 * height. It adds one spinning block per entry of the entity's debris array, positioned by
 * Whirlwind.orbit. Animation is driven by entity age plus the partial tick, and the base renderer
 * runs last.
 */
package com.ixraren.chaotastrophe.client;

import com.ixraren.chaotastrophe.entity.Whirlwind;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Cheap client-side twisted dark ribbon plus a few orbiting block cubes. */
public final class WhirlwindRenderer extends EntityRenderer<Whirlwind> {
    public WhirlwindRenderer(EntityRendererProvider.Context context) { super(context); }

    @Override public ResourceLocation m_5478_(Whirlwind entity) {
        return TextureAtlas.f_118259_;
    }

    @Override public void m_7392_(Whirlwind entity, float yaw, float partial, PoseStack poseStack,
                                 MultiBufferSource buffers, int light) {
        VertexConsumer ribbon = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Advances the spiral by 0.11 radians per tick.
        double time = (entity.age() + partial) * .11;
        // Strands are spaced 2π/5 apart, 72 degrees each.
        for (int strand = 0; strand < 5; strand++) {
            // Untextured quads; the color comes from each vertex.
            for (int step = 0; step < 48; step++) {
                // 48 steps of 0.36 give a height of 17.28. The radius grows by 0.23 per unit
                // height, from 0.8 to about 4.77, and the angle twists by 0.9 radians per unit
                // height.
                double h1 = step * .36;
                double h2 = (step + 1) * .36;
                double a1 = time + strand * Math.PI * 2 / 5 + h1 * .9;
                double a2 = time + strand * Math.PI * 2 / 5 + h2 * .9;
                double r1 = .8 + h1 * .23;
                double r2 = .8 + h2 * .23;
                // The four vertices go bottom edge, across 0.55 radians, then the top edge in
                // reverse, forming one quad.
                vertex(ribbon, matrix, Math.cos(a1) * r1, h1, Math.sin(a1) * r1);
                vertex(ribbon, matrix, Math.cos(a1 + .55) * r1, h1, Math.sin(a1 + .55) * r1);
                vertex(ribbon, matrix, Math.cos(a2 + .55) * r2, h2, Math.sin(a2 + .55) * r2);
                vertex(ribbon, matrix, Math.cos(a2) * r2, h2, Math.sin(a2) * r2);
            }
        }
        int[] debris = entity.debris();
        for (int i = 0; i < debris.length; i++) {
            Vec3 offset = Whirlwind.orbit(i, entity.age() + partial);
            poseStack.m_85836_();
            poseStack.m_85837_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
            // The rotations use whole-tick age, with per-index phases of 37 and 19 so the cubes
            // turn out of step.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.age() * 4 + i * 37));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.age() * 2 + i * 19));
            // Shifting by half a block makes the unit block spin about its centre rather than its
            // corner.
            poseStack.m_85837_(-.5, -.5, -.5);
            // Each debris int chooses the block drawn.
            Minecraft.m_91087_().m_91289_().m_110912_(Block.m_49803_(debris[i]), poseStack,
                    buffers, light, OverlayTexture.f_118083_);
            // Popping after each cube stops its transforms from carrying over to the next.
            poseStack.m_85849_();
        }
        super.m_7392_(entity, yaw, partial, poseStack, buffers, light);
    }

    private static void vertex(VertexConsumer vertices, Matrix4f matrix, double x, double y, double z) {
        // Every ribbon vertex gets the same colour 105, 98, 120 with alpha 90.
        vertices.m_252986_(matrix, (float) x, (float) y, (float) z).m_6122_(105, 98, 120, 90).m_5752_();
    }
}
