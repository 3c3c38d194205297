/*
 * An item that stacks to 64 and is drawn by a GeckoLib item renderer using TracerItemModel. The
 * animation cache is made once with the item, and no animation controllers are registered, so the
 * model is shown unanimated.
 */
package net.mivenix.fsa.item;

import java.util.function.Consumer;

import net.mivenix.fsa.item.model.TracerItemModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TracerItem extends Item implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TracerItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }

    /**
     * The renderer is made on first use, with TracerItemModel's resources.
     */
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            // Held by this provider and created on the first request, so one renderer serves every
            // later frame.
            private GeoItemRenderer<TracerItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null)
                    this.renderer = new GeoItemRenderer<>(new TracerItemModel());
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
