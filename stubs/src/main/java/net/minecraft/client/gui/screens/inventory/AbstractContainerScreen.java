// Stand-in for Minecraft's AbstractContainerScreen: a centred panel over a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176, imageHeight = 166, leftPos, topPos;
	protected final T menu;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
	}

	public T getMenu() { return menu; }
	public int getGuiLeft() { return leftPos; }
	public int getGuiTop() { return topPos; }

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);
		renderLabels(graphics, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	/**
	 * Draws only the title; Minecraft also draws the player inventory label.
	 */
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { graphics.drawString(font, title.getString(), 8, 6, 4210752, false); }

	/**
	 * Draws nothing here; Minecraft shows the tooltip of the hovered slot's item.
	 */
	protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}
}
