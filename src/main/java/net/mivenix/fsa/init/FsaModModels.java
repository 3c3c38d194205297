/*
 * On the client, registers the Modeltracerj2 mesh under its layer location; createBodyLayer is
 * called when models are baked, and users fetch it by that same location.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.client.model.Modeltracerj2;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FsaModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modeltracerj2.LAYER_LOCATION, Modeltracerj2::createBodyLayer);
	}
}
