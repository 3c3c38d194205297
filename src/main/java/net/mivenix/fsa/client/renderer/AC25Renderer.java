/*
 * Draws the AC25 turret through GeckoLib, with AC25Model supplying its resources, and casts a
 * shadow of radius 0.5 blocks.
 */
package net.mivenix.fsa.client.renderer;

import net.mivenix.fsa.entity.AC25Entity;
import net.mivenix.fsa.entity.model.AC25Model;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AC25Renderer extends GeoEntityRenderer<AC25Entity> {
	public AC25Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new AC25Model());
		this.shadowRadius = 0.5f;
	}
}
