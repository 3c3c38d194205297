// Stand-in for Minecraft's ServerPlayer: keeps its chat, and opens menus on the stand-in client.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import standin.Host;

public class ServerPlayer extends Player {
	public final List<String> chat = new ArrayList<>();
	private int containerCounter;

	public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid, null); }

	@Override
	public void displayClientMessage(Component message, boolean overlay) {
		chat.add(message.getString());
		System.out.println("[chat] " + message.getString());
	}

	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != null) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		// A null menu is not handled here; the game returns an empty result.
		containerMenu = provider.createMenu(containerCounter, getInventory(), this);
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
		extraData.accept(buf);
		Host.openScreen(containerMenu.getType(), containerCounter, buf, provider.getDisplayName());
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void closeContainer() {
		super.closeContainer();
		Host.closeScreen();
	}
}
