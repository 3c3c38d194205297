/*
 * Builds the client-side armor label "DP: n%" from ClientHandler.armor, with at most two decimals.
 */
package net.mivenix.fsa.procedures;

import java.text.DecimalFormat;

import net.mivenix.fsa.client.ClientHandler;

public class ArmorGetterProcedure {
	public static String execute() {
		return "DP: " + new DecimalFormat("##.##").format(ClientHandler.armor) + "%";
	}
}
