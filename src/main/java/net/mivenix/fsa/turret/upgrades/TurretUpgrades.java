/*
 * Maps upgrade items to shared handlers; Map.of is immutable and resolves the item suppliers when
 * this class loads.
 */
package net.mivenix.fsa.turret.upgrades;

import java.util.Map;

import net.mivenix.fsa.init.FsaModItems;
import net.minecraft.world.item.Item;

public class TurretUpgrades {
	public static final Map<Item, TurretUpgrade> UPGRADES = Map.of(
            FsaModItems.UPGRADE_MODULE_1.get(), new ShieldUpgrade()
	);
}
