// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer (the item renderer base).
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
