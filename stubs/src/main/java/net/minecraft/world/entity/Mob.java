// Stand-in for Minecraft's Mob: no AI goals; interaction goes to mobInteract.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected int xpReward;
	private boolean noAi, persistenceRequired;
	private final BodyRotationControl bodyRotationControl;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		bodyRotationControl = createBodyControl();
	}

	/**
	 * This adds nothing here, while Minecraft's also adds follow range and attack knockback.
	 */
	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes(); }

	protected BodyRotationControl createBodyControl() { return new BodyRotationControl(this); }

	public void setNoAi(boolean noAi) { this.noAi = noAi; }
	public boolean isNoAi() { return noAi; }
	public void setPersistenceRequired() { persistenceRequired = true; }
	public boolean isPersistenceRequired() { return persistenceRequired; }

	@Override
	public InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }

	protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	@Override
	public void tick() {
		super.tick();
		bodyRotationControl.clientTick();
	}
}
