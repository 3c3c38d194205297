/*
 * Tests of the mod's menus and screens, driven as a player would drive them. They cover the
 * creative tab's order, the turret screen opened by right-click, the SARA module screen storing
 * cards on its stack, tooltip zones, the two SARA buttons and the turret book. Host opens and
 * closes screens, puts stacks into menu slots, hovers and clicks. The tests check both the client
 * screen and the server player's container menu.
 */
package net.mivenix.fsa;

import static net.mivenix.fsa.FsaTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mivenix.fsa.client.gui.MgGUIScreen;
import net.mivenix.fsa.client.gui.SaraModuleGUIScreen;
import net.mivenix.fsa.entity.TurretEntity;
import net.mivenix.fsa.init.FsaModTabs;
import net.mivenix.fsa.network.SaraModuleGUIButtonMessage;
import net.mivenix.fsa.world.inventory.MgGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class ScreenTest {
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void world() {
		newWorld();
	}

	@Test
	void theCreativeTabListsItsItemsInTheOrderWritten() {
		CreativeModeTab tab = FsaModTabs.FELS_TAB.get();
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		// The order is compared exactly, so inserting an item into the tab shifts every later
		// entry.
		assertEquals(List.of("ammo_1", "ammo_3", "ammo_2", "ammo_4", "target_animals", "target_players", "target_monsters", "distance_nearest", "distance_farthest", "range_full", "range_half_max",
				"range_near_max", "range_close", "sara_module", "upgrade_module_1", "battery", "ammo_box", "firing_core", "gun_barrel", "empty_chip", "wrench", "gun_box_1", "gun_box_2", "gun_box_3",
				"gun_box_4", "turret_book"), tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).getPath()).toList());
		assertEquals("range_full", BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()).getPath());
		assertEquals("FSA Turrets", tab.getDisplayName().getString());
	}

	@Test
	void rightClickOpensTheTurretScreenOnBothSidesWithTheTurretsReadings() {
		TurretEntity t = spawn("amg_26", 10, 0);
		t.getInventory().setStackInSlot(14, stack("battery", 1));
		Host.rightClick(t);
		// 51 slots: the 15 turret slots plus the 36 player inventory slots that MgGUIMenu adds
		// after them.
		assertEquals(51, Host.serverPlayer.containerMenu.slots.size());
		MgGUIScreen screen = assertInstanceOf(MgGUIScreen.class, mc.screen);
		assertSame(t, screen.getMenu().boundEntity);
		assertEquals(51, screen.getMenu().slots.size());
		// Menu index 5 is turret slot 5, an ammo slot, because MgGUIMenu adds slot 0 first and
		// then slots 1 to 12 in order.
		Host.putInSlot(5, stack("ammo_1", 10));
		assertEquals(10, t.getInventory().getStackInSlot(5).getCount());
		ticks(1);
		// While hovering, the screen draws readings for health, battery and DP. DP starts at 0%
		// and reads 6% once the upgrade is in.
		assertTrue(Host.hover(0, 0).drawn.containsAll(List.of("HP: 100%", "BA: 100%", "DP: 0%")));
		// Menu index 13 is turret slot 13, the upgrade slot, because slots 13 and 14 are added
		// after the twelve ammo slots.
		Host.putInSlot(13, stack("upgrade_module_1", 1));
		ticks(1);
		assertTrue(Host.hover(0, 0).drawn.contains("DP: 6%"));
		// 256 is the GLFW key code for Escape. Closing the screen also clears the server player's
		// container menu.
		Host.pressKey(256);
		assertNull(mc.screen);
		assertNull(Host.serverPlayer.containerMenu);
	}

	@Test
	void theSaraModuleKeepsItsCardsOnTheStackAndATurretTargetsByThem() {
		ItemStack module = stack("sara_module", 1);
		Host.hold(module);
		Host.useItem();
		// 44 slots: the module's 8 slots plus the 36 player slots.
		assertEquals(44, assertInstanceOf(SaraModuleGUIScreen.class, mc.screen).getMenu().slots.size());
		// Menu slot 0 is a target card slot and slot 6 is the distance card slot, in the order
		// SaraModuleGUIMenu adds them.
		Host.putInSlot(0, stack("target_animals", 1));
		Host.putInSlot(6, stack("distance_farthest", 1));
		Host.pressKey(256);
		assertNull(mc.screen);
		// Reopening the screen shows the cards read back from the stack, on the client menu and on
		// the server menu.
		Host.useItem();
		assertEquals("target_animals", BuiltInRegistries.ITEM.getKey(mc.player.containerMenu.getSlot(0).getItem().getItem()).getPath());
		assertEquals("distance_farthest", BuiltInRegistries.ITEM.getKey(Host.serverPlayer.containerMenu.getSlot(6).getItem().getItem()).getPath());
		Host.pressKey(256);
		TurretEntity t = spawn("amg_26", 10, 0);
		t.getInventory().setStackInSlot(0, module);
		t.getInventory().setStackInSlot(14, stack("battery", 1));
		t.getInventory().setStackInSlot(1, stack("ammo_1", 1));
		// The zombie, the near cow and the far cow stand at z 3.5, 5.5 and 12.5 in front of the
		// turret at z 0. The animals card leaves out the zombie, and the farthest card picks the
		// cow at 12.5.
		add(ZOMBIE, 10.5, 0, 3.5);
		add(COW, 10.5, 0, 5.5);
		Cow far = add(COW, 10.5, 0, 12.5);
		ticks(1);
		crouchClick(t);
		ticks(1);
		assertSame(far, t.CURRENT_TARGET);
	}

	@Test
	void eachTooltipShowsInsideItsZoneOnly() {
		Host.hold(stack("sara_module", 1));
		Host.useItem();
		SaraModuleGUIScreen screen = (SaraModuleGUIScreen) mc.screen;
		int left = screen.getGuiLeft(), top = screen.getGuiTop();
		// Offsets of each zone's top-left corner from the panel corner. The checks expect the
		// tooltip at that corner and 22 pixels beyond it on both axes, and none 1 pixel to the
		// left or 23 pixels below. The first two zones share one text.
		int[][] zones = {{17, 45}, {51, 45}, {85, 45}, {149, 24}, {149, 50}};
		String[] texts = {"Target types: put a target card here", "Target types: put a target card here", "Allowed target types", "Range mode: the band of the range to fire in",
				"Distance mode: nearest or farthest target"};
		for (int i = 0; i < zones.length; i++) {
			assertEquals(List.of("tooltip: " + texts[i]), tooltips(left + zones[i][0], top + zones[i][1]));
			assertEquals(List.of("tooltip: " + texts[i]), tooltips(left + zones[i][0] + 22, top + zones[i][1] + 22));
			assertEquals(List.of(), tooltips(left + zones[i][0] - 1, top + zones[i][1]));
			assertEquals(List.of(), tooltips(left + zones[i][0], top + zones[i][1] + 23));
		}
	}

	private List<String> tooltips(int x, int y) {
		return Host.hover(x, y).drawn.stream().filter(s -> s.startsWith("tooltip")).toList();
	}

	@Test
	void theButtonsSendTheirMessageAndTheServerRunsTheAction() {
		Host.hold(stack("sara_module", 1));
		Host.useItem();
		SaraModuleGUIScreen screen = (SaraModuleGUIScreen) mc.screen;
		// Both buttons sit 50 pixels left of the panel. The one 50 pixels down is button 0, which
		// prints 11 help lines to chat; the one 30 pixels down is button 1, which plays the
		// version sound.
		assertTrue(Host.click(screen.getGuiLeft() - 50, screen.getGuiTop() + 50));
		assertEquals(0, ((SaraModuleGUIButtonMessage) Host.TO_SERVER.get(0)).buttonID());
		assertEquals(11, Host.serverPlayer.chat.size());
		assertTrue(Host.click(screen.getGuiLeft() - 50, screen.getGuiTop() + 30));
		assertEquals(1, ((SaraModuleGUIButtonMessage) Host.TO_SERVER.get(1)).buttonID());
		assertEquals(1, played(Host.serverLevel, "fsa:sara_version1"));
		// The version sound is recorded on the server level and not on the client level, because
		// playServerSound returns at once on the client side.
		assertEquals(0, played(mc.level, "fsa:sara_version1"));
	}

	@Test
	void theTurretBookPrintsTheHelpLinesOnce() {
		Host.hold(stack("turret_book", 1));
		Host.useItem();
		assertEquals(11, Host.serverPlayer.chat.size());
		assertEquals("Welcome to the edition 1.0 of \u00A72How to train your turret?", Host.serverPlayer.chat.get(0));
	}
}
