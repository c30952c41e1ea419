// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public record BlockPos(int getX, int getY, int getZ) {
	public static final StreamCodec<FriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(FriendlyByteBuf::writeBlockPos, FriendlyByteBuf::readBlockPos);
	public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
	public boolean closerThan(BlockPos o, double distance) {
		double dx = getX - o.getX, dy = getY - o.getY, dz = getZ - o.getZ;
		return dx * dx + dy * dy + dz * dz < distance * distance;
	}
	public long asLong() { return ((long) getX & 0x3FFFFFF) << 38 | ((long) getZ & 0x3FFFFFF) << 12 | getY & 0xFFF; }
	public static BlockPos of(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
}
