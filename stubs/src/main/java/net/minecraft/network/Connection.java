// Stand-in for Minecraft's Connection: a disconnect is printed.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public class Connection {
	public void disconnect(Component reason) { System.out.println("[disconnect] " + reason.getString()); }
}
