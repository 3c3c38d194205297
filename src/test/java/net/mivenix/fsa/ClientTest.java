/*
 * Tests that load the mod into a new world before each test and check its client side. They cover
 * registration counts, the sound and casing payloads, the button message codec, turret and bullet
 * rendering, sound keyframes, the battery item property, and the AnimUtils and RandomUtils
 * helpers. Each test sends payloads through PacketDistributor or ticks the world. It then checks
 * the client level's recorded sounds and particles, or the payloads Host captured in TO_CLIENT and
 * TO_SERVER.
 */
package net.mivenix.fsa;

import static net.mivenix.fsa.FsaTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import io.netty.buffer.Unpooled;
import net.mivenix.fsa.client.ClientHandler;
import net.mivenix.fsa.client.model.Modeltracerj2;
import net.mivenix.fsa.client.particle.EmptyCasingParticle;
import net.mivenix.fsa.client.sound.CustomAutoSoundKeyframeHandler;
import net.mivenix.fsa.entity.Bullet02Entity;
import net.mivenix.fsa.entity.TurretEntity;
import net.mivenix.fsa.init.FsaModEntities;
import net.mivenix.fsa.init.FsaModItems;
import net.mivenix.fsa.item.TracerItem;
import net.mivenix.fsa.item.inventory.SaraModuleInventoryCapability;
import net.mivenix.fsa.network.PlaySoundMessage;
import net.mivenix.fsa.network.RequestPlaySoundMessage;
import net.mivenix.fsa.network.SaraModuleGUIButtonMessage;
import net.mivenix.fsa.network.ShellParticleMessage;
import net.mivenix.fsa.procedures.OnRightClickTurretProcedure;
import net.mivenix.fsa.utils.AnimUtils;
import net.mivenix.fsa.utils.RandomUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.keyframe.event.SoundKeyframeEvent;
import software.bernie.geckolib.animation.keyframe.event.data.SoundKeyframeData;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import standin.Host;

class ClientTest {
	private static final ResourceLocation METAL_HIT = ResourceLocation.parse("fsa:metal_hit");
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void world() {
		// A new world per test gives the sound, particle and payload lists the assertions count
		// their starting state.
		newWorld();
	}

	@Test
	void theModLoadsWithEveryRegisterSubscriberPayloadAndCapability() {
		assertInstanceOf(FsaMod.class, Host.mod);
		// Only ids in the fsa namespace are counted, so vanilla entries in the same registry don't
		// change the expected numbers, such as 31 items or 17 sound events.
		Map<Registry<?>, Long> sizes = Map.of(BuiltInRegistries.ITEM, 31L, BuiltInRegistries.ENTITY_TYPE, 6L, BuiltInRegistries.SOUND_EVENT, 17L, BuiltInRegistries.PARTICLE_TYPE, 2L,
				BuiltInRegistries.MENU, 2L, BuiltInRegistries.CREATIVE_MODE_TAB, 1L);
		sizes.forEach((registry, size) -> assertEquals((long) size, registry.keySet().stream().filter(id -> id.getNamespace().equals("fsa")).count(), registry.toString()));
		// The list is compared in order, so this also fixes the order in which Host.PAYLOADS
		// yields the four payload paths.
		assertEquals(List.of("sara_module_gui_buttons", "play_sound", "request_play_sound", "shell_particle"), Host.PAYLOADS.keySet().stream().map(ResourceLocation::getPath).toList());
		assertTrue(Host.SUBSCRIBERS.containsAll(List.of(ClientHandler.class, OnRightClickTurretProcedure.class, FsaModItems.ItemsClientSideHandler.class)));
		// Six entity renderers, two screens and two particle providers, which match the six entity
		// types, two menus and two particle types counted above.
		assertEquals(List.of(6, 2, 2), List.of(Host.RENDERERS.size(), Host.SCREENS.size(), Host.PARTICLE_PROVIDERS.size()));
		assertTrue(Host.LAYERS.containsKey(Modeltracerj2.LAYER_LOCATION));
		assertInstanceOf(IItemHandlerModifiable.class, spawn("ac_25", 10, 0).getCapability(Capabilities.ItemHandler.ENTITY, null));
		assertInstanceOf(SaraModuleInventoryCapability.class, stack("sara_module", 1).getCapability(Capabilities.ItemHandler.ITEM, null));
		// A one-element array lets the lambda increment a counter that it captures as effectively
		// final.
		int[] ran = {0};
		FsaMod.queueServerWork(2, () -> ran[0]++);
		// After one tick the delay of 2 has not run out. After two more ticks the task has run
		// exactly once, not once per tick.
		ticks(1);
		assertEquals(0, ran[0]);
		ticks(2);
		assertEquals(1, ran[0]);
	}

