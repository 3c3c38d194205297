// Stand-in for Minecraft's GuiGraphics: keeps what is drawn as lines of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		drawn.add(text);
		// Returns the start x; Minecraft returns the x where the text ends.
		return x;
	}

	public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { drawn.add("tooltip: " + text.getString()); }

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { drawn.add("image: " + texture); }
}
