/*
 * Draws the AC26 turret through GeckoLib, with AC26Model supplying its resources, and casts a
 * shadow of radius 0.5 blocks.
 */
package net.mivenix.fsa.client.renderer;

import net.mivenix.fsa.entity.AC26Entity;
import net.mivenix.fsa.entity.model.AC26Model;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AC26Renderer extends GeoEntityRenderer<AC26Entity> {
	public AC26Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AC26Model());
		this.shadowRadius = 0.5f;
	}
}
