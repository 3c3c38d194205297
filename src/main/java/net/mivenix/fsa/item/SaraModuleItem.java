/*
 * An item that stacks to one and opens a menu for the stack held in the hand that used it. On the
 * server, use sends the player's block position and a hand byte to the client. It writes the same
 * two values into a local buffer, so both sides build SaraModuleGUIMenu from one layout.
 */
package net.mivenix.fsa.item;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.mivenix.fsa.world.inventory.SaraModuleGUIMenu;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SaraModuleItem extends Item {
    public SaraModuleItem() {
        // One a stack, since the module's cards are kept on the stack itself.
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }

    /**
     * Opens the module's screen for the stack in the hand that used it.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
        InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
        // The menu opens only on the server. The client side just returns the base result.
        if (entity instanceof ServerPlayer serverPlayer) {
            Consumer<RegistryFriendlyByteBuf> extraData = buf -> {
                // Order matters: the position, then the hand. The menu reads them back in this
                // order.
                buf.writeBlockPos(entity.blockPosition());
                // The main hand is written as 0 and anything else as 1. Example: using the item
                // from the off hand sends 1.
                buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
            };
            serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, player) -> {
                // The server's menu gets a fresh buffer filled by the same consumer that encodes
                // the client's copy.
                RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
                extraData.accept(buf);
                return new SaraModuleGUIMenu(id, inventory, buf);
            }, getDescription()), extraData);
        }
        return ar;
    }
}
