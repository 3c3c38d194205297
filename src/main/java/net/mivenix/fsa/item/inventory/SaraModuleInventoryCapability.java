package net.mivenix.fsa.item.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ComponentItemHandler;

/**
 * The module's 8 slots: 0 to 5 target types, 6 distance mode, 7 range band. They are kept in the
 * stack's container component, so a new wrapper made for each query sees what the last one set.
 */
public class SaraModuleInventoryCapability extends ComponentItemHandler {
	public SaraModuleInventoryCapability(ItemStack parent) {
		super(parent, DataComponents.CONTAINER, 8);
	}
}
