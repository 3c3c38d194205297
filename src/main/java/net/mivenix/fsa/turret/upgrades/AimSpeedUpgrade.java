/*
 * Turns the HAS_SARA flag on when added to an AMG26Entity and off when removed; for any other
 * entity both calls do nothing.
 */
package net.mivenix.fsa.turret.upgrades;

import net.mivenix.fsa.entity.AMG26Entity;
import net.minecraft.world.entity.LivingEntity;

public class AimSpeedUpgrade implements TurretUpgrade {
    @Override
    public void apply(LivingEntity turret) {
        if (turret instanceof AMG26Entity amg) {
            amg.HAS_SARA = true;
        }
    }

    @Override
    public void remove(LivingEntity turret) {
        if (turret instanceof AMG26Entity amg) {
            amg.HAS_SARA = false;
        }
    }
}
