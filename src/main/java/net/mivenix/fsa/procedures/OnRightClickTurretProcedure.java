/*
 * Handles a player's interaction with a turret entity on the server: crouching toggles the
 * turret's power, and a plain interaction makes the player its controller. Control is kept in two
 * places that must agree: the player's persistent data holds the turret's UUID under
 * "controlled_turret", and the turret's synced CONTROLLING_PLAYER holds the player's UUID.
 */
package net.mivenix.fsa.procedures;

import java.util.Optional;
import java.util.UUID;

import net.mivenix.fsa.entity.TurretEntity;
import net.mivenix.fsa.utils.SoundUtils;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Event class to turn turrets on and off (crouch + click) and to select
 * the turret controlled by the player (click).
 */
@EventBusSubscriber
public class OnRightClickTurretProcedure {
    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (!(event.getTarget() instanceof TurretEntity turret)) return;

        CompoundTag data = player.getPersistentData();

        // Check if player is crouching (sneaking)
        if (player.isCrouching()) {
            // Toggle turned on/off

            boolean isOn = turret.getEntityData().get(TurretEntity.IS_ON);
            float battery = turret.getEntityData().get(TurretEntity.BATTERY);
            boolean voiceOn = turret.HAS_SARA;

            // Turning on is refused only when the turret is off, has SARA and its battery is zero
            // or below; turning off is always allowed, and a turret without SARA toggles
            // regardless of battery, silently.
            if (isOn || !(battery <= 0) || !voiceOn) {

                boolean newState = !isOn;
                turret.getEntityData().set(TurretEntity.IS_ON, newState);
                if (voiceOn) {
                    SoundUtils.playServerSound(turret.level(), newState ?
                            ResourceLocation.parse("fsa:sara_system_online") :
                            ResourceLocation.parse("fsa:sara_system_offline")
                            , turret.position(), 1, 1);
                }
            } else {
                SoundUtils.playServerSound(turret.level(), ResourceLocation.parse("fsa:sara_low_battery")
                        , turret.position(), 1, 1);
                event.setCanceled(true);
            }
        }
        // Not sneaking: just select this turret
        else {
            if (data.hasUUID("controlled_turret")) {
                UUID oldUUID = data.getUUID("controlled_turret");
                // The previous turret is searched only within 128 blocks around the player's box
                // in the current level; if it is farther away or not loaded, its
                // CONTROLLING_PLAYER stays set.
                for (Entity e : player.level().getEntities(player, player.getBoundingBox().inflate(128))) {
                    if (e instanceof TurretEntity oldTurret && oldTurret.getUUID().equals(oldUUID)) {
                        oldTurret.getEntityData().set(TurretEntity.CONTROLLING_PLAYER, Optional.empty());
                        break;
                    }
                }
            }

            // Selecting the same turret again clears it in the loop and then sets it here, ending
            // with this player as controller.
            data.putUUID("controlled_turret", turret.getUUID());
            turret.getEntityData().set(TurretEntity.CONTROLLING_PLAYER, Optional.of(player.getUUID()));
        }
    }
}
