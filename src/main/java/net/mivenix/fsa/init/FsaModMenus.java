/*
 * Registers the mod's two menu types under fsa. IMenuTypeExtension.create wraps each constructor
 * as a factory that also receives the extra data buffer the server writes when opening the menu,
 * so the client-side menu is built from that data.
 */
package net.mivenix.fsa.init;

import net.mivenix.fsa.world.inventory.MgGUIMenu;
import net.mivenix.fsa.world.inventory.SaraModuleGUIMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FsaModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "fsa");
	public static final DeferredHolder<MenuType<?>, MenuType<MgGUIMenu>> MG_GUI = REGISTRY.register("mg_gui", () -> IMenuTypeExtension.create(MgGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SaraModuleGUIMenu>> SARA_MODULE_GUI = REGISTRY.register("sara_module_gui", () -> IMenuTypeExtension.create(SaraModuleGUIMenu::new));
}
