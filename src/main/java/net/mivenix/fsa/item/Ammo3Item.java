/*
 * Behaves as a bare item; 64 and common rarity match the Properties defaults.
 */
package net.mivenix.fsa.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class Ammo3Item extends Item {
    public Ammo3Item() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
