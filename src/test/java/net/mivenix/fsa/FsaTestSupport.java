/*
 * Helpers shared by the turret, client and screen tests. They build a new world per test and two
 * simple mob types for targeting. They also make stacks by fsa id, spawn turrets through their
 * eggs, arm and switch turrets on, fill SARA modules with cards, tick the world and count played
 * sounds. Most helpers act through Host the way a player would, for example holding an egg and
 * using it on a block.
 */
package net.mivenix.fsa;

import java.util.List;

import net.mivenix.fsa.entity.TurretEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import standin.Host;

/** A fresh stand-in world for each test, and the mobs and stacks the tests place in it. */
public class FsaTestSupport {
	/**
	 * One type in the monster category and one in the creature category, so targeting tests can
	 * tell monsters from animals.
	 */
	public static final EntityType<Zombie> ZOMBIE = EntityType.Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("zombie");
	public static final EntityType<Cow> COW = EntityType.Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9f, 1.4f).build("cow");

	public static class Zombie extends Monster {
		public Zombie(EntityType<Zombie> type, Level level) { super(type, level); }
	}

	public static class Cow extends Animal {
		public Cow(EntityType<Cow> type, Level level) { super(type, level); }
	}

	public static void newWorld() { Host.newWorld(); }

	public static ItemStack stack(String id, int count) { return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("fsa:" + id)), count); }

	/** Uses the turret's spawn egg on the ground block below (x, 0, z). */
	public static TurretEntity spawn(String turret, int x, int z) {
		Host.hold(stack(turret + "_spawn_egg", 1));
		Host.useItemOn(new BlockPos(x, -1, z));
		// Searches a 1-block box centred on (x, 0, z) and takes the last turret found. If the egg
		// spawned nothing there, get(-1) throws.
		List<TurretEntity> turrets = Host.serverLevel.getEntitiesOfClass(TurretEntity.class, AABB.ofSize(new BlockPos(x, 0, z).getCenter(), 1, 1, 1));
		return turrets.get(turrets.size() - 1);
	}

	/** A turret with a battery and 64 rounds, switched on (crouch + right-click). */
	public static TurretEntity armed(String turret, String ammo, int x, int z) {
		TurretEntity t = spawn(turret, x, z);
		// The battery goes into slot 14 and the ammo into slot 1, the first of the ammunition
		// slots 1 to 12.
		t.getInventory().setStackInSlot(14, stack("battery", 1));
		t.getInventory().setStackInSlot(1, stack(ammo, 64));
		crouchClick(t);
		return t;
	}

	public static void crouchClick(Entity e) {
		// Crouching is released after the click, so a later plain right-click opens the turret
		// screen instead of switching it.
		Host.crouch(true);
		Host.rightClick(e);
		Host.crouch(false);
	}

	public static <T extends Entity> T add(EntityType<T> type, double x, double y, double z) {
		T e = type.create(Host.serverLevel);
		e.setPos(x, y, z);
		Host.serverLevel.addFreshEntity(e);
		return e;
	}

	/** A SARA module with the given cards in its slots 0, 1, ...; null leaves a slot empty. */
	public static ItemStack module(String... cards) {
		ItemStack module = stack("sara_module", 1);
		IItemHandlerModifiable slots = (IItemHandlerModifiable) module.getCapability(Capabilities.ItemHandler.ITEM, null);
		// Cards fill consecutive slots from 0, so eight arguments reach the range slot 7. A null
		// argument leaves its slot empty.
		for (int i = 0; i < cards.length; i++)
			if (cards[i] != null) slots.setStackInSlot(i, stack(cards[i], 1));
		return module;
	}

	public static void ticks(int n) {
		for (int i = 0; i < n; i++) Host.tick();
	}

	/**
	 * Counts sounds whose full id string matches exactly, for example "fsa:metal_hit", in the
	 * level's recorded sounds.
	 */
	public static long played(Level level, String sound) { return level.sounds.stream().filter(s -> s.id().toString().equals(sound)).count(); }
}