	@Test
	void playSoundPlaysAtTheEntityOnTheClientAndIsDroppedForAnUnknownEntity() {
		Zombie zombie = add(ZOMBIE, 3, 0, 4);
		// The second message names entity id -5, which no entity has. The expected list holds only
		// the zombie's sound at (3, 0, 4), so that message must play nothing.
		PacketDistributor.sendToPlayer(Host.serverPlayer, new PlaySoundMessage(zombie.getId(), METAL_HIT, SoundSource.HOSTILE, 0.5f, 1.5f));
		PacketDistributor.sendToPlayer(Host.serverPlayer, new PlaySoundMessage(-5, METAL_HIT, SoundSource.HOSTILE, 0.5f, 1.5f));
		assertEquals(List.of(new Level.PlayedSound(METAL_HIT, SoundSource.HOSTILE, 3, 0, 4, 0.5f, 1.5f)), mc.level.sounds);
	}

	@Test
	void requestPlaySoundWithin64BlocksReachesTheTrackingPlayersAsPlaySound() {
		// Measured from the origin, the near zombie is about 56.6 blocks away and the far one
		// about 64.03, just past the 64 in the test name.
		Zombie near = add(ZOMBIE, 40, 0, 40), far = add(ZOMBIE, 40, 0, 50);
		PacketDistributor.sendToServer(new RequestPlaySoundMessage(near.getId(), METAL_HIT, SoundSource.NEUTRAL, 1, 2));
		// The server answers the request with a PlaySoundMessage to the tracking players; it is
		// captured in TO_CLIENT and the client then plays it once.
		assertEquals(List.of(new PlaySoundMessage(near.getId(), METAL_HIT, SoundSource.NEUTRAL, 1, 2)), Host.TO_CLIENT);
		assertEquals(1, played(mc.level, "fsa:metal_hit"));
		PacketDistributor.sendToServer(new RequestPlaySoundMessage(far.getId(), METAL_HIT, SoundSource.NEUTRAL, 1, 2));
		// The far request adds no reply, so TO_CLIENT still holds only the first one.
		assertEquals(1, Host.TO_CLIENT.size());
	}

	@Test
	void theButtonMessageKeepsItsFieldsThroughItsCodec() {
		// Two entries exercise the size prefix and the loop over pairs. The record's equals then
		// compares the maps by content.
		HashMap<String, String> text = new HashMap<>(Map.of("field", "value", "other", ""));
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
		// 70000 does not fit in a short and -3 is negative, so the test checks that writeInt keeps
		// every coordinate exactly.
		SaraModuleGUIButtonMessage sent = new SaraModuleGUIButtonMessage(1, -3, 64, 70000, text);
		SaraModuleGUIButtonMessage.STREAM_CODEC.encode(buf, sent);
		assertEquals(sent, SaraModuleGUIButtonMessage.STREAM_CODEC.decode(buf));
	}

