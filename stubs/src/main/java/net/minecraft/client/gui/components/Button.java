// Stand-in for Minecraft's Button: a labelled box that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
	private final Component message;
	private final OnPress onPress;
	private final int x, y, width, height;

	private Button(Builder b) {
		message = b.message;
		onPress = b.onPress;
		x = b.x;
		y = b.y;
		width = b.width;
		height = b.height;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	public Component getMessage() { return message; }
	public void onPress() { onPress.onPress(this); }
	/**
	 * Ignores whether the button is active or visible, unlike Minecraft, which checks both.
	 */
	public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawn.add("[" + message.getString() + "]"); }

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x, y, width = 150, height = 20;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() { return new Button(this); }
	}
}
