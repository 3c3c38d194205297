/*
 * Each client tick, scans the entities the client renders for a turret whose synced
 * controlling-player UUID matches the local player. It copies that turret's synced hp, max hp,
 * armor and battery into public static fields for other client code to read.
 */
package net.mivenix.fsa.client;

import java.util.Optional;
import java.util.UUID;

import net.mivenix.fsa.entity.TurretEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ClientHandler {
    private static Entity previousCamera;

    /**
     * These values are written only when a controlled turret is found, and nothing here resets
     * them, so they keep the last turret's numbers after control ends.
     */
    public static float hp = 0;
    public static float mhp = 0;
    public static float battery = 0;
    public static float armor = 0;

    @SubscribeEvent
    public static void onPlayerTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null || mc.level == null) return;

        getEntityData(player, mc);
    }

    public static void getEntityData(LocalPlayer player, Minecraft mc) {
        // The same guard as the tick handler, so direct callers are also safe before a world is
        // loaded.
        if (player == null || mc.level == null) return;

        for (Entity e : mc.level.entitiesForRendering()) {
            if (e instanceof TurretEntity turret) {
                Optional<UUID> controller = turret.getEntityData().get(TurretEntity.CONTROLLING_PLAYER);
                // An empty Optional means no one controls the turret, so such turrets are skipped.
                if (controller.isPresent() && controller.get().equals(player.getUUID())) {
                    hp = turret.getEntityData().get(TurretEntity.DISPLAY_HP);
                    mhp = turret.getEntityData().get(TurretEntity.DISPLAY_MHP);
                    armor = turret.getEntityData().get(TurretEntity.DISPLAY_ARMOR);
                    battery = turret.getEntityData().get(TurretEntity.BATTERY);
                    // The first matching turret wins, and any later turret controlled by the same
                    // player is ignored.
                    return; // turret found -> exit
                }
            }
        }
    }

}
