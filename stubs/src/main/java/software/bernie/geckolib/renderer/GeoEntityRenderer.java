// Stand-in for GeckoLib's GeoEntityRenderer: a render runs the controllers and the model's custom
// animations for the frame, without drawing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoModel<T> getGeoModel() { return model; }

	@Override
	public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		LivingEntity living = entity instanceof LivingEntity l ? l : null;
		float netHeadYaw = living == null ? 0 : Mth.wrapDegrees(living.yHeadRot - living.yBodyRot);
		// Limb swing and swing amount are always zero and the moving flag always false here;
		// GeckoLib derives them from the entity's walk animation.
		AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, false);
		state.setData(DataTickets.ENTITY, entity);
		// Sitting and child are always false here, unlike GeckoLib, which reads them from whether
		// the entity rides a vehicle and is a baby.
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.getXRot()));
		AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(entity.getId());
		manager.getAnimationControllers().values().forEach(c -> c.process(state));
		model.setCustomAnimations(entity, entity.getId(), state);
	}
}
