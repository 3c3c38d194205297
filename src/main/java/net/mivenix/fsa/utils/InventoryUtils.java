package net.mivenix.fsa.utils;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/*
Use this to interact with entity inventories. Usage:
// how many seeds are in this entity's inventory
before doing anything make sure to make an instance of this class:
InventoryUtils invHelp = new InventoryUtils();
then make your call:
int seeds = invHelp.getTotal(entity, Items.WHEAT_SEEDS);
if (seeds > 0) {
    invHelp.extract(entity, Items.WHEAT_SEEDS, 1);
    // consume a seed while e.g. planting it
}
 */

public class InventoryUtils {

	// Sums the count of the given item across slots 1 to 12 of the entity's item handler
	public int getTotal(Entity entity, Item item) {
		// Slot 0 and slots after 12 are never counted. A missing entity, a missing item, or an
		// entity without a modifiable handler gives 0.
		if (entity == null || item == null) return 0;
		int total = 0;

		if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable handler) {
			for (int i = 1; i <= 12; i++) {
				ItemStack stack = handler.getStackInSlot(i);
				if (!stack.isEmpty() && stack.getItem() == item) {
					total += stack.getCount();
				}
			}
		}
		return total;
	}

	// Same slots as above but for removal
	public void extract(Entity entity, Item item, int amount) {
		// Takes from the lowest slot first. Example: slot 2 holds 3 and slot 5 holds 4; extracting
		// 5 empties slot 2 and leaves 1 in slot 5. If fewer than amount exist, all of them are
		// removed and nothing reports the shortfall.
		if (entity == null || item == null || amount <= 0) return;

		if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable handler) {
			int toRemove = amount;

			for (int i = 1; i <= 12 && toRemove > 0; i++) {
				ItemStack stack = handler.getStackInSlot(i);

				if (!stack.isEmpty() && stack.getItem() == item) {
					int remove = Math.min(stack.getCount(), toRemove);
					stack.shrink(remove);
					toRemove -= remove;

					// Emptied slots are set to ItemStack.EMPTY through the handler.
					if (stack.isEmpty()) {
						handler.setStackInSlot(i, ItemStack.EMPTY);
					}
				}
			}
		}
	}

	/**
	 * Unlike getTotal, the slot is bounds-checked against getSlots, and slot 0 is allowed.
	 */
	public static boolean hasItemInSlot(Entity entity, int slot, Item item) {
		if (entity == null || item == null) return false;

		if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable handler) {
			if (slot < 0 || slot >= handler.getSlots()) return false;

			ItemStack stack = handler.getStackInSlot(slot);
			return !stack.isEmpty() && stack.getItem() == item;
		}

		return false;
	}

	public static boolean hasItemInSlot(Entity entity, int slot, String itemId) {
		if (entity == null || itemId == null) return false;

		// An id that fails to parse gives false rather than an exception.
		ResourceLocation id = ResourceLocation.tryParse(itemId);
		if (id == null) return false;

		Item targetItem = BuiltInRegistries.ITEM.get(id);
		if (targetItem == null) return false;

		return hasItemInSlot(entity, slot, targetItem);
	}

	@Nullable
	public static ItemStack getItemInSlot(Entity entity, int slot) {
		if (entity == null) return ItemStack.EMPTY;

		if (entity.getCapability(Capabilities.ItemHandler.ENTITY, null) instanceof IItemHandlerModifiable handler) {
			if (slot < 0 || slot >= handler.getSlots()) return ItemStack.EMPTY;

			return handler.getStackInSlot(slot);
		}

		return ItemStack.EMPTY;
	}
}
