// Stand-in for Minecraft, over a java.nio.ByteBuffer.
package net.minecraft.network;

import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
	private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);
	public FriendlyByteBuf flip() { buf.flip(); return this; }
	public void writeBoolean(boolean value) { buf.put((byte) (value ? 1 : 0)); }
	public boolean readBoolean() { return buf.get() != 0; }
	/**
	 * Writes a fixed four bytes here; Minecraft writes a variable-length int of one to five bytes.
	 */
	public void writeVarInt(int value) { buf.putInt(value); }
	public int readVarInt() { return buf.getInt(); }
	public void writeUUID(UUID uuid) { buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()); }
	public UUID readUUID() { return new UUID(buf.getLong(), buf.getLong()); }
	public void writeUtf(String s) { byte[] bytes = s.getBytes(StandardCharsets.UTF_8); buf.putInt(bytes.length).put(bytes); }
	public String readUtf() { byte[] bytes = new byte[readVarInt()]; buf.get(bytes); return new String(bytes, StandardCharsets.UTF_8); }
	public void writeBlockPos(BlockPos pos) { buf.putLong(pos.asLong()); }
	public BlockPos readBlockPos() { return BlockPos.of(buf.getLong()); }
}
