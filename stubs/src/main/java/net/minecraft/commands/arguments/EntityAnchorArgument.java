// Stand-in for Minecraft's EntityAnchorArgument: feet or eyes of an entity.
package net.minecraft.commands.arguments;

import java.util.function.Function;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET(Entity::position),
		EYES(Entity::getEyePosition);

		private final Function<Entity, Vec3> transform;

		Anchor(Function<Entity, Vec3> transform) { this.transform = transform; }

		public Vec3 apply(Entity entity) { return transform.apply(entity); }
	}
}
