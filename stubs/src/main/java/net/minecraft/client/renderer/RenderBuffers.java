// Stand-in for Minecraft; BufferSource stands in for MultiBufferSource.BufferSource.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

public class RenderBuffers {
	public BufferSource bufferSource() { return new BufferSource(); }
	public static class BufferSource {
		public VertexConsumer getBuffer(RenderType type) { return new VertexConsumer() {}; }
	}
}
