package net.mivenix.fsa.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.mivenix.fsa.init.FsaModMenus;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The turret's 15 slots, then the player's inventory. The extra data carries the turret's id.
 */
public class MgGUIMenu extends AbstractContainerMenu {
	public final Entity boundEntity;

	public MgGUIMenu(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
		super(FsaModMenus.MG_GUI.get(), id);
		this.boundEntity = inv.player.level().getEntity(extraData.readVarInt());
		IItemHandler internal = boundEntity.getCapability(Capabilities.ItemHandler.ENTITY, null);
		// Left column: SARA module (0) at the bottom, upgrade (13) in the middle, battery (14) at
		// the top. The ammunition slots 1 to 12 fill two rows on the right.
		this.addSlot(new SlotItemHandler(internal, 0, 8, 56));
		for (int i = 1; i <= 12; i++)
			this.addSlot(new SlotItemHandler(internal, i, 62 + (i - 1) % 6 * 18, 20 + (i - 1) / 6 * 18));
		this.addSlot(new SlotItemHandler(internal, 13, 8, 38));
		this.addSlot(new SlotItemHandler(internal, 14, 8, 20));
		playerInventorySlots(inv).forEach(this::addSlot);
	}

	/**
	 * The player's inventory below a 176x166 panel: three rows, then the hotbar.
	 */
	public static List<Slot> playerInventorySlots(Inventory inv) {
		List<Slot> slots = new ArrayList<>();
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				slots.add(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		for (int si = 0; si < 9; ++si)
			slots.add(new Slot(inv, si, 8 + si * 18, 142));
		return slots;
	}

	@Override
	public boolean stillValid(Player player) {
		return boundEntity.isAlive();
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		return ItemStack.EMPTY;
	}
}
