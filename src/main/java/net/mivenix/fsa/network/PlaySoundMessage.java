/*
 * Carries a sound from server to client and plays it at an entity's current position.
 * RequestPlaySoundMessage builds one for each player tracking the entity. The client handler then
 * finds the entity by id and plays the sound locally. A sound for an entity the client does not
 * have is dropped silently.
 */
package net.mivenix.fsa.network;

import net.mivenix.fsa.FsaMod;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record PlaySoundMessage(int entityId, ResourceLocation soundId, SoundSource source, float volume, float pitch) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<PlaySoundMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("fsa", "play_sound"));

    public static final StreamCodec<RegistryFriendlyByteBuf, PlaySoundMessage> STREAM_CODEC = StreamCodec.of(
        (buffer, message) -> {
            // These writes and the reader below must keep the same field order because the buffer
            // carries no field tags. The enum travels as its ordinal.
            buffer.writeInt(message.entityId);
            buffer.writeResourceLocation(message.soundId);
            buffer.writeEnum(message.source);
            buffer.writeFloat(message.volume);
            buffer.writeFloat(message.pitch);
        },
        buffer -> new PlaySoundMessage(buffer.readInt(), buffer.readResourceLocation(), buffer.readEnum(SoundSource.class), buffer.readFloat(), buffer.readFloat())
    );

    @Override
    public CustomPacketPayload.Type<PlaySoundMessage> type() {
        return TYPE;
    }

	public static void handle(PlaySoundMessage msg, IPayloadContext ctx) {
		// Only client-bound packets are acted on, and a server receiving this type does nothing.
		if (ctx.flow() != PacketFlow.CLIENTBOUND) return;
		// The work runs on the client main thread, which owns the level and the sound engine. The
		// network thread must not touch them.
		ctx.enqueueWork(() -> {
			Minecraft mc = Minecraft.getInstance();
			if (mc.level == null) return;
			Entity entity = mc.level.getEntity(msg.entityId);
			if (entity == null) return;
            // A variable-range event is built directly from the id instead of being looked up in
            // the sound registry.
            SoundEvent sound = SoundEvent.createVariableRangeEvent(msg.soundId);
			mc.level.playLocalSound(entity.getX(), entity.getY(), entity.getZ(), sound, msg.source, msg.volume, msg.pitch, false);
		}).exceptionally((e) -> {
			// Any exception from the queued work ends the connection, using the exception message
			// as the disconnect reason.
			ctx.connection().disconnect(Component.literal(e.getMessage()));
			return null;
		});
	}

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        FsaMod.addNetworkMessage(TYPE, STREAM_CODEC, (msg, ctx) -> handle(msg, ctx));
    }
}
