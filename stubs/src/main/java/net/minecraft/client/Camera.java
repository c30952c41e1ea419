// Stand-in for Minecraft: the camera stands at the origin.
package net.minecraft.client;

import net.minecraft.world.phys.*;

public class Camera {
	public Vec3 getPosition() { return new Vec3(0, 0, 0); }
}
