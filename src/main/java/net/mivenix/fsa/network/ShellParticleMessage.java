/*
 * Tells a client to spawn a particle that is placed and launched relative to an entity's facing.
 * Positions are forward/right/up offsets, and velocities use the same frame. The client handler
 * finds the entity by id and passes everything to ParticleUtil.shellClient. A message naming an
 * entity the client does not have is dropped.
 */
package net.mivenix.fsa.network;

import net.mivenix.fsa.FsaMod;
import net.mivenix.fsa.utils.ParticleUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record ShellParticleMessage(int entityId, double forward, double right, double up, float velForward, float velRight, float velUp, String particleId) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ShellParticleMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("fsa", "shell_particle"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ShellParticleMessage> STREAM_CODEC = StreamCodec.of(
        (buffer, message) -> {
            // Three doubles, three floats and a UTF string are written in record order. The reader
            // below must consume them in the same order and types, or every later field is
            // misread.
            buffer.writeInt(message.entityId);
            buffer.writeDouble(message.forward);
            buffer.writeDouble(message.right);
            buffer.writeDouble(message.up);
            buffer.writeFloat(message.velForward);
            buffer.writeFloat(message.velRight);
            buffer.writeFloat(message.velUp);
            buffer.writeUtf(message.particleId);
        },
        buffer -> new ShellParticleMessage(buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readFloat(), buffer.readFloat(), buffer.readFloat(), buffer.readUtf())
    );

    @Override
    public CustomPacketPayload.Type<ShellParticleMessage> type() {
        return TYPE;
    }

    public static void handleData(final ShellParticleMessage message, final IPayloadContext context) {
        // Only client-bound packets do anything, and a copy received on the server is ignored
        // without error.
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            context.enqueueWork(() -> {
                Minecraft mc = Minecraft.getInstance();
                if (mc.level == null) return;
                Entity entity = mc.level.getEntity(message.entityId);
                if (entity == null) return;
                // The argument order differs from the record, because the particle id comes before
                // the three velocity components.
                ParticleUtil.shellClient(entity, message.forward, message.right, message.up, message.particleId, message.velForward, message.velRight, message.velUp);
            }).exceptionally(e -> {
                // A failure in the queued work disconnects the client, using the exception message
                // as the reason.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // Registration runs during common setup, which this record receives through its mod-bus
        // subscriber annotation.
        FsaMod.addNetworkMessage(TYPE, STREAM_CODEC, ShellParticleMessage::handleData);
    }
}
