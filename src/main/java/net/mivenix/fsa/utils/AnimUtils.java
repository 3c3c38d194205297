package net.mivenix.fsa.utils;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Bridges GeckoLib bones and vanilla ModelParts. These methods mutate the ModelPart they are
 * given, and those changes persist after the call.
 */
public class AnimUtils {
	/** Utility method — renders a ModelPart positioned at the bone's pivot */
	public static void renderPartOverBone(ModelPart model, GeoBone bone, PoseStack stack, VertexConsumer buffer,
	                                      int packedLightIn, int packedOverlayIn) {
		if (model == null || bone == null) return;

		// Sync the root ModelPart to match the bone pivot
		setupModelFromBone(model, bone);

		// Render the vanilla model part at the bone position
		model.render(stack, buffer, packedLightIn, packedOverlayIn);
	}

	/** Copies bone position into a ModelPart */
	public static void setupModelFromBone(ModelPart model, GeoBone bone) {
		// Only the pivot is copied. The bone's rotation is not carried over, so any rotation must
		// already be on the PoseStack.
		if (model == null || bone == null) return;

		// Bone's pivot
		model.setPos(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ());

		// Reset rotation
		model.xRot = 0f;
		model.yRot = 0f;
		model.zRot = 0f;
	}

    /**
     * Renders with whatever position and rotation the part last had, without syncing to a bone.
     */
    public static void renderPart(ModelPart model, PoseStack stack, VertexConsumer buffer,
                                  int light, int overlay){
        if (model == null) return;
        model.render(stack, buffer, light, overlay);
    }
}
