/*
 * Removes the bullet entity that hit a block, on the server side only; null does nothing.
 */
package net.mivenix.fsa.procedures;

import net.minecraft.world.entity.Entity;

public class BulletBlockHitProcedure {
	public static void execute(Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (!immediatesourceentity.level().isClientSide())
			immediatesourceentity.discard();
	}
}
