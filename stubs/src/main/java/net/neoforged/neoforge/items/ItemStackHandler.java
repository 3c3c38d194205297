// Stand-in for NeoForge's ItemStackHandler: live stacks in slots, saved as an "Items" list.
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
	protected final List<ItemStack> stacks;

	public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

	@Override
	public int getSlots() { return stacks.size(); }
	@Override
	public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
	@Override
	public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }

	public CompoundTag serializeNBT(HolderLookup.Provider provider) {
		ListTag items = new ListTag();
		for (int i = 0; i < stacks.size(); i++) {
			if (stacks.get(i).isEmpty()) continue;
			CompoundTag item = (CompoundTag) stacks.get(i).save(provider);
			item.putInt("Slot", i);
			items.add(item);
		}
		CompoundTag nbt = new CompoundTag();
		// NeoForge also writes a Size entry; this stub does not.
		nbt.put("Items", items);
		return nbt;
	}

	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
		Collections.fill(stacks, ItemStack.EMPTY);
		for (Tag t : nbt.getList("Items", Tag.TAG_COMPOUND)) {
			CompoundTag item = (CompoundTag) t;
			// An out-of-range Slot throws here; NeoForge skips it.
			stacks.set(item.getInt("Slot"), ItemStack.parseOptional(provider, item));
		}
	}
}
