/*
 * Registers one creative-mode tab under the fsa namespace and fills it with the mod's items. The
 * deferred register builds the tab lazily, so its title, icon and contents are resolved only when
 * the game constructs the tab, after the item holders in FsaModItems exist.
 */
package net.mivenix.fsa.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FsaModTabs {
    /**
     * Entries added here take effect only once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "fsa");
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> FELS_TAB = REGISTRY.register("fels_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.fsa.fels_tab"))
            .icon(() -> new ItemStack(FsaModItems.RANGE_FULL.get()))
            .displayItems((parameters, tabData) -> {
                // Items appear in the tab in the order they are accepted, so AMMO_3 is shown
                // before AMMO_2. Reordering these lines reorders the tab.
                tabData.accept(FsaModItems.AMMO_1.get());
                tabData.accept(FsaModItems.AMMO_3.get());
                tabData.accept(FsaModItems.AMMO_2.get());
                tabData.accept(FsaModItems.AMMO_4.get());
                tabData.accept(FsaModItems.TARGET_ANIMALS.get());
                tabData.accept(FsaModItems.TARGET_PLAYERS.get());
                tabData.accept(FsaModItems.TARGET_MONSTERS.get());
                tabData.accept(FsaModItems.DISTANCE_NEAREST.get());
                tabData.accept(FsaModItems.DISTANCE_FARTHEST.get());
                tabData.accept(FsaModItems.RANGE_FULL.get());
                tabData.accept(FsaModItems.RANGE_HALF_MAX.get());
                tabData.accept(FsaModItems.RANGE_NEAR_MAX.get());
                tabData.accept(FsaModItems.RANGE_CLOSE.get());
                tabData.accept(FsaModItems.SARA_MODULE.get());
                tabData.accept(FsaModItems.UPGRADE_MODULE_1.get());
                tabData.accept(FsaModItems.BATTERY.get());
                tabData.accept(FsaModItems.AMMO_BOX.get());
                tabData.accept(FsaModItems.FIRING_CORE.get());
                tabData.accept(FsaModItems.GUN_BARREL.get());
                tabData.accept(FsaModItems.EMPTY_CHIP.get());
                tabData.accept(FsaModItems.WRENCH.get());
                tabData.accept(FsaModItems.GUN_BOX_1.get());
                tabData.accept(FsaModItems.GUN_BOX_2.get());
                tabData.accept(FsaModItems.GUN_BOX_3.get());
                tabData.accept(FsaModItems.GUN_BOX_4.get());
                tabData.accept(FsaModItems.TURRET_BOOK.get());
            }).build());
}
