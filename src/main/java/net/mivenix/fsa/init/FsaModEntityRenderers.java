/*
 * Binds each of the mod's six entity types to the renderer that draws it, on the client only. When
 * the client builds its entity renderers, each constructor reference is called with a renderer
 * context to make that type's renderer.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.client.renderer.AC25Renderer;
import net.mivenix.fsa.client.renderer.AC26Renderer;
import net.mivenix.fsa.client.renderer.AMG26Renderer;
import net.mivenix.fsa.client.renderer.ATC24Renderer;
import net.mivenix.fsa.client.renderer.Bullet01Renderer;
import net.mivenix.fsa.client.renderer.Bullet02Renderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FsaModEntityRenderers {
	/**
	 * Calling get() on the entity holders works here because this event fires after the registries
	 * are filled, so every holder already resolves to its type.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(FsaModEntities.AMG_26.get(), AMG26Renderer::new);
		event.registerEntityRenderer(FsaModEntities.BULLET_01.get(), Bullet01Renderer::new);
		event.registerEntityRenderer(FsaModEntities.AC_25.get(), AC25Renderer::new);
		event.registerEntityRenderer(FsaModEntities.AC_26.get(), AC26Renderer::new);
		event.registerEntityRenderer(FsaModEntities.ATC_24.get(), ATC24Renderer::new);
		event.registerEntityRenderer(FsaModEntities.BULLET_02.get(), Bullet02Renderer::new);
	}
}
