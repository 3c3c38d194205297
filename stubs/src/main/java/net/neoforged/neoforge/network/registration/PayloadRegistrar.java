// Stand-in for NeoForge's PayloadRegistrar: records codec and handler with the host.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import standin.Host;

public class PayloadRegistrar {
	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (Host.PAYLOADS.putIfAbsent(type.id(), new Host.Payload<>(codec, handler)) != null) throw new IllegalStateException("Duplicate payload " + type.id());
		return this;
	}
}
