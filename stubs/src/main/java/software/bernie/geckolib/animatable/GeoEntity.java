// Stand-in for GeckoLib's GeoEntity: client and server share entities here, so a trigger goes
// straight to the entity's controller.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

public interface GeoEntity extends GeoAnimatable {
	default void triggerAnim(String controllerName, String animName) {
		getAnimatableInstanceCache().getManagerForId(((Entity) this).getId()).tryTriggerAnimation(controllerName, animName);
	}
}