	@Test
	void shellParticleAddsACasingAtTheTurretsOffsetsWithTheVelocity() {
		TurretEntity t = spawn("amg_26", 10, 0);
		// Three messages carry the same offsets, but only the first names the casing particle. The
		// single particle expected below means an unregistered id and a string that is not an id
		// add nothing.
		PacketDistributor.sendToPlayersTrackingEntity(t, new ShellParticleMessage(t.getId(), 0.08, 0.10, 0.05, -0.05f, 0.25f, 0.15f, "fsa:empty_casing"));
		PacketDistributor.sendToPlayersTrackingEntity(t, new ShellParticleMessage(t.getId(), 0.08, 0.10, 0.05, -0.05f, 0.25f, 0.15f, "fsa:empty_chip"));
		PacketDistributor.sendToPlayersTrackingEntity(t, new ShellParticleMessage(t.getId(), 0.08, 0.10, 0.05, -0.05f, 0.25f, 0.15f, "Not An Id"));
		ClientLevel.AddedParticle p = mc.level.particles.get(0);
		assertEquals(1, mc.level.particles.size());
		Vec3 eye = t.getEyePosition();
		// For this turret the offsets map as x minus the second (0.10), y plus the third (0.05)
		// and z plus the first (0.08). The velocity follows the same pattern, so (-0.05, 0.25,
		// 0.15) becomes (-0.25, 0.15, -0.05).
		assertArrayEquals(new double[] {eye.x - 0.10, eye.y + 0.05, eye.z + 0.08, -0.25, 0.15, -0.05}, new double[] {p.x(), p.y(), p.z(), p.xd(), p.yd(), p.zd()}, 1e-6);
		assertInstanceOf(EmptyCasingParticle.class, mc.level.liveParticles.get(0));
		// According to the assertion message, 25 ticks are enough for the casing particle to
		// expire.
		ticks(25);
		assertTrue(mc.level.liveParticles.isEmpty(), "the casing lives a short while");
	}

	@Test
	@SuppressWarnings("unchecked")
	void renderingATurretPosesItsBonesAndPicksItsAnimation() {
		TurretEntity t = spawn("ac_25", 10, 0);
		// The head yaw of 90 and the pitch of -30 are expected back on the bones in radians, about
		// 1.5708 and -0.5236.
		t.setYHeadRot(90);
		t.setXRot(-30);
		ticks(1);
		GeoEntityRenderer<TurretEntity> renderer = (GeoEntityRenderer<TurretEntity>) Host.renderer(t);
		renderer.render(t, 0, 0, new PoseStack(), null, 0);
		var bones = renderer.getGeoModel().getAnimationProcessor();
		// The bone rotx receives the yaw on its Y rotation, and roty receives the pitch on its X
		// rotation.
		assertEquals(90 * Mth.DEG_TO_RAD, bones.getBone("rotx").getRotY(), 1e-5);
		assertEquals(-30 * Mth.DEG_TO_RAD, bones.getBone("roty").getRotX(), 1e-5);
		// With the turret off and no shield upgrade, up1 and laser_emitter are hidden and the idle
		// loop plays. The three flags set below make both bones visible, switch the loop to fire
		// and change the texture.
		assertTrue(bones.getBone("up1").isHidden() && bones.getBone("laser_emitter").isHidden());
		var controller = t.getAnimatableInstanceCache().getManagerForId(t.getId()).getAnimationControllers().get("turretController");
		assertEquals(RawAnimation.begin().thenLoop("idle"), controller.getCurrentRawAnimation());
		t.getEntityData().set(TurretEntity.IS_FIRING, true);
		t.getEntityData().set(TurretEntity.IS_ON, true);
		t.getEntityData().set(TurretEntity.HAS_SHIELD_UPGRADE, true);
		renderer.render(t, 0, 0, new PoseStack(), null, 0);
		assertFalse(bones.getBone("up1").isHidden() || bones.getBone("laser_emitter").isHidden());
		assertEquals(RawAnimation.begin().thenLoop("fire"), controller.getCurrentRawAnimation());
		assertEquals(ResourceLocation.parse("fsa:textures/entities/turret02.png"), renderer.getTextureLocation(t));
	}

	@Test
	void soundKeyframesPlayTheirSoundWithParsedVolumeAndPitch() {
		TurretEntity t = spawn("atc_24", 10, 0);
		CustomAutoSoundKeyframeHandler<TurretEntity> handler = new CustomAutoSoundKeyframeHandler<>();
		// Data has the form id|volume|pitch. Only the first two strings are expected to play: abc
		// as the volume falls back to 1 while pitch 2 is kept. An unregistered sound and a string
		// that is not an id play nothing.
		for (String data : List.of("fsa:cannon_foley1|0.8|1.2", "fsa:cannon_foley2|abc|2", "fsa:not_a_sound|1|1", "Not An Id|1|1"))
			handler.handle(new SoundKeyframeEvent<>(t, 0, null, new SoundKeyframeData(0, data)));
		assertEquals(List.of(new Level.PlayedSound(ResourceLocation.parse("fsa:cannon_foley1"), SoundSource.NEUTRAL, t.getX(), 0, t.getZ(), 0.8f, 1.2f),
				new Level.PlayedSound(ResourceLocation.parse("fsa:cannon_foley2"), SoundSource.NEUTRAL, t.getX(), 0, t.getZ(), 1, 2)), mc.level.sounds);
	}

