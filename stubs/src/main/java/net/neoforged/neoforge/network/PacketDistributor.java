// Stand-in for NeoForge's PacketDistributor: payloads go through the host's one connection.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Host;

public final class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) { Host.deliver(payload, PacketFlow.SERVERBOUND, null); }

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { Host.deliver(payload, PacketFlow.CLIENTBOUND, player); }

	/**
	 * Reaches all other players in the level, tracking or not.
	 */
	public static void sendToPlayersTrackingEntity(Entity entity, CustomPacketPayload payload) {
		if (entity.level() instanceof ServerLevel level)
			for (ServerPlayer player : level.players())
				if (player != entity) sendToPlayer(player, payload);
	}
}
