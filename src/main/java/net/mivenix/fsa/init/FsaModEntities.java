/*
 * Declares the mod's entity types in a deferred register: four turrets sized 0.6 by 1.8 in the
 * MONSTER category, and two bullets sized 0.5 by 0.5 in MISC. On the mod bus it gives each turret
 * type its attributes and exposes its inventory as an item handler. The bullets get neither. Both
 * handlers call get() on the holders, which works because these events run after registration.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.entity.AC25Entity;
import net.mivenix.fsa.entity.AC26Entity;
import net.mivenix.fsa.entity.AMG26Entity;
import net.mivenix.fsa.entity.ATC24Entity;
import net.mivenix.fsa.entity.Bullet01Entity;
import net.mivenix.fsa.entity.Bullet02Entity;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class FsaModEntities {
	/**
	 * FsaMod registers this on the mod bus. Without that the holders below never resolve, and
	 * get() fails.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "fsa");
	public static final DeferredHolder<EntityType<?>, EntityType<AMG26Entity>> AMG_26 = register("amg_26", EntityType.Builder.<AMG26Entity>of(AMG26Entity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<Bullet01Entity>> BULLET_01 = register("bullet_01", EntityType.Builder.<Bullet01Entity>of(Bullet01Entity::new, MobCategory.MISC).sized(0.5f, 0.5f));
	public static final DeferredHolder<EntityType<?>, EntityType<AC25Entity>> AC_25 = register("ac_25", EntityType.Builder.<AC25Entity>of(AC25Entity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<AC26Entity>> AC_26 = register("ac_26", EntityType.Builder.<AC26Entity>of(AC26Entity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ATC24Entity>> ATC_24 = register("atc_24", EntityType.Builder.<ATC24Entity>of(ATC24Entity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<Bullet02Entity>> BULLET_02 = register("bullet_02", EntityType.Builder.<Bullet02Entity>of(Bullet02Entity::new, MobCategory.MISC).sized(0.5f, 0.5f));

	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		// The supplier builds the type only when the registry fires, using the registry name as
		// its id.
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// Every living entity type needs attributes registered here, or it can't be created. The
		// turrets take theirs from createAttributes.
		event.put(AMG_26.get(), AMG26Entity.createAttributes().build());
		event.put(AC_25.get(), AC25Entity.createAttributes().build());
		event.put(AC_26.get(), AC26Entity.createAttributes().build());
		event.put(ATC_24.get(), ATC24Entity.createAttributes().build());
	}

	/**
	 * The turret inventory is the entity item handler that InventoryUtils reads.
	 */
	@SubscribeEvent
	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The context argument is ignored, so every query gets the same inventory object from the
		// turret.
		event.registerEntity(Capabilities.ItemHandler.ENTITY, AMG_26.get(), (turret, context) -> turret.getInventory());
		event.registerEntity(Capabilities.ItemHandler.ENTITY, AC_25.get(), (turret, context) -> turret.getInventory());
		event.registerEntity(Capabilities.ItemHandler.ENTITY, AC_26.get(), (turret, context) -> turret.getInventory());
		event.registerEntity(Capabilities.ItemHandler.ENTITY, ATC_24.get(), (turret, context) -> turret.getInventory());
	}
}
