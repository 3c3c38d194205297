/*
 * Declares every item the mod adds as a lazily created registry entry under the fsa namespace,
 * then hooks two mod-bus events that depend on those entries. Each supplier runs once when the
 * item registry is populated, and get() returns that instance from then on. registerCapabilities
 * gives sara_module stacks an item-handler inventory. The client-only nested handler adds a model
 * property to the battery that reads its state through BatteryStateProcedure.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.item.Ammo1Item;
import net.mivenix.fsa.item.Ammo2Item;
import net.mivenix.fsa.item.Ammo3Item;
import net.mivenix.fsa.item.Ammo4Item;
import net.mivenix.fsa.item.AmmoBoxItem;
import net.mivenix.fsa.item.BatteryItem;
import net.mivenix.fsa.item.DistanceFarthestItem;
import net.mivenix.fsa.item.DistanceNearestItem;
import net.mivenix.fsa.item.EmptyChipItem;
import net.mivenix.fsa.item.FiringCoreItem;
import net.mivenix.fsa.item.GunBarrelItem;
import net.mivenix.fsa.item.GunBox1Item;
import net.mivenix.fsa.item.GunBox2Item;
import net.mivenix.fsa.item.GunBox3Item;
import net.mivenix.fsa.item.GunBox4Item;
import net.mivenix.fsa.item.RangeCloseItem;
import net.mivenix.fsa.item.RangeFullItem;
import net.mivenix.fsa.item.RangeHalfMaxItem;
import net.mivenix.fsa.item.RangeNearMaxItem;
import net.mivenix.fsa.item.SaraModuleItem;
import net.mivenix.fsa.item.TargetAnimalsItem;
import net.mivenix.fsa.item.TargetMonstersItem;
import net.mivenix.fsa.item.TargetPlayersItem;
import net.mivenix.fsa.item.TracerItem;
import net.mivenix.fsa.item.TurretBookItem;
import net.mivenix.fsa.item.UpgradeModule1Item;
import net.mivenix.fsa.item.WrenchItem;
import net.mivenix.fsa.item.inventory.SaraModuleInventoryCapability;
import net.mivenix.fsa.procedures.BatteryStateProcedure;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class FsaModItems {
	/**
	 * Entries below become live only once this register is attached to the mod event bus; calling
	 * get() on one before the item registry event has run throws.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("fsa");
	/**
	 * Spawn eggs take the entity holder itself rather than its value, so the entity type is looked
	 * up lazily and may be registered after the items. The two -1 arguments are the egg's base and
	 * spot colours.
	 */
	public static final DeferredItem<Item> AMG_26_SPAWN_EGG = REGISTRY.register("amg_26_spawn_egg", () -> new DeferredSpawnEggItem(FsaModEntities.AMG_26, -1, -1, new Item.Properties()));
	/**
	 * Each constructor reference is the supplier, so exactly one instance per item is made at
	 * registration, with whatever properties that class sets.
	 */
	public static final DeferredItem<Item> TRACER = REGISTRY.register("tracer", TracerItem::new);
	public static final DeferredItem<Item> AMMO_1 = REGISTRY.register("ammo_1", Ammo1Item::new);
	public static final DeferredItem<Item> TARGET_ANIMALS = REGISTRY.register("target_animals", TargetAnimalsItem::new);
	public static final DeferredItem<Item> TARGET_PLAYERS = REGISTRY.register("target_players", TargetPlayersItem::new);
	public static final DeferredItem<Item> TARGET_MONSTERS = REGISTRY.register("target_monsters", TargetMonstersItem::new);
	public static final DeferredItem<Item> DISTANCE_NEAREST = REGISTRY.register("distance_nearest", DistanceNearestItem::new);
	public static final DeferredItem<Item> DISTANCE_FARTHEST = REGISTRY.register("distance_farthest", DistanceFarthestItem::new);
	public static final DeferredItem<Item> RANGE_FULL = REGISTRY.register("range_full", RangeFullItem::new);
	public static final DeferredItem<Item> RANGE_HALF_MAX = REGISTRY.register("range_half_max", RangeHalfMaxItem::new);
	public static final DeferredItem<Item> RANGE_NEAR_MAX = REGISTRY.register("range_near_max", RangeNearMaxItem::new);
	public static final DeferredItem<Item> RANGE_CLOSE = REGISTRY.register("range_close", RangeCloseItem::new);
	public static final DeferredItem<Item> SARA_MODULE = REGISTRY.register("sara_module", SaraModuleItem::new);
	public static final DeferredItem<Item> UPGRADE_MODULE_1 = REGISTRY.register("upgrade_module_1", UpgradeModule1Item::new);
	public static final DeferredItem<Item> BATTERY = REGISTRY.register("battery", BatteryItem::new);
	public static final DeferredItem<Item> AMMO_BOX = REGISTRY.register("ammo_box", AmmoBoxItem::new);
	public static final DeferredItem<Item> FIRING_CORE = REGISTRY.register("firing_core", FiringCoreItem::new);
	public static final DeferredItem<Item> GUN_BARREL = REGISTRY.register("gun_barrel", GunBarrelItem::new);
	public static final DeferredItem<Item> GUN_BOX_1 = REGISTRY.register("gun_box_1", GunBox1Item::new);
	public static final DeferredItem<Item> EMPTY_CHIP = REGISTRY.register("empty_chip", EmptyChipItem::new);
	public static final DeferredItem<Item> WRENCH = REGISTRY.register("wrench", WrenchItem::new);
	public static final DeferredItem<Item> AC_25_SPAWN_EGG = REGISTRY.register("ac_25_spawn_egg", () -> new DeferredSpawnEggItem(FsaModEntities.AC_25, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> AMMO_2 = REGISTRY.register("ammo_2", Ammo2Item::new);
	public static final DeferredItem<Item> AC_26_SPAWN_EGG = REGISTRY.register("ac_26_spawn_egg", () -> new DeferredSpawnEggItem(FsaModEntities.AC_26, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> ATC_24_SPAWN_EGG = REGISTRY.register("atc_24_spawn_egg", () -> new DeferredSpawnEggItem(FsaModEntities.ATC_24, -1, -1, new Item.Properties()));
	public static final DeferredItem<Item> AMMO_3 = REGISTRY.register("ammo_3", Ammo3Item::new);
	public static final DeferredItem<Item> AMMO_4 = REGISTRY.register("ammo_4", Ammo4Item::new);
	public static final DeferredItem<Item> GUN_BOX_2 = REGISTRY.register("gun_box_2", GunBox2Item::new);
	public static final DeferredItem<Item> GUN_BOX_3 = REGISTRY.register("gun_box_3", GunBox3Item::new);
	public static final DeferredItem<Item> GUN_BOX_4 = REGISTRY.register("gun_box_4", GunBox4Item::new);
	public static final DeferredItem<Item> TURRET_BOOK = REGISTRY.register("turret_book", TurretBookItem::new);

	/**
	 * By the time this runs, registries are filled, so SARA_MODULE.get() already resolves. The
	 * lambda runs on each item-handler lookup for a sara_module stack and builds a new
	 * SaraModuleInventoryCapability around that stack, ignoring the context. No other item here
	 * gets a handler.
	 */
	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		event.registerItem(Capabilities.ItemHandler.ITEM, (itemStack, context) -> new SaraModuleInventoryCapability(itemStack), SARA_MODULE.get());
	}

	/**
	 * Kept in its own client-dist subscriber so that ItemProperties, a client class, is only
	 * loaded on the physical client.
	 */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ItemsClientSideHandler {
		@SubscribeEvent
		@OnlyIn(Dist.CLIENT)
		public static void clientLoad(FMLClientSetupEvent event) {
			// Client setup handlers can run in parallel across mods, so the property registration
			// is queued onto the main thread rather than done directly.
			event.enqueueWork(() -> {
				// Each time a battery stack is drawn, this function converts
				// BatteryStateProcedure's result to float as fsa:battery_charged, which the item
				// model's overrides can switch on. The level, entity and seed arguments are
				// unused.
				ItemProperties.register(BATTERY.get(), ResourceLocation.parse("fsa:battery_charged"), (itemStackToRender, clientWorld, entity, itemEntityId) -> (float) BatteryStateProcedure.execute(itemStackToRender));
			});
		}
	}
}
