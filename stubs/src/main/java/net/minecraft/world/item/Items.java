// Stand-in for Minecraft's Items: only the empty stack's air.
package net.minecraft.world.item;

public class Items {
	public static final Item AIR = new Item(new Item.Properties());
}
