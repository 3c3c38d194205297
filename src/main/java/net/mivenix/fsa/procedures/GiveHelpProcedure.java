/*
 * Sends the turret help text to a player as a series of separate chat messages, in the order
 * written. Nothing is sent for a null entity, for an entity that is not a player, or when running
 * on the client side.
 */
package net.mivenix.fsa.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class GiveHelpProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Each message repeats the same player and server-side check; passing false sends it to
		// chat rather than the action bar, so every line stays visible instead of replacing the
		// one before.
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("Welcome to the edition 1.0 of \u00A72How to train your turret?"), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("\u00A7f- To turn On/Off turrets you must \u00A72crouch + click\u00A7f."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("- Turrets needs \u00A72battery to work\u00A7f."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("- The first left top slot is for battery (the one that looks like a lighting, and a perfect slot for a battery)."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("- The first left middle slot is for \u00A72upgrade chip\u00A7f."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("- The first left bottom slot is for \u00A72SARA\u00A7f's module."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("- The right slots are for \u00A72ammunition\u00A7f."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("In the SARA's module GUI:"), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("\u00A79- The left slots, are for the allowed types."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("\u00A79- The right top slot is for the range mode."), false);
		if (entity instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("\u00A79- The right bottom slot is for the range mode."), false);
	}
}
