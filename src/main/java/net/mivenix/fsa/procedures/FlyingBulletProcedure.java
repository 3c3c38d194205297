/*
 * Leaves gravity switched on for the given entity, since every pass of the loop disables
 * no-gravity; null does nothing.
 */
package net.mivenix.fsa.procedures;

import net.minecraft.world.entity.Entity;

public class FlyingBulletProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		for (int index0 = 70; index0 > 0; index0--) {
			if (index0 <= 0) {
				entity.setNoGravity(true);
			} else {
				entity.setNoGravity(false);
			}
		}
	}
}
