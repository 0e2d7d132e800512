// Stand-in for Minecraft.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
  public int rendered;
  /**
   * Counts states whose m_60795_ is false in rendered instead of drawing them.
   */
  public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) { if (!state.m_60795_()) rendered++; }
}
