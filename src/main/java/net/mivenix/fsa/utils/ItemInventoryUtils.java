package net.mivenix.fsa.utils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Utilities for querying item handler slots stored on an {@link net.minecraft.world.item.ItemStack}
 * <br>
 * Inventories are read through the NeoForge {@link net.neoforged.neoforge.items.IItemHandler} item capability.
 */
public class ItemInventoryUtils {
	/**
	 * Checks whether the backing item-handler inventory of {@code bagStack} contains a particular item id in a specific slot index.
	 * <br>
	 * The lookup is performed by:
	 * <ol>
	 *     <li>Parsing {@code itemId} into a {@link ResourceLocation}.</li>
	 *     <li>Fetching the {@link IItemHandler} capability from {@code bagStack}.</li>
	 *     <li>Reading slot {@code slotIndex} and comparing its item registry key to the parsed location.</li>
	 * </ol>
	 *
	 * @param bagStack the stack that holds (or represents) the inventory (e.g. a bag-like item)
	 * @param slotIndex the inventory slot to inspect (expected to match {@link IItemHandler#getSlots()} semantics)
	 * @param itemId the item id to compare against, expected in {@code namespace:path} form
	 * @return {@code true} if {@code bagStack} has an item-handler capability, the slot is in range, the slot is not empty,
	 * and the item registry key matches {@code itemId}; {@code false} otherwise
	 */
	public static boolean isItemInSlot(ItemStack bagStack, int slotIndex, String itemId) {
		// Cheap checks run before the capability lookup. An unparsable itemId gives false.
		if (bagStack.isEmpty()) return false;

		ResourceLocation targetId = ResourceLocation.tryParse(itemId);
		if (targetId == null) return false;

		IItemHandler inv = bagStack.getCapability(Capabilities.ItemHandler.ITEM, null);
		if (inv == null) return false;

		// An index outside 0 to getSlots()-1 gives false instead of reaching the handler.
		if (slotIndex < 0 || slotIndex >= inv.getSlots()) return false;

		ItemStack inSlot = inv.getStackInSlot(slotIndex);
		if (inSlot.isEmpty()) return false;

		// Only the item type is compared, so stack count and components do not affect the result.
		return targetId.equals(BuiltInRegistries.ITEM.getKey(inSlot.getItem()));
	}

	/**
	 * Returns ItemStack.EMPTY for a null or empty bag, a stack without a handler, or an
	 * out-of-range slot.
	 */
	public static ItemStack getItemInSlot(ItemStack bagStack, int slotIndex) {
		if (bagStack == null || bagStack.isEmpty()) return ItemStack.EMPTY;

		IItemHandler inv = bagStack.getCapability(Capabilities.ItemHandler.ITEM, null);
		if (inv == null) return ItemStack.EMPTY; // no item-handler capability on this stack

		if (slotIndex < 0 || slotIndex >= inv.getSlots()) return ItemStack.EMPTY;

		return inv.getStackInSlot(slotIndex).copy(); // copy so callers don't alias the live stack
	}
}
