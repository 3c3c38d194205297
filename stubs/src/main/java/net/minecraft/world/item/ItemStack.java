// Stand-in for Minecraft's ItemStack: an item, a count and data components, saved to NBT.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new HashMap<>()); }

	private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = components;
	}

	public boolean isEmpty() { return item == Items.AIR || count <= 0; }
	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public void shrink(int amount) { count -= amount; }
	/**
	 * This reads the item's default only, while Minecraft reads the stack's max-stack-size
	 * component, which can differ.
	 */
	public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
	public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, new HashMap<>(components)); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

	public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
		T value = get(type);
		return value == null ? fallback : value;
	}

	public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

	public <T, C> T getCapability(ItemCapability<T, C> capability, C context) { return isEmpty() ? null : capability.getCapability(this, context); }

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}

	public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

	@SuppressWarnings({"unchecked", "rawtypes"})
	public Tag save(HolderLookup.Provider registries) {
		// Empty stacks are written too, while Minecraft throws on saving an empty stack, and
		// components go under their type name rather than as a patch against the item's defaults.
		CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		components.forEach((type, value) -> saved.put(type.name(), (Tag) ((DataComponentType) type).encoder().apply(value)));
		tag.put("components", saved);
		return tag;
	}

	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		Item item = tag.getString("id").isEmpty() ? null : BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
		if (item == null) return EMPTY;
		ItemStack stack = new ItemStack(item, tag.getInt("count"));
		CompoundTag saved = tag.getCompound("components");
		for (String name : saved.getAllKeys()) {
			DataComponentType<?> type = DataComponents.byName(name);
			stack.components.put(type, type.decoder().apply(saved.get(name)));
		}
		return stack;
	}

	@Override
	public String toString() { return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()); }
}
