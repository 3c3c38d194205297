package net.mivenix.fsa.turret.upgrades;

import net.minecraft.world.entity.LivingEntity;

/**
 * remove should undo every effect of apply, returning the turret to its base state.
 */
public interface TurretUpgrade {
    /** Called when the upgrade is added to a turret. */
    void apply(LivingEntity turret);

    /** Called when the upgrade is removed from a turret. Cleanup your modifiers. */
    void remove(LivingEntity turret);
}