	@Test
	void bulletRenderersDrawTheTracerLayerAndTheTracerItemUsesItsModel() {
		Bullet02Entity shell = new Bullet02Entity(FsaModEntities.BULLET_02.get(), Host.serverLevel);
		List<Object> drawn = new ArrayList<>();
		// The buffer source lambda records each vertex call's texture path and coordinates, so
		// drawn shows which layer was drawn and where.
		Host.renderer(shell).render(shell, 0, 0, new PoseStack(), type -> (x, y, z) -> {
			drawn.addAll(List.of(type.texture().getPath(), x, y, z));
			return null;
		}, 0);
		// Exactly one vertex call is expected: the tracer texture at (-0.5, 23.5, -4).
		assertEquals(List.of("textures/entities/tracerj2.png", -0.5f, 23.5f, -4f), drawn);
		TracerItem tracer = (TracerItem) FsaModItems.TRACER.get();
		List<Object> renderers = new ArrayList<>();
		// createGeoRenderer hands a provider to the consumer. The first renderer collected is
		// checked for the tracer geo model.
		tracer.createGeoRenderer(provider -> renderers.add(provider.getGeoItemRenderer()));
		GeoItemRenderer<?> renderer = (GeoItemRenderer<?>) renderers.get(0);
		assertEquals(ResourceLocation.parse("fsa:geo/tracer.geo.json"), ((GeoItemRenderer<TracerItem>) renderer).getGeoModel().getModelResource(tracer));
	}

	@Test
	void theBatteryPropertyReadsTheDischargedTag() {
		ItemStack battery = stack("battery", 1);
		var property = ItemProperties.getProperty(battery, ResourceLocation.parse("fsa:battery_charged"));
		// The property reads 0 with no tag, and 1 once the discharged boolean is true in the
		// stack's custom data.
		assertEquals(0, property.call(battery, mc.level, null, 0));
		CustomData.update(DataComponents.CUSTOM_DATA, battery, tag -> tag.putBoolean("discharged", true));
		assertEquals(1, property.call(battery, mc.level, null, 0));
	}

	@Test
	void animAndRandomUtilsKeepTheirContracts() {
		// setupModelFromBone copies the bone's pivot into the part's position and resets its
		// rotations to 0, as the expected values 1, 2, 3, 0, 0, 0 show.
		GeoBone bone = new GeoBone(null, "b", false, null, false, false);
		bone.setPivotX(1);
		bone.setPivotY(2);
		bone.setPivotZ(3);
		ModelPart part = new ModelPart(List.of(), Map.of());
		part.xRot = part.yRot = part.zRot = 1;
		AnimUtils.setupModelFromBone(part, bone);
		assertArrayEquals(new float[] {1, 2, 3, 0, 0, 0}, new float[] {part.x, part.y, part.z, part.xRot, part.yRot, part.zRot});
		Level level = Host.serverLevel;
		// Probabilities at the extremes are used so the asserted results don't depend on the
		// random draw: 0 gives false, and 100 percent, 1 in 1 and chance 1 give true.
		assertFalse(RandomUtils.percent(level, 0) || RandomUtils.oneIn(level, 0) || RandomUtils.weighted(level, 0, 10) || RandomUtils.chance(level, 0));
		assertTrue(RandomUtils.percent(level, 100) && RandomUtils.oneIn(level, 1) && RandomUtils.chance(1f));
		// When the minimum 5 is above the maximum 2, range returns the minimum, 5.
		assertEquals(5, RandomUtils.range(level, 5, 2));
		// Fifty draws check that the int range includes both ends (2 to 4), that the float range
		// stops below its top (from 1 up to but not including 2), and that randomSign gives 1 or
		// -1.
		for (int i = 0; i < 50; i++) {
			int r = RandomUtils.range(level, 2, 4);
			float f = RandomUtils.range(level, 1f, 2f);
			assertTrue(r >= 2 && r <= 4 && f >= 1 && f < 2 && Math.abs(RandomUtils.randomSign(level)) == 1);
		}
	}
}
