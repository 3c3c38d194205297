/*
 * Plain item limited to one per stack, with common rarity and no behaviour.
 */
package net.mivenix.fsa.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BatteryItem extends Item {
    public BatteryItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
    }
}
