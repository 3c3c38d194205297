// Stand-in for Minecraft's Screen: widgets, key presses and clicks; Escape closes it.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width, height;
	private final List<Button> renderables = new ArrayList<>();

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		renderables.clear();
		init();
	}

	protected void init() {}

	protected <T extends Button> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Button b : renderables) b.render(graphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape always closes here; Minecraft first checks shouldCloseOnEsc and also handles
		// focus navigation keys.
		if (keyCode != 256) return false;
		onClose();
		return true;
	}

	/**
	 * Any mouse button presses the first button under the cursor.
	 */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (Button b : renderables) {
			if (b.isMouseOver(mouseX, mouseY)) {
				b.onPress();
				return true;
			}
		}
		return false;
	}

	public void onClose() { minecraft.setScreen(null); }

	public void removed() {}
}
