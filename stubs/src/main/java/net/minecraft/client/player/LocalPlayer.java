// Stand-in for Minecraft's LocalPlayer: the client's copy of the server player (same id and stacks).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ServerPlayer server;

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level, server.getUUID(), server.getInventory());
		this.server = server;
	}

	/** Tells the server, which closes both menus. */
	@Override
	public void closeContainer() { server.closeContainer(); }
}
