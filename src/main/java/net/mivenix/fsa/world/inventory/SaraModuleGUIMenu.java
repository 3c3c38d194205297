package net.mivenix.fsa.world.inventory;

import java.util.HashMap;

import net.mivenix.fsa.init.FsaModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The held module's 8 slots, then the player's inventory. The extra data carries the player's
 * position and the hand holding the module.
 */
public class SaraModuleGUIMenu extends AbstractContainerMenu {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;

	public SaraModuleGUIMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(FsaModMenus.SARA_MODULE_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
		ItemStack module = extraData.readByte() == 0 ? entity.getMainHandItem() : entity.getOffhandItem();
		IItemHandler internal = module.getCapability(Capabilities.ItemHandler.ITEM, null);
		// Target cards in two rows of three, the distance card (6) and the range card (7) on the right.
		for (int i = 0; i < 6; i++)
			this.addSlot(new SlotItemHandler(internal, i, 20 + i % 3 * 34, 26 + i / 3 * 22));
		this.addSlot(new SlotItemHandler(internal, 6, 152, 53));
		this.addSlot(new SlotItemHandler(internal, 7, 152, 27));
		MgGUIMenu.playerInventorySlots(inv).forEach(this::addSlot);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		return ItemStack.EMPTY;
	}
}
