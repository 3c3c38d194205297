/*
 * Builds the client-side battery label from ClientHandler.battery with at most two decimals; zero
 * or negative shows "BA: 0%".
 */
package net.mivenix.fsa.procedures;

import java.text.DecimalFormat;

import net.mivenix.fsa.client.ClientHandler;

public class BatteryGetterProcedure {
	public static String execute() {
		if (ClientHandler.battery > 0) {
			return "BA: " + new DecimalFormat("##.##").format((ClientHandler.battery / 100f) * 100f) + "%";
		} else {
			return "BA: 0%";
		}
	}
}
