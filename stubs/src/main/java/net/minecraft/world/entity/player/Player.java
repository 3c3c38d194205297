// Stand-in for Minecraft's Player: an inventory, hands, chat and an open menu.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory;
	public AbstractContainerMenu containerMenu;

	/** The client's player shares its inventory's stacks with the server's: the stand-in's sync. */
	protected Player(Level level, UUID uuid, Inventory shareWith) {
		super(EntityType.PLAYER, level);
		setUUID(uuid);
		inventory = new Inventory(this, shareWith);
	}

	public Inventory getInventory() { return inventory; }

	public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack); }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
	public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

	/**
	 * This does nothing here, while Minecraft shows the message in chat or above the hotbar.
	 */
	public void displayClientMessage(Component message, boolean overlay) {}

	public void closeContainer() {
		// No menu is left open, while Minecraft falls back to the player's own inventory menu.
		if (containerMenu != null) containerMenu.removed(this);
		containerMenu = null;
	}
}
