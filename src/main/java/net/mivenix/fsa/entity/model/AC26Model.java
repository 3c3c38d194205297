/*
 * GeckoLib model for the AC26 turret. It uses fixed turret03 animation and geometry files and a
 * texture chosen per entity. Each frame it turns the aiming bones from the render data and shows
 * or hides the shield and laser parts from the turret's synced flags.
 */
package net.mivenix.fsa.entity.model;

import net.mivenix.fsa.entity.AC26Entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AC26Model extends GeoModel<AC26Entity> {

	@Override
	public ResourceLocation getAnimationResource(AC26Entity entity) {
		return ResourceLocation.parse("fsa:animations/turret03.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AC26Entity entity) {
		return ResourceLocation.parse("fsa:geo/turret03.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AC26Entity entity) {
		// The texture name comes from the entity, so a getTexture of "abc" resolves to
		// fsa:textures/entities/abc.png.
		return ResourceLocation.parse("fsa:textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(AC26Entity animatable, long instanceId, AnimationState animationState) {
		// Bones are fetched by name every frame, and a name the geometry lacks gives null.
		GeoBone head = this.getAnimationProcessor().getBone("rotx");
		GeoBone headY = this.getAnimationProcessor().getBone("roty");
		GeoBone shield = this.getAnimationProcessor().getBone("up1");
		GeoBone laser = this.getAnimationProcessor().getBone("laser_emitter");

		// Only head is null-checked before headY is used. Pitch is applied to the roty bone's X
		// axis and yaw to the rotx bone's Y axis, converted from degrees, so 45 becomes about
		// 0.785 radians.
		if (head != null) {
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			headY.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD);
			head.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD);
		}

		// The shield shows only with the upgrade flag and the laser only while IS_ON is true. Both
		// updates need the shield bone and an AC26Entity in the render data.
		if (shield != null) {
			if (animationState.getData(DataTickets.ENTITY) instanceof AC26Entity turret) {
				shield.setHidden(!turret.getEntityData().get(AC26Entity.HAS_SHIELD_UPGRADE));
				laser.setHidden(!turret.getEntityData().get(AC26Entity.IS_ON));
			}
		}
	}

}
