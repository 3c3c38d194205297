/*
 * Draws a bullet entity as the tracer model, using one fixed texture. The model is baked once from
 * the tracer layer when the renderer is built. Each frame reuses it with the entity's light, then
 * hands over to the base renderer.
 */
package net.mivenix.fsa.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mivenix.fsa.client.model.Modeltracerj2;
import net.mivenix.fsa.entity.Bullet01Entity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class Bullet01Renderer extends EntityRenderer<Bullet01Entity> {
	private static final ResourceLocation texture = ResourceLocation.parse("fsa:textures/entities/tracerj2.png");
	private final Modeltracerj2<Bullet01Entity> model;

	public Bullet01Renderer(EntityRendererProvider.Context context) {
		super(context);
		model = new Modeltracerj2<>(context.bakeLayer(Modeltracerj2.LAYER_LOCATION));
	}

	@Override
	public void render(Bullet01Entity entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLightIn) {
		// The cutout render type draws texels as either opaque or discarded, with no blending.
		VertexConsumer vb = bufferIn.getBuffer(RenderType.entityCutout(this.getTextureLocation(entityIn)));
		// The push and pop keep any transform applied while drawing from leaking into later
		// renders.
		poseStack.pushPose();
		// NO_OVERLAY skips the red hurt and white flash tints.
		model.renderToBuffer(poseStack, vb, packedLightIn, OverlayTexture.NO_OVERLAY);
		poseStack.popPose();
		// The base renderer still runs afterwards for name tags and other shared parts.
		super.render(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLightIn);
	}

	@Override
	public ResourceLocation getTextureLocation(Bullet01Entity entity) {
		return texture;
	}
}
