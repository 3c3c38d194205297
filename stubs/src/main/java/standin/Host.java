// Stand-in for the NeoForge loader and an integrated game: it finds the mod through its
// neoforge.mods.toml, registers its @EventBusSubscriber classes on the mod or game bus, constructs
// the @Mod class with the mod bus and posts the registration, setup and client events. Then it
// runs a server level with a client view of it and one player on each side, delivers payloads
// through their codecs, and offers the player's actions as plain methods.
package standin;

import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
	static {
		// The event bus logs through log4j's API; the stand-in has no log4j implementation.
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	public static final IEventBus GAME_BUS = NeoForge.EVENT_BUS;
	public static final IEventBus MOD_BUS = BusBuilder.builder().build();
	public static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
	public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
	public static final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();
	public static final Map<ParticleType<?>, ParticleProvider<?>> PARTICLE_PROVIDERS = new LinkedHashMap<>();
	public static final Map<ResourceLocation, Payload<?>> PAYLOADS = new LinkedHashMap<>();
	/** Payloads as each side received them, decoded. */
	public static final List<CustomPacketPayload> TO_CLIENT = new ArrayList<>(), TO_SERVER = new ArrayList<>();
	public static String modId;
	public static Object mod;
	public static ServerLevel serverLevel;
	public static ServerPlayer serverPlayer;

	public record Payload<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	private record Context(PacketFlow flow, Player player) implements IPayloadContext {
	}

	/** Loads the mod once, as the game does on start (this host is a client with its own server). */
	public static synchronized void load() {
		if (mod != null) return;
		try {
			URL toml = Host.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
			if (toml == null) throw new IllegalStateException("No mod: META-INF/neoforge.mods.toml is not on the classpath");
			Matcher id = Pattern.compile("\\[\\[mods]]\\s*modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(new String(toml.openStream().readAllBytes()));
			if (!id.find()) throw new IllegalStateException("neoforge.mods.toml names no modId");
			modId = id.group(1);
			URI uri = toml.toURI();
			Path root = ("jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/neoforge.mods.toml") : Path.of(uri)).getParent().getParent();
			Class<?> modClass = null;
			for (Class<?> c : classesUnder(root)) {
				Mod annotation = c.getAnnotation(Mod.class);
				if (annotation != null && annotation.value().equals(modId)) modClass = c;
				EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
					(subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : GAME_BUS).register(c);
					SUBSCRIBERS.add(c);
				}
			}
			if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class");
			mod = modClass.getConstructor(IEventBus.class).newInstance(MOD_BUS);
			for (Registry<?> r : List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB))
				MOD_BUS.post(new RegisterEvent(r));
			MOD_BUS.post(new EntityAttributeCreationEvent());
			MOD_BUS.post(new RegisterCapabilitiesEvent());
			MOD_BUS.post(new FMLCommonSetupEvent());
			MOD_BUS.post(new RegisterPayloadHandlersEvent());
			MOD_BUS.post(new FMLClientSetupEvent());
			MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
			MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
			MOD_BUS.post(new RegisterParticleProvidersEvent());
			MOD_BUS.post(new RegisterMenuScreensEvent());
			URL lang = Host.class.getClassLoader().getResource("assets/" + modId + "/lang/en_us.json");
			if (lang != null) Language.getInstance().load(lang);
		} catch (Exception e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
	}

	private static List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
				String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
				classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
			}
		}
		return classes;
	}

	/** A new flat world: a server level, its client view, and the player on each side. */
	public static void newWorld() {
		load();
		Minecraft mc = Minecraft.getInstance();
		mc.setScreen(null);
		serverLevel = new ServerLevel();
		serverPlayer = new ServerPlayer(serverLevel, UUID.randomUUID());
		serverLevel.addFreshEntity(serverPlayer);
		mc.level = new ClientLevel(serverLevel);
		mc.player = new LocalPlayer(mc.level, serverPlayer);
		TO_CLIENT.clear();
		TO_SERVER.clear();
	}

	/** One game tick: the entities, then ServerTickEvent.Post, then the client's particles and ClientTickEvent.Post. */
	public static void tick() {
		serverLevel.tick();
		GAME_BUS.post(new ServerTickEvent.Post());
		Minecraft.getInstance().level.tickParticles();
		GAME_BUS.post(new ClientTickEvent.Post());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void deliver(CustomPacketPayload payload, PacketFlow flow, ServerPlayer to) {
		if (flow == PacketFlow.CLIENTBOUND && to != serverPlayer) return;
		Payload registered = PAYLOADS.get(payload.type().id());
		if (registered == null) throw new IllegalStateException("Unknown payload " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.EMPTY);
		registered.codec().encode(buf, payload);
		CustomPacketPayload received = (CustomPacketPayload) registered.codec().decode(buf);
		boolean toClient = flow == PacketFlow.CLIENTBOUND;
		(toClient ? TO_CLIENT : TO_SERVER).add(received);
		registered.handler().handle(received, new Context(flow, toClient ? Minecraft.getInstance().player : serverPlayer));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void openScreen(MenuType<?> type, int containerId, RegistryFriendlyByteBuf extraData, Component title) {
		Minecraft mc = Minecraft.getInstance();
		AbstractContainerMenu menu = type.create(containerId, mc.player.getInventory(), extraData);
		mc.player.containerMenu = menu;
		MenuScreens.ScreenConstructor constructor = SCREENS.get(type);
		mc.setScreen(constructor == null ? null : constructor.create(menu, mc.player.getInventory(), title));
	}

	public static void closeScreen() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player.containerMenu != null) mc.player.containerMenu.removed(mc.player);
		mc.player.containerMenu = null;
		mc.setScreen(null);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Entity> EntityRenderer<T> renderer(T entity) {
		return ((EntityRendererProvider<T>) RENDERERS.get(entity.getType())).create(new EntityRendererProvider.Context());
	}

	// The player's actions. The held stack is shared by both sides, as the game keeps it in sync.

	public static void hold(ItemStack stack) { serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack); }

	public static void crouch(boolean crouching) {
		serverPlayer.setShiftKeyDown(crouching);
		Minecraft.getInstance().player.setShiftKeyDown(crouching);
	}

	/** Uses the held item, on the client and then on the server. */
	public static void useItem() {
		Minecraft mc = Minecraft.getInstance();
		serverPlayer.getMainHandItem().getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
		serverPlayer.getMainHandItem().getItem().use(serverLevel, serverPlayer, InteractionHand.MAIN_HAND);
	}

	/** Uses the held item on the top face of a ground block, on the client and then on the server. */
	public static InteractionResult useItemOn(BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(pos.getCenter(), pos);
		ItemStack held = serverPlayer.getMainHandItem();
		held.getItem().useOn(new UseOnContext(Minecraft.getInstance().player, InteractionHand.MAIN_HAND, hit));
		return held.getItem().useOn(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND, hit));
	}

	/** Right-clicks an entity: the interact event first, then the entity itself unless it was canceled. */
	public static InteractionResult rightClick(Entity target) {
		if (GAME_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, InteractionHand.MAIN_HAND, target)).isCanceled()) return InteractionResult.FAIL;
		return target.interact(serverPlayer, InteractionHand.MAIN_HAND);
	}

	/** Puts a stack into a slot of the open menu, as a click with it on the cursor does. */
	public static void putInSlot(int slot, ItemStack stack) { serverPlayer.containerMenu.getSlot(slot).set(stack); }

	/** Moves the mouse to a point of the open screen and draws it; returns what was drawn. */
	public static GuiGraphics hover(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		Minecraft.getInstance().screen.render(graphics, mouseX, mouseY, 0);
		return graphics;
	}

	public static boolean click(double mouseX, double mouseY) { return Minecraft.getInstance().screen.mouseClicked(mouseX, mouseY, 0); }

	public static boolean pressKey(int keyCode) { return Minecraft.getInstance().screen.keyPressed(keyCode, 0, 0); }
}
