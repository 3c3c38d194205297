/*
 * Tells the client which screen to open for each mod menu type. When the server opens one, the
 * matching constructor builds the screen from the menu, player inventory and title.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.client.gui.MgGUIScreen;
import net.mivenix.fsa.client.gui.SaraModuleGUIScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FsaModScreens {
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		event.register(FsaModMenus.MG_GUI.get(), MgGUIScreen::new);
		event.register(FsaModMenus.SARA_MODULE_GUI.get(), SaraModuleGUIScreen::new);
	}
}
