/*
 * Lets a client ask the server to broadcast a sound at an entity. The server checks that the
 * sender is within range of the entity. It then sends the request on as a PlaySoundMessage to each
 * player tracking that entity, and their clients play it locally.
 */
package net.mivenix.fsa.network;

import net.mivenix.fsa.FsaMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record RequestPlaySoundMessage(int entityId, ResourceLocation soundId, SoundSource source, float volume, float pitch) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RequestPlaySoundMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("fsa", "request_play_sound"));

    /**
     * This uses the same wire layout as PlaySoundMessage, and the write and read order must stay
     * aligned.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestPlaySoundMessage> STREAM_CODEC = StreamCodec.of(
        (buffer, message) -> {
            buffer.writeInt(message.entityId);
            buffer.writeResourceLocation(message.soundId);
            buffer.writeEnum(message.source);
            buffer.writeFloat(message.volume);
            buffer.writeFloat(message.pitch);
        },
        buffer -> new RequestPlaySoundMessage(buffer.readInt(), buffer.readResourceLocation(), buffer.readEnum(SoundSource.class), buffer.readFloat(), buffer.readFloat())
    );

    @Override
    public CustomPacketPayload.Type<RequestPlaySoundMessage> type() {
        return TYPE;
    }

	public static void handle(RequestPlaySoundMessage msg, IPayloadContext ctx) {
		// Only server-bound packets are handled, and a copy received on the client is ignored.
		if (ctx.flow() != PacketFlow.SERVERBOUND) return;
		ctx.enqueueWork(() -> {
			// Server-bound packets come from a player connection, which is why the player is cast
			// to ServerPlayer.
			ServerPlayer sender = (ServerPlayer) ctx.player();
            if (sender == null) return;
			// The lookup searches only the sender's own level, so an id from another dimension
			// resolves to null and is ignored.
			Entity entity = sender.level().getEntity(msg.entityId);
			if (entity == null) return;
			// Squared distance avoids a square root, and 64 * 64 = 4096. An entity 65 blocks away
			// (4225) is refused, while one 60 blocks away (3600) passes.
			if (entity.distanceToSqr(sender) > 64 * 64) return;
			// The sound id, source, volume and pitch are forwarded unchanged from the request.
			PacketDistributor.sendToPlayersTrackingEntity(entity, new PlaySoundMessage(msg.entityId, msg.soundId, msg.source, msg.volume, msg.pitch));
		});
	}

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        FsaMod.addNetworkMessage(TYPE, STREAM_CODEC, (msg, ctx) -> handle(msg, ctx));
    }
}
