package net.mivenix.fsa.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * The shell is drawn with the same tracer model as the bullet.
 */
public class Bullet02Renderer extends Bullet01Renderer {
	public Bullet02Renderer(EntityRendererProvider.Context context) {
		super(context);
	}
}
