// Stand-in for Minecraft's ItemContainerContents: an immutable list of stacks kept on a stack.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
	private final List<ItemStack> items;

	private ItemContainerContents(List<ItemStack> items) { this.items = items; }

	/** Trailing empty slots are not kept. */
	public static ItemContainerContents fromItems(List<ItemStack> items) {
		int size = items.size();
		while (size > 0 && items.get(size - 1).isEmpty()) size--;
		return new ItemContainerContents(items.subList(0, size).stream().map(ItemStack::copy).toList());
	}

	public int getSlots() { return items.size(); }

	public ItemStack getStackInSlot(int slot) { return slot < items.size() ? items.get(slot).copy() : ItemStack.EMPTY; }

	public Tag save() {
		ListTag list = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEmpty()) continue;
			CompoundTag tag = (CompoundTag) items.get(i).save(RegistryAccess.EMPTY);
			// The slot sits beside the stack's own fields, where Minecraft nests the stack under
			// an item key.
			tag.putInt("slot", i);
			list.add(tag);
		}
		return list;
	}

	public static ItemContainerContents load(Tag tag) {
		List<ItemStack> stacks = new ArrayList<>();
		for (Tag t : (ListTag) tag) {
			int slot = ((CompoundTag) t).getInt("slot");
			while (stacks.size() <= slot) stacks.add(ItemStack.EMPTY);
			stacks.set(slot, ItemStack.parseOptional(RegistryAccess.EMPTY, (CompoundTag) t));
		}
		return new ItemContainerContents(stacks);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemContainerContents c) || c.items.size() != items.size()) return false;
		for (int i = 0; i < items.size(); i++)
			if (!ItemStack.matches(items.get(i), c.items.get(i))) return false;
		return true;
	}

	@Override
	public int hashCode() { return items.size(); }
}
