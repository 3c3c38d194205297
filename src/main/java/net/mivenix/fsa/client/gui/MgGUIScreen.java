/*
 * Draws the turret menu over a fixed 176 by 166 background. It shows three reading strings across
 * the top, which are fetched again each time the labels are drawn.
 */
package net.mivenix.fsa.client.gui;

import net.mivenix.fsa.procedures.ArmorGetterProcedure;
import net.mivenix.fsa.procedures.BatteryGetterProcedure;
import net.mivenix.fsa.procedures.HPGetterProcedure;
import net.mivenix.fsa.world.inventory.MgGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The turret's inventory screen, headed by the readings ClientHandler keeps of the controlled
 * turret.
 */
public class MgGUIScreen extends AbstractContainerScreen<MgGUIMenu> {
	private static final ResourceLocation texture = ResourceLocation.parse("fsa:textures/screens/mg_gui.png");

	public MgGUIScreen(MgGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// The source region and texture size both equal the image size, so the whole texture is
		// drawn once at 1:1, anchored at leftPos and topPos.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The coordinates are relative to the panel's corner. The three strings sit at x 7, 61 and
		// 115 on row 6, with one colour and no shadow.
		guiGraphics.drawString(this.font, HPGetterProcedure.execute(), 7, 6, -12829636, false);
		guiGraphics.drawString(this.font, BatteryGetterProcedure.execute(), 61, 6, -12829636, false);
		guiGraphics.drawString(this.font, ArmorGetterProcedure.execute(), 115, 6, -12829636, false);
	}
}
