// Stand-in for Minecraft's DataComponents: the two the mod keeps on stacks.
package net.minecraft.core.component;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;

public class DataComponents {
	public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data", CustomData::copyTag, tag -> CustomData.of((CompoundTag) tag));
	public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container", ItemContainerContents::save, ItemContainerContents::load);

	/**
	 * The game's class has no such lookup; unknown names throw here.
	 */
	public static DataComponentType<?> byName(String name) {
		return List.of(CUSTOM_DATA, CONTAINER).stream().filter(t -> t.name().equals(name)).findFirst().orElseThrow();
	}
}
