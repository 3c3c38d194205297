/*
 * Draws the ATC24 turret through GeckoLib, with ATC24Model supplying its resources, and casts a
 * shadow of radius 0.5 blocks.
 */
package net.mivenix.fsa.client.renderer;

import net.mivenix.fsa.entity.ATC24Entity;
import net.mivenix.fsa.entity.model.ATC24Model;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ATC24Renderer extends GeoEntityRenderer<ATC24Entity> {
	public ATC24Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new ATC24Model());
		this.shadowRadius = 0.5f;
	}
}
