/*
 * Gives a turret a flat stat boost plus a shield flag, and undoes both on removal. apply adds
 * permanent additive modifiers of +20 max health and +6 armor under fixed ids, then sets
 * HAS_SHIELD_UPGRADE in the entity data of whichever of the four turret classes the entity is.
 * remove deletes the modifiers by the same ids, clears the flag and clamps health. An attribute
 * the entity lacks is skipped.
 */
package net.mivenix.fsa.turret.upgrades;

import net.mivenix.fsa.entity.AC25Entity;
import net.mivenix.fsa.entity.AC26Entity;
import net.mivenix.fsa.entity.AMG26Entity;
import net.mivenix.fsa.entity.ATC24Entity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ShieldUpgrade implements TurretUpgrade {

	/**
	 * remove finds modifiers only by these ids, so changing one would leave it unable to strip
	 * modifiers added under the old id.
	 */
	public static final ResourceLocation TURRET_HEALTH_MOD = ResourceLocation.parse("fsa:turret_health_upgrade");
	public static final ResourceLocation TURRET_ARMOR_MOD = ResourceLocation.parse("fsa:turret_armor_upgrade");

	@Override
	public void apply(LivingEntity turret) {
		final AttributeInstance health = turret.getAttribute(Attributes.MAX_HEALTH);
		final AttributeInstance armor = turret.getAttribute(Attributes.ARMOR);
		// Each attribute is checked separately, so an entity with only one of them still gets that
		// boost.
		if(health != null)
			health.addPermanentModifier(new AttributeModifier(TURRET_HEALTH_MOD, 20D, AttributeModifier.Operation.ADD_VALUE));
		if(armor != null)
			armor.addPermanentModifier(new AttributeModifier(TURRET_ARMOR_MOD, 6D, AttributeModifier.Operation.ADD_VALUE));
        // The checks are independent rather than else-if; the flag is written to synced entity
        // data, so clients see it as well.
        if (turret instanceof AMG26Entity amg) {
            amg.getEntityData().set(AMG26Entity.HAS_SHIELD_UPGRADE,true);
        }
        if (turret instanceof AC25Entity ac25) {
            ac25.getEntityData().set(AC25Entity.HAS_SHIELD_UPGRADE,true);
        }
        if (turret instanceof AC26Entity ac26) {
            ac26.getEntityData().set(AC26Entity.HAS_SHIELD_UPGRADE,true);
        }
        if (turret instanceof ATC24Entity atc24) {
            atc24.getEntityData().set(ATC24Entity.HAS_SHIELD_UPGRADE,true);
        }
	}

	@Override
	public void remove(LivingEntity turret) {
		final AttributeInstance health = turret.getAttribute(Attributes.MAX_HEALTH);
		final AttributeInstance armor = turret.getAttribute(Attributes.ARMOR);

		// Modifiers go before the clamp so getMaxHealth already returns the reduced value: a
		// turret with base max 20 at 38 of 40 health falls to 20 of 20.
		if(health != null)
			health.removeModifier(TURRET_HEALTH_MOD);
		if(armor != null)
			armor.removeModifier(TURRET_ARMOR_MOD);
        if (turret instanceof AMG26Entity amg) {
            amg.getEntityData().set(AMG26Entity.HAS_SHIELD_UPGRADE,false);
        }
        if (turret instanceof AC25Entity ac25) {
            ac25.getEntityData().set(AC25Entity.HAS_SHIELD_UPGRADE,false);
        }
        if (turret instanceof AC26Entity ac26) {
            ac26.getEntityData().set(AC26Entity.HAS_SHIELD_UPGRADE,false);
        }
        if (turret instanceof ATC24Entity atc24) {
            atc24.getEntityData().set(ATC24Entity.HAS_SHIELD_UPGRADE,false);
        }


		// Clamp current health to the reduced max health
		turret.setHealth(Math.min(turret.getHealth(), turret.getMaxHealth()));
	}
}
