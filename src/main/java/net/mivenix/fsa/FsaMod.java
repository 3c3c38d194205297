/*
 * Starts the mod and offers two shared services: a table of network payloads and a work queue that
 * counts down on server ticks. The constructor registers this instance on the game event bus, so
 * tick receives ServerTickEvent.Post. It also adds registerNetworking and each deferred register
 * to the mod bus. All payloads must be added before RegisterPayloadHandlersEvent fires.
 * queueServerWork and tick share workQueue.
 */
package net.mivenix.fsa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.mivenix.fsa.init.FsaModEntities;
import net.mivenix.fsa.init.FsaModItems;
import net.mivenix.fsa.init.FsaModMenus;
import net.mivenix.fsa.init.FsaModParticleTypes;
import net.mivenix.fsa.init.FsaModSounds;
import net.mivenix.fsa.init.FsaModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.Tuple;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("fsa")
public class FsaMod {
	public static final String MODID = "fsa";

	public FsaMod(IEventBus modEventBus) {
		NeoForge.EVENT_BUS.register(this);
		modEventBus.addListener(this::registerNetworking);
		FsaModSounds.REGISTRY.register(modEventBus);
		FsaModEntities.REGISTRY.register(modEventBus);
		FsaModItems.REGISTRY.register(modEventBus);
		FsaModTabs.REGISTRY.register(modEventBus);
		FsaModMenus.REGISTRY.register(modEventBus);
		FsaModParticleTypes.REGISTRY.register(modEventBus);
	}

	/**
	 * Set only after the payloads are handed to the registrar and never reset, so any later
	 * addNetworkMessage throws.
	 */
	private static boolean networkingRegistered = false;
	/**
	 * Keyed by payload type, so adding a type twice keeps only the last codec and handler.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	/**
	 * Collected during common setup; registerNetworking registers them all, both directions.
	 */
	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		if (networkingRegistered)
			throw new IllegalStateException("Cannot register new network messages after networking has been registered");
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private void registerNetworking(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(MODID);
		// Raw casts join each entry's wildcard codec and handler, which the compiler can't prove
		// share a type. Every type is registered for both directions.
		MESSAGES.forEach((id, networkMessage) -> registrar.playBidirectional(id, ((NetworkMessage) networkMessage).reader(), ((NetworkMessage) networkMessage).handler()));
		networkingRegistered = true;
	}

	/**
	 * Each tuple holds an action and its remaining tick count, which tick changes in place. The
	 * concurrent queue lets tick walk it while other calls add to it.
	 */
	private static final Collection<Tuple<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Runs the action after the given number of server ticks.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		workQueue.add(new Tuple<>(action, tick));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		List<Tuple<Runnable, Integer>> actions = new ArrayList<>();
		// Example: a delay of 3 becomes 2, then 1, then 0, so the action runs at the end of the
		// third server tick after it was queued.
		workQueue.forEach(work -> {
			work.setB(work.getB() - 1);
			if (work.getB() == 0)
				actions.add(work);
		});
		// Due actions run only after the walk, so work they queue is first counted down on the
		// next tick. They leave the queue only after all of them have run.
		actions.forEach(e -> e.getA().run());
		workQueue.removeAll(actions);
	}
}
