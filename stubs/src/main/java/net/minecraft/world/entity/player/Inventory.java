// Stand-in for Minecraft's Inventory: 36 main slots, armour and the off hand (40).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int SLOT_OFFHAND = 40;
	public final Player player;
	public int selected;
	private final List<ItemStack> items;

	public Inventory(Player player, Inventory shareWith) {
		this.player = player;
		// This is one flat 41-slot list, shared outright with shareWith, while Minecraft keeps the
		// main, armour and off-hand lists apart.
		this.items = shareWith == null ? new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY)) : shareWith.items;
	}

	@Override
	public int getContainerSize() { return items.size(); }
	@Override
	public ItemStack getItem(int slot) { return items.get(slot); }
	@Override
	public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
}
