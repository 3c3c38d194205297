/*
 * Gives GeckoLib fixed animation, geometry and texture paths for TracerItem. It returns the same
 * three resources for every instance, whatever animatable is passed.
 */
package net.mivenix.fsa.item.model;

import net.mivenix.fsa.item.TracerItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TracerItemModel extends GeoModel<TracerItem> {
	@Override
	public ResourceLocation getAnimationResource(TracerItem animatable) {
		// Each path is parsed on every call, so a malformed string would throw here at render
		// time.
		return ResourceLocation.parse("fsa:animations/tracer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TracerItem animatable) {
		return ResourceLocation.parse("fsa:geo/tracer.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TracerItem animatable) {
		return ResourceLocation.parse("fsa:textures/item/tracer.png");
	}
}
