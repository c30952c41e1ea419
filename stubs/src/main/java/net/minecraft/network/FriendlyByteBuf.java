// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
	private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);
	public FriendlyByteBuf flip() { buf.flip(); return this; }
	public FriendlyByteBuf writeBoolean(boolean value) { buf.put((byte) (value ? 1 : 0)); return this; }
	public boolean readBoolean() { return buf.get() != 0; }
	public FriendlyByteBuf writeVarInt(int value) { buf.putInt(value); return this; }
	public int readVarInt() { return buf.getInt(); }
	public FriendlyByteBuf writeUUID(UUID uuid) { buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()); return this; }
	public UUID readUUID() { return new UUID(buf.getLong(), buf.getLong()); }
	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length).buf.put(bytes);
		return this;
	}
	public String readUtf() { byte[] bytes = new byte[readVarInt()]; buf.get(bytes); return new String(bytes, StandardCharsets.UTF_8); }
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { buf.putLong(pos.asLong()); return this; }
	public BlockPos readBlockPos() { return BlockPos.of(buf.getLong()); }
}
