// Stand-in for Minecraft: the buffer is a java.nio.ByteBuffer.
package net.minecraft.network;

import java.nio.*;
import java.nio.charset.*;
import java.util.*;
import net.minecraft.core.*;

public class FriendlyByteBuf {
	private final ByteBuffer buf = ByteBuffer.allocate(1 << 16);
	/** Host: switches from writing to reading. */
	public FriendlyByteBuf flip() { buf.flip(); return this; }
	public FriendlyByteBuf writeBoolean(boolean value) { buf.put((byte) (value ? 1 : 0)); return this; }
	public boolean readBoolean() { return buf.get() != 0; }
	public FriendlyByteBuf writeVarInt(int value) {
		for (; (value & ~0x7F) != 0; value >>>= 7) buf.put((byte) (value & 0x7F | 0x80));
		buf.put((byte) value);
		return this;
	}
	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.get();
			value |= (b & 0x7F) << shift;
			if (b >= 0) return value;
		}
	}
	public FriendlyByteBuf writeUUID(UUID uuid) { buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()); return this; }
	public UUID readUUID() { return new UUID(buf.getLong(), buf.getLong()); }
	public FriendlyByteBuf writeUtf(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		buf.put(bytes);
		return this;
	}
	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		buf.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}
	public FriendlyByteBuf writeBlockPos(BlockPos pos) { buf.putLong(pos.asLong()); return this; }
	public BlockPos readBlockPos() { return BlockPos.of(buf.getLong()); }
}
