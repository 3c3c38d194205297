// Stand-in for Minecraft's NBT Tag: the nested values of a save (compounds and lists).
package net.minecraft.nbt;

public interface Tag {
	int TAG_COMPOUND = 10;

	Tag copy();
}
