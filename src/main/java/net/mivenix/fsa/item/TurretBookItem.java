/*
 * A single-stack item. Each use, on both sides, hands the player to GiveHelpProcedure and returns
 * the base item's result.
 */
package net.mivenix.fsa.item;

import net.mivenix.fsa.procedures.GiveHelpProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class TurretBookItem extends Item {
    public TurretBookItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
        InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
        // There is no side check, so this runs on the client as well as the server.
        GiveHelpProcedure.execute(entity);
        return ar;
    }
}
