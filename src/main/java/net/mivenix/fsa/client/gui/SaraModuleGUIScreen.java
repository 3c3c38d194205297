/*
 * Client screen for the SARA module menu. It draws a 176x166 textured panel and shows a translated
 * tooltip when the mouse is over one of five 24x24 regions. It also adds two buttons to the left
 * of the panel. Each button sends a SaraModuleGUIButtonMessage carrying its index (0 or 1) and the
 * menu's x, y, z to the server, and also runs the same handler locally with the client player.
 * Both buttons are stored in the menu's shared guistate map under "button:" keys.
 */
package net.mivenix.fsa.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mivenix.fsa.network.SaraModuleGUIButtonMessage;
import net.mivenix.fsa.world.inventory.SaraModuleGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class SaraModuleGUIScreen extends AbstractContainerScreen<SaraModuleGUIMenu> {
	/**
	 * Points to the menu's static map itself, so the buttons put here in init are visible through
	 * SaraModuleGUIMenu.guistate too.
	 */
	private final static HashMap<String, Object> guistate = SaraModuleGUIMenu.guistate;
	private final Level world;
	/**
	 * The menu's coordinates, passed unchanged with every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	Button button_about;
	Button button_about1;

	/**
	 * Copies world, position and player from the menu. The image size matches the texture size
	 * passed to blit in renderBg.
	 */
	public SaraModuleGUIScreen(SaraModuleGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	/**
	 * Builds a new map on every call. The instanceof branch adds nothing, so both buttons send an
	 * empty map.
	 */
	public static HashMap<String, String> getEditBoxAndCheckBoxValues() {
		HashMap<String, String> textstate = new HashMap<>();
		if (Minecraft.getInstance().screen instanceof SaraModuleGUIScreen screen) {

		}
		return textstate;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("fsa:textures/screens/sara_module_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The draw order is dimmed background, then the panel, slots and widgets from super, then
		// the item tooltip, then the region tooltips on top.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
		// The bounds are strict, so a region spans leftPos+17 to leftPos+39. For example, mouseX
		// equal to leftPos+16 shows no tooltip. The regions do not overlap, so at most one of
		// these tooltips shows.
		if (mouseX > this.leftPos + 16 && mouseX < this.leftPos + 40 && mouseY > this.topPos + 44 && mouseY < this.topPos + 68)
			guiGraphics.renderTooltip(this.font, Component.translatable("gui.fsa.sara_module_gui.tooltip_target_types"), mouseX, mouseY);
		if (mouseX > this.leftPos + 148 && mouseX < this.leftPos + 172 && mouseY > this.topPos + 49 && mouseY < this.topPos + 73)
			guiGraphics.renderTooltip(this.font, Component.translatable("gui.fsa.sara_module_gui.tooltip_distance_mode"), mouseX, mouseY);
		if (mouseX > this.leftPos + 148 && mouseX < this.leftPos + 172 && mouseY > this.topPos + 23 && mouseY < this.topPos + 47)
			guiGraphics.renderTooltip(this.font, Component.translatable("gui.fsa.sara_module_gui.tooltip_range_mode"), mouseX, mouseY);
		if (mouseX > this.leftPos + 50 && mouseX < this.leftPos + 74 && mouseY > this.topPos + 44 && mouseY < this.topPos + 68)
			guiGraphics.renderTooltip(this.font, Component.translatable("gui.fsa.sara_module_gui.tooltip_target_types1"), mouseX, mouseY);
		if (mouseX > this.leftPos + 84 && mouseX < this.leftPos + 108 && mouseY > this.topPos + 44 && mouseY < this.topPos + 68)
			guiGraphics.renderTooltip(this.font, Component.translatable("gui.fsa.sara_module_gui.tooltip_target_types_allowed"), mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size is given as imageWidth by imageHeight from u,v 0,0, so the whole
		// 176x166 image maps one to one onto the panel.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW escape key. Returning true stops the key from reaching super.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	/**
	 * Left empty so the default title and inventory labels are not drawn over the texture.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void init() {
		// super.init sets leftPos and topPos, which the button bounds below depend on, so it must
		// run first.
		super.init();
		// Button 0 is 51x20, placed 54 px left of the panel at topPos+46. It sends the message to
		// the server and calls the handler on the client.
		button_about = Button.builder(Component.translatable("gui.fsa.sara_module_gui.button_about"), e -> {
			PacketDistributor.sendToServer(new SaraModuleGUIButtonMessage(0, x, y, z, getEditBoxAndCheckBoxValues()));
			SaraModuleGUIButtonMessage.handleButtonAction(entity, 0, x, y, z, getEditBoxAndCheckBoxValues());
		}).bounds(this.leftPos - 54, this.topPos + 46, 51, 20).build();
		guistate.put("button:button_about", button_about);
		this.addRenderableWidget(button_about);
		// Button 1 has the same size and x as button 0 but sits above it at topPos+24.
		button_about1 = Button.builder(Component.translatable("gui.fsa.sara_module_gui.button_about1"), e -> {
			PacketDistributor.sendToServer(new SaraModuleGUIButtonMessage(1, x, y, z, getEditBoxAndCheckBoxValues()));
			SaraModuleGUIButtonMessage.handleButtonAction(entity, 1, x, y, z, getEditBoxAndCheckBoxValues());
		}).bounds(this.leftPos - 54, this.topPos + 24, 51, 20).build();
		guistate.put("button:button_about1", button_about1);
		this.addRenderableWidget(button_about1);
	}
}
