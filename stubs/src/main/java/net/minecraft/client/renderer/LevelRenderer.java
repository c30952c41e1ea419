// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.*;

public class LevelRenderer {
	public static final List<AABB> BOXES = new ArrayList<>();
	public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
		// Records the box instead of drawing it.
		BOXES.add(box);
	}
}
