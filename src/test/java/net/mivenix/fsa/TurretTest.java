/*
 * Server-side tests of the turret entity, each built on FsaTestSupport's helpers and then ticked.
 * They cover spawning from each egg, aiming and firing with ammunition counts, the two-round
 * volley and the shell turret, and targeting by SARA cards and range. They also cover battery
 * charge and drain, the SARA voice lines, the upgrade module, effect filtering, save and load,
 * bullet hits and the AMG26 AI procedure. Assertions read the turret's synced entity data, its
 * 15-slot inventory, CURRENT_TARGET and the sounds recorded on the server level.
 */
package net.mivenix.fsa;

import static net.mivenix.fsa.FsaTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mivenix.fsa.client.ClientHandler;
import net.mivenix.fsa.entity.AC25Entity;
import net.mivenix.fsa.entity.AC26Entity;
import net.mivenix.fsa.entity.AMG26Entity;
import net.mivenix.fsa.entity.ATC24Entity;
import net.mivenix.fsa.entity.Bullet01Entity;
import net.mivenix.fsa.entity.Bullet02Entity;
import net.mivenix.fsa.entity.TurretEntity;
import net.mivenix.fsa.init.FsaModEntities;
import net.mivenix.fsa.network.ShellParticleMessage;
import net.mivenix.fsa.procedures.AMG26AIProcedure;
import net.mivenix.fsa.procedures.BatteryStateProcedure;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class TurretTest {
	@BeforeEach
	void world() {
		newWorld();
	}

	@Test
	void eachSpawnEggSpawnsItsTurretWithAnEmptyInventory() {
		// Map.of has no fixed iteration order, so every turret gets its own spot 4 blocks apart
		// whichever order the entries come in.
		Map<String, Class<?>> turrets = Map.of("amg_26", AMG26Entity.class, "ac_25", AC25Entity.class, "ac_26", AC26Entity.class, "atc_24", ATC24Entity.class);
		int x = 10;
		for (var e : turrets.entrySet()) {
			// x += 4 is applied before the call, so the first turret stands at x 14.
			TurretEntity t = spawn(e.getKey(), x += 4, 0);
			assertInstanceOf(e.getValue(), t);
			assertEquals(40, t.getMaxHealth());
			assertEquals(40, t.getHealth());
			assertEquals(15, t.getInventory().getSlots());
			for (int i = 0; i < 15; i++) assertTrue(t.getInventory().getStackInSlot(i).isEmpty());
			assertTrue(Host.serverPlayer.getMainHandItem().isEmpty(), "the egg is used up");
		}
	}

	@Test
	void anArmedTurretTurnsToAMonsterShootsItAndKeepsCount() {
		TurretEntity t = armed("amg_26", "ammo_1", 10, 0);
		Zombie zombie = add(ZOMBIE, 13.5, 0, 8.5);
		float health = zombie.getHealth();
		// Between ticks, any drop in health must be exactly 5, one hit; ticks with no hit are
		// allowed.
		for (int i = 0; i < 12; i++) {
			Host.tick();
			if (zombie.getHealth() != health) assertEquals(5, health - zombie.getHealth(), 0.001);
			health = zombie.getHealth();
		}
		assertTrue(zombie.getHealth() < 20);
		assertTrue(t.getYRot() < -15, "turned toward +x: " + t.getYRot());
		long shots = played(Host.serverLevel, "fsa:mg15_shoot");
		assertTrue(shots >= 2);
		// Ammo, shoot sounds and casing messages must agree: for example, 4 shots leave 60 of the
		// 64 rounds and send 4 casings.
		assertEquals(64 - shots, t.getInventory().getStackInSlot(1).getCount());
		assertEquals(shots, Host.TO_CLIENT.stream().filter(p -> p instanceof ShellParticleMessage).count());
		assertTrue(zombie.getZ() > 8.5, "pushed back by the bullets' knockback");
	}

	@Test
	void ac26FiresTwoRoundsAVolley() {
		TurretEntity t = armed("ac_26", "ammo_3", 10, 0);
		add(ZOMBIE, 10.5, 0, 8.5);
		ticks(4);
		// Over 4 ticks, two rounds are used (64 down to 62), with two shoot sounds and four casing
		// messages, twice as many casings as rounds.
		assertEquals(62, t.getInventory().getStackInSlot(1).getCount());
		assertEquals(2, played(Host.serverLevel, "fsa:ac26_shoot"));
		assertEquals(4, Host.TO_CLIENT.stream().filter(p -> p instanceof ShellParticleMessage).count());
	}

	@Test
	void atc24FiresAShellAndTriggersItsFireAnimation() {
		TurretEntity t = armed("atc_24", "ammo_4", 10, 0);
		add(ZOMBIE, 10.5, 0, 12.5);
		ticks(4);
		// Exactly one Bullet02Entity shell within 20 blocks. No casing messages are sent, unlike
		// the machine guns.
		assertEquals(1, Host.serverLevel.getEntitiesOfClass(Bullet02Entity.class, t.getBoundingBox().inflate(20)).size());
		assertEquals(1, played(Host.serverLevel, "fsa:atc24_shoot"));
		assertTrue(Host.TO_CLIENT.isEmpty(), "no casings from SINGLE_AT");
		Host.renderer(t).render(t, 0, 0, null, null, 0);
		assertEquals(TurretEntity.SHOOT_ANIM, t.getAnimatableInstanceCache().getManagerForId(t.getId()).getAnimationControllers().get("shoot_controller").getCurrentRawAnimation());
	}

	@Test
	void ammoIsCountedInSlots1To12OnlyAndWithoutItTheTargetIsDropped() {
		TurretEntity t = armed("amg_26", "ammo_1", 10, 0);
		t.getInventory().setStackInSlot(1, ItemStack.EMPTY);
		t.getInventory().setStackInSlot(0, stack("ammo_1", 5));
		t.getInventory().setStackInSlot(13, stack("ammo_1", 5));
		// Stacks in slot 0 and slot 13 are not counted as ammo; slots 1 to 12 are, so 3 rounds in
		// slot 12 give 3.
		assertEquals(0, t.getAmmo(t));
		t.getInventory().setStackInSlot(12, stack("ammo_1", 3));
		assertEquals(3, t.getAmmo(t));
		t.getInventory().setStackInSlot(12, ItemStack.EMPTY);
		add(ZOMBIE, 10.5, 0, 6.5);
		// With no ammunition, the turret holds no target and fires nothing over 5 ticks.
		ticks(5);
		assertNull(t.CURRENT_TARGET);
		assertEquals(0, played(Host.serverLevel, "fsa:mg15_shoot"));
	}

	@Test
	void saraModuleCardsChooseTargetTypesDistanceModeAndRangeBand() {
		TurretEntity t = spawn("amg_26", 10, 0);
		t.getInventory().setStackInSlot(14, stack("battery", 1));
		t.getInventory().setStackInSlot(1, stack("ammo_1", 64));
		Zombie near = add(ZOMBIE, 10.5, 0, 4.5), far = add(ZOMBIE, 10.5, 0, 12.5);
		Cow cow = add(COW, 14.5, 0, 2.5);
		record Case(ItemStack module, Object expected) {}
		// With no module the turret takes the near zombie, with the animals card the cow, and with
		// the players card the player. The farthest card alone picks the far zombie. Monsters with
		// farthest and close gives the near zombie, since the close band leaves only that one.
		// half_max alone finds nothing.
		for (Case c : List.of(new Case(ItemStack.EMPTY, near), new Case(module("target_animals"), cow), new Case(module("target_players"), Host.serverPlayer), new Case(module(null, null, null, null, null, null, "distance_farthest"), far),
				new Case(module("target_monsters", null, null, null, null, null, "distance_farthest", "range_close"), near), new Case(module(null, null, null, null, null, null, null, "range_half_max"), null))) {
			// Each case switches the turret off, clears its target and ticks once with the new
			// module in. It then switches on and ticks again, and only that second tick chooses
			// the target checked below.
			t.getEntityData().set(TurretEntity.IS_ON, false);
			t.CURRENT_TARGET = null;
			t.getInventory().setStackInSlot(0, c.module());
			ticks(1);
			t.getEntityData().set(TurretEntity.IS_ON, true);
			ticks(1);
			assertSame(c.expected(), t.CURRENT_TARGET, String.valueOf(c.module()));
		}
	}

	@Test
	void aTargetIsFoundUpToFullRangeAndDroppedOnceOutOfRangeOrSight() {
		TurretEntity t = armed("amg_26", "ammo_1", 10, 0);
		Zombie far = add(ZOMBIE, 10.5, 0, 24.5);
		ticks(1);
		assertSame(far, t.CURRENT_TARGET, "24 blocks away, within the range of 32");
		Zombie near = add(ZOMBIE, 10.5, 0, 8.5);
		// At z 44.5 the far zombie is about 44 blocks away, outside the range of 32, so the next
		// ticks switch to the near one.
		far.setPos(10.5, 0, 44.5);
		ticks(2);
		assertSame(near, t.CURRENT_TARGET);
		// At y -3 the zombie is below ground. Calling turretTick directly drops it for lost sight
		// without waiting for a world tick.
		near.setPos(10.5, -3, 8.5);
		t.turretTick(Host.serverLevel, t.getX(), t.getY(), t.getZ(), t);
		assertNull(t.CURRENT_TARGET, "out of sight below the ground");
	}

	@Test
	void batteryChargesOnceDrainsAndSwitchesTheTurretOffThenSaraRefusesToSwitchOn() {
		TurretEntity t = spawn("amg_26", 10, 0);
		ItemStack battery = stack("battery", 1);
		t.getInventory().setStackInSlot(14, battery);
		t.getInventory().setStackInSlot(0, module());
		ticks(1);
		crouchClick(t);
		assertEquals(1, played(Host.serverLevel, "fsa:sara_system_online"));
		ticks(10);
		// Ten ticks take the charge to 99.9, about 0.01 per tick.
		assertEquals(99.9f, t.getEntityData().get(TurretEntity.BATTERY), 0.001);
		assertEquals(1, BatteryStateProcedure.execute(battery));
		// 0.005 is below one tick's drain, so within 2 ticks the charge hits 0, the turret
		// switches off and the low battery line plays.
		t.getEntityData().set(TurretEntity.BATTERY, 0.005f);
		ticks(2);
		assertFalse(t.getEntityData().get(TurretEntity.IS_ON));
		assertEquals(0, t.getEntityData().get(TurretEntity.BATTERY));
		assertEquals(1, played(Host.serverLevel, "fsa:sara_low_battery"));
		// Switching on again with the used battery is refused with a second low battery line, and
		// the click opens no menu.
		crouchClick(t);
		assertFalse(t.getEntityData().get(TurretEntity.IS_ON), "the used battery gives no charge");
		assertEquals(2, played(Host.serverLevel, "fsa:sara_low_battery"));
		assertNull(Host.serverPlayer.containerMenu, "the refused click is canceled");
		// Without the module the battery is not checked, so the next crouch-clicks switch the
		// turret on and then off again.
		t.getInventory().setStackInSlot(0, ItemStack.EMPTY);
		ticks(1);
		crouchClick(t);
		assertTrue(t.getEntityData().get(TurretEntity.IS_ON), "without SARA the battery is not checked");
		crouchClick(t);
		assertFalse(t.getEntityData().get(TurretEntity.IS_ON));
	}

	@Test
	void saraSpeaksItsLinesOnlyWithTheModule() {
		List<TurretEntity> turrets = new ArrayList<>();
		// Forty turrets in five rows of eight from x 20, so a chance-based line is very likely to
		// play for some of them but not for all.
		for (int i = 0; i < 40; i++) {
			TurretEntity t = spawn("amg_26", 20 + i % 8, i / 8);
			t.getInventory().setStackInSlot(14, stack("battery", 1));
			t.getInventory().setStackInSlot(0, module());
			turrets.add(t);
		}
		// A turret without a module, so any SARA line it caused would show up in the counts below.
		TurretEntity mute = spawn("amg_26", 20, 8);
		mute.getInventory().setStackInSlot(14, stack("battery", 1));
		add(ZOMBIE, 23.5, 0, 12.5);
		ticks(1);
		turrets.forEach(FsaTestSupport::crouchClick);
		crouchClick(mute);
		assertEquals(40, played(Host.serverLevel, "fsa:sara_system_online"));
		ticks(201);
		long located = played(Host.serverLevel, "fsa:sara_target_located");
		// The located line is chance-based, about 30% of first acquisitions according to the
		// message, so only 0 < n < 40 is asserted.
		assertTrue(located > 0 && located < 40, "about 30 % of first acquisitions: " + located);
		// With no ammunition, each of the 40 turrets with a module plays the no-ammo line once
		// over 201 ticks.
		assertEquals(40, played(Host.serverLevel, "fsa:sara_noammo"), "once in 200 ticks each");
		crouchClick(turrets.get(0));
		crouchClick(mute);
		assertEquals(1, played(Host.serverLevel, "fsa:sara_system_offline"));
	}

	@Test
	void aFreshBatteryPutIntoARunningChargedTurretChargesItTo100() {
		TurretEntity t = spawn("amg_26", 10, 0);
		t.getEntityData().set(TurretEntity.IS_ON, true);
		t.getEntityData().set(TurretEntity.BATTERY, 50f);
		t.getInventory().setStackInSlot(14, stack("battery", 1));
		// A single direct call: with the turret on at 50, a fresh battery resets the charge, which
		// reads 99.99 after this call.
		t.batteryHandler(t);
		assertEquals(99.99f, t.getEntityData().get(TurretEntity.BATTERY), 0.001);
		assertTrue(t.getEntityData().get(TurretEntity.IS_ON));
	}

	@Test
	void rightClickSelectsTheTurretReleasesThePreviousAndClientHandlerReadsIt() {
		TurretEntity a = spawn("amg_26", 10, 0), b = spawn("ac_25", 14, 0);
		b.getInventory().setStackInSlot(14, stack("battery", 1));
		Host.rightClick(a);
		// Right-click stores the player's UUID as the controller in synced data. Selecting another
		// turret clears it from the first.
		assertEquals(Optional.of(Host.serverPlayer.getUUID()), a.getEntityData().get(TurretEntity.CONTROLLING_PLAYER));
		Host.rightClick(b);
		assertEquals(Optional.empty(), a.getEntityData().get(TurretEntity.CONTROLLING_PLAYER));
		b.setHealth(30);
		crouchClick(b);
		ticks(1);
		// After b is switched on and one tick passes, ClientHandler's fields hold b's health of
		// 30, max 40, armour 0 and charge 99.99.
		assertEquals(30, ClientHandler.hp);
		assertEquals(40, ClientHandler.mhp);
		assertEquals(0, ClientHandler.armor);
		assertEquals(99.99f, ClientHandler.battery, 0.001);
	}

	@Test
	void theUpgradeModuleAddsHealthArmourAndShieldAndIsUndoneWhenTakenOut() {
		TurretEntity t = spawn("ac_26", 10, 0);
		ticks(1);
		t.getInventory().setStackInSlot(13, stack("upgrade_module_1", 1));
		ticks(1);
		// The upgrade raises max health from 40 to 60, adds 6 armour and sets the shield flag.
		// Taking it out restores 40 and brings health from 55 down to 40.
		assertEquals(60, t.getMaxHealth());
		assertEquals(6, t.getArmorValue());
		assertTrue(t.getEntityData().get(TurretEntity.HAS_SHIELD_UPGRADE));
		assertEquals(1, played(Host.serverLevel, "fsa:upgrade_install"));
		t.setHealth(55);
		t.getInventory().setStackInSlot(13, ItemStack.EMPTY);
		ticks(1);
		assertEquals(40, t.getMaxHealth());
		assertEquals(40, t.getHealth());
		assertEquals(0, t.getArmorValue());
		assertFalse(t.getEntityData().get(TurretEntity.HAS_SHIELD_UPGRADE));
	}

	@Test
	void harmfulEffectsAreRefusedOthersApply() {
		TurretEntity t = spawn("amg_26", 10, 0);
		// Two anonymous effects, one harmful and one beneficial, wrapped with Holder.direct so
		// addEffect can be called without registering them.
		Holder<MobEffect> poison = Holder.direct(new MobEffect(MobEffectCategory.HARMFUL, 0) {}), regeneration = Holder.direct(new MobEffect(MobEffectCategory.BENEFICIAL, 0) {});
		assertFalse(t.addEffect(new MobEffectInstance(poison, 100)));
		assertTrue(t.addEffect(new MobEffectInstance(regeneration, 100)));
		assertTrue(t.hasEffect(regeneration));
	}

	@Test
	void saveAndLoadKeepIsOnBatteryControllerAndInventory() {
		TurretEntity t = armed("amg_26", "ammo_1", 10, 0);
		t.getInventory().setStackInSlot(0, module("target_animals"));
		Host.rightClick(t);
		ticks(1);
		// saveWithoutId leaves out the type id, so the copy is created from AMG_26's type before
		// the tag is loaded.
		CompoundTag saved = t.saveWithoutId(new CompoundTag());
		TurretEntity loaded = FsaModEntities.AMG_26.get().create(Host.serverLevel);
		loaded.load(saved);
		assertTrue(loaded.getEntityData().get(TurretEntity.IS_ON));
		assertEquals(t.getEntityData().get(TurretEntity.BATTERY), loaded.getEntityData().get(TurretEntity.BATTERY));
		assertEquals(Optional.of(Host.serverPlayer.getUUID()), loaded.getEntityData().get(TurretEntity.CONTROLLING_PLAYER));
		assertEquals(64, loaded.getInventory().getStackInSlot(1).getCount());
		assertTrue(ItemStack.isSameItemSameComponents(t.getInventory().getStackInSlot(0), loaded.getInventory().getStackInSlot(0)));
		t.discard();
		Host.serverLevel.addFreshEntity(loaded);
		Cow cow = add(COW, 10.5, 0, 6.5);
		ticks(2);
		// Once the loaded turret is in the world and has ticked twice, the animals card from the
		// saved module makes it target the cow.
		assertSame(cow, loaded.CURRENT_TARGET, "the module's cards rebuild its modes");
	}

	@Test
	void bulletsHitForTheirDamageFallAndAreDiscardedOnTheGround() {
		Zombie zombie = add(ZOMBIE, 0.5, 0, 10.5);
		Bullet01Entity bullet = new Bullet01Entity(FsaModEntities.BULLET_01.get(), Host.serverLevel);
		bullet.setBaseDamage(3);
		bullet.setPos(0.5, 1, 5);
		bullet.setNoGravity(true);
		// Starting 5.5 blocks from the zombie at speed 4.4, the bullet reaches it on the second
		// tick, and its 3 damage takes health from 20 to 17.
		bullet.shoot(0, 0, 1, 4.4f, 0);
		Host.serverLevel.addFreshEntity(bullet);
		ticks(1);
		assertFalse(bullet.isNoGravity(), "FlyingBulletProcedure turns gravity on");
		ticks(1);
		assertEquals(17, zombie.getHealth());
		assertTrue(bullet.isRemoved());
		// The miss is a Bullet01Entity made with BULLET_02's type. It flies along +x at speed 1
		// from y 1 and must be removed once it lands.
		Bullet01Entity miss = new Bullet01Entity(FsaModEntities.BULLET_02.get(), Host.serverLevel);
		miss.setPos(20, 1, 20);
		miss.shoot(1, 0, 0, 1, 0);
		Host.serverLevel.addFreshEntity(miss);
		ticks(10);
		assertTrue(miss.isRemoved(), "discarded when it reaches the ground");
	}

	@Test
	void amg26AIProcedureTurnsToAndShootsTheNearestAnimal() {
		TurretEntity t = spawn("amg_26", 10, 0);
		Cow near = add(COW, 12.5, 0, 6.5), far = add(COW, 10.5, 0, 14.5);
		for (int i = 0; i < 10; i++) {
			AMG26AIProcedure.execute(Host.serverLevel, t.getX(), t.getY(), t.getZ(), t);
			Host.tick();
		}
		// Together with the next line, the near cow's health must end at 15 or 10, which is one or
		// two hits of 5.
		assertEquals(15, near.getHealth(), 5);
		assertTrue(near.getHealth() < 20 && (20 - near.getHealth()) % 5 == 0);
		// The far cow stays untouched because the procedure turns to and fires at the nearest
		// animal.
		assertEquals(20, far.getHealth());
		assertTrue(t.getYRot() < -10);
		assertTrue(played(Host.serverLevel, "fsa:mg15_shoot") > 0);
		assertTrue(played(Host.serverLevel, "fsa:maria_target_located") > 0);
	}
}
