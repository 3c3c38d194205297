/*
 * Draws the AMG26 turret through GeckoLib, with AMG26Model supplying its resources, and casts a
 * shadow of radius 0.5 blocks.
 */
package net.mivenix.fsa.client.renderer;

import net.mivenix.fsa.entity.AMG26Entity;
import net.mivenix.fsa.entity.model.AMG26Model;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AMG26Renderer extends GeoEntityRenderer<AMG26Entity> {
	public AMG26Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AMG26Model());
		this.shadowRadius = 0.5f;
	}
}
