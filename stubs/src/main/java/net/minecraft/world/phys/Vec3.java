// Stand-in for Minecraft.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
	public Vec3 reverse() { return new Vec3(-x, -y, -z); }
}
