/*
 * Classifies a living entity into a turret targeting category. Each constant pairs a base class,
 * tested with isInstance so subclasses also count, with a set of entity-type registry ids; matches
 * tries the class first and only then looks up the entity's type key in the built-in entity-type
 * registry. Only MONSTERS lists any ids, so PLAYERS and ANIMALS match purely by class. The id sets
 * are built once when the enum initializes and only read afterwards.
 */
package net.mivenix.fsa.turret.ai;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

/**
 * The ids listed under MONSTERS are created with Set.of, which rejects duplicate elements, so
 * adding an id that is already present fails when this enum is first initialized.
 */
public enum TargetType {

	/**
	 * Any player entity.
	 */
    PLAYERS(Player.class, Set.of()),

	/**
	 * Any mob implementing {@link net.minecraft.world.entity.animal.Animal}.
	 */
    ANIMALS(Animal.class, Set.of()),

	/**
	 * Any mob implementing {@link Monster}, plus an explicit ID allowlist for SPORE hostiles.
	 */
    MONSTERS(Monster.class, Set.of(
            ResourceLocation.parse("spore:arena_tendril"),
            ResourceLocation.parse("spore:bairn"),
            ResourceLocation.parse("spore:biobloob"),
            ResourceLocation.parse("spore:bloater"),
            ResourceLocation.parse("spore:braiomil"),
            ResourceLocation.parse("spore:braurei"),
            ResourceLocation.parse("spore:brute"),
            ResourceLocation.parse("spore:brot"),
            ResourceLocation.parse("spore:busser"),
            ResourceLocation.parse("spore:chemist"),
            ResourceLocation.parse("spore:claw"),
            ResourceLocation.parse("spore:delusioner"),
            ResourceLocation.parse("spore:gastgaber"),
            ResourceLocation.parse("spore:gazenbreacher"),
            ResourceLocation.parse("spore:griefer"),
            ResourceLocation.parse("spore:hevoker"),
            ResourceLocation.parse("spore:hevoker_arm"),
            ResourceLocation.parse("spore:hindenburg"),
            ResourceLocation.parse("spore:hohlfresser"),
            ResourceLocation.parse("spore:howit_arm"),
            ResourceLocation.parse("spore:howitzer"),
            ResourceLocation.parse("spore:howler"),
            ResourceLocation.parse("spore:hvindicator"),
            ResourceLocation.parse("spore:inebriater"),
            ResourceLocation.parse("spore:inf_contruct"),
            ResourceLocation.parse("spore:inf_diseased_villager"),
            ResourceLocation.parse("spore:inf_drowned"),
            ResourceLocation.parse("spore:inf_evoker"),
            ResourceLocation.parse("spore:inf_hazmat"),
            ResourceLocation.parse("spore:inf_human"),
            ResourceLocation.parse("spore:inf_husk"),
            ResourceLocation.parse("spore:inf_pillager"),
            ResourceLocation.parse("spore:inf_player"),
            ResourceLocation.parse("spore:inf_villager"),
            ResourceLocation.parse("spore:inf_vindicator"),
            ResourceLocation.parse("spore:inf_wanderer"),
            ResourceLocation.parse("spore:inf_witch"),
            ResourceLocation.parse("spore:inquisitor"),
            ResourceLocation.parse("spore:jagd"),
            ResourceLocation.parse("spore:knight"),
            ResourceLocation.parse("spore:kraken"),
            ResourceLocation.parse("spore:lacerator"),
            ResourceLocation.parse("spore:leaper"),
            ResourceLocation.parse("spore:licker"),
            ResourceLocation.parse("spore:mephitic"),
            ResourceLocation.parse("spore:mound"),
            ResourceLocation.parse("spore:naiad"),
            ResourceLocation.parse("spore:nuclea"),
            ResourceLocation.parse("spore:ogre"),
            ResourceLocation.parse("spore:plagued"),
            ResourceLocation.parse("spore:protector"),
            ResourceLocation.parse("spore:proto"),
            ResourceLocation.parse("spore:reconstructor"),
            ResourceLocation.parse("spore:saugling"),
            ResourceLocation.parse("spore:scamper"),
            ResourceLocation.parse("spore:scavenger"),
            ResourceLocation.parse("spore:sieger"),
            ResourceLocation.parse("spore:sieger_tail"),
            ResourceLocation.parse("spore:slasher"),
            ResourceLocation.parse("spore:specter"),
            ResourceLocation.parse("spore:spitter"),
            ResourceLocation.parse("spore:stalker"),
            ResourceLocation.parse("spore:thorn"),
            ResourceLocation.parse("spore:umarmed"),
            ResourceLocation.parse("spore:usurper"),
            ResourceLocation.parse("spore:vanguard"),
            ResourceLocation.parse("spore:verva"),
            ResourceLocation.parse("spore:vigil"),
            ResourceLocation.parse("spore:volatile"),
            ResourceLocation.parse("spore:wendigo"),
            ResourceLocation.parse("spore:illusion")
    ));


    /**
     * Compared with isInstance, so any subclass of this type matches as well.
     */
    private final Class<? extends LivingEntity> baseClass;
	/**
	 * Compared by exact registry id equality; there is no namespace or wildcard matching.
	 */
	private final Set<ResourceLocation> explicitIds;

    /**
     * Copying into a HashSet gives each constant its own set, which matches only ever reads.
     */
    TargetType(Class<? extends LivingEntity> baseClass, Set<ResourceLocation> explicitIds) {
        this.baseClass = baseClass;
		this.explicitIds = new HashSet<>(explicitIds);
	}

	/**
	 * Checks whether a given entity matches this target category via either the base type
	 * or an explicit entity-type allowlist.
	 */
    public boolean matches(LivingEntity entity) {
		// Primary check: Minecraft base type
		if (baseClass != null && baseClass.isInstance(entity)) return true;

		// Explicit entity type allowlist (for modded mobs)
		EntityType<?> type = entity.getType();
		// The key is the entity type's registry name, so a type registered as "spore:brute" that
		// does not extend Monster still reaches MONSTERS through this lookup.
		ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
		// For PLAYERS and ANIMALS the sets are empty, so an entity that failed the class test
		// always ends up false here.
		return explicitIds.contains(id);
	}
}
