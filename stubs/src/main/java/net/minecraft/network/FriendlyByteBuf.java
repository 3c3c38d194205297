// Stand-in for Minecraft's FriendlyByteBuf: typed reads and writes over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) { this.source = source; }

	public void writeInt(int v) { source.writeInt(v); }
	public int readInt() { return source.readInt(); }
	public void writeFloat(float v) { source.writeFloat(v); }
	public float readFloat() { return source.readFloat(); }
	public void writeDouble(double v) { source.writeDouble(v); }
	public double readDouble() { return source.readDouble(); }
	public void writeByte(int v) { source.writeByte(v); }
	public byte readByte() { return source.readByte(); }

	public void writeVarInt(int v) {
		while ((v & -128) != 0) {
			source.writeByte(v & 127 | 128);
			v >>>= 7;
		}
		source.writeByte(v);
	}

	/**
	 * No length limit here; the game throws once a VarInt runs past five bytes.
	 */
	public int readVarInt() {
		int v = 0, shift = 0;
		byte b;
		do {
			b = source.readByte();
			v |= (b & 127) << shift;
			shift += 7;
		} while ((b & 128) != 0);
		return v;
	}

	public void writeUtf(String s) {
		if (s.length() > 32767) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max 32767)");
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		source.writeBytes(bytes);
	}

	/**
	 * Length is unchecked here; the game rejects strings over 32767 characters.
	 */
	public String readUtf() {
		byte[] bytes = new byte[readVarInt()];
		source.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void writeResourceLocation(ResourceLocation id) { writeUtf(id.toString()); }
	public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
	public void writeEnum(Enum<?> v) { writeVarInt(v.ordinal()); }
	public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

	public void writeBlockPos(BlockPos pos) {
		writeInt(pos.getX());
		writeInt(pos.getY());
		writeInt(pos.getZ());
	}

	public BlockPos readBlockPos() { return new BlockPos(readInt(), readInt(), readInt()); }
}
