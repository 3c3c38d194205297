/*
 * Maps the item's custom-data flag "discharged" to a number: 1 when true, 0 when it is false,
 * absent, or the stack has no custom data.
 */
package net.mivenix.fsa.procedures;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class BatteryStateProcedure {
	public static double execute(ItemStack itemstack) {
		return (itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)).copyTag().getBoolean("discharged") ? 1 : 0;
	}
}
