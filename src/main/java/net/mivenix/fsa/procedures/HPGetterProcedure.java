/*
 * Builds the client-side health label: ClientHandler.hp over ClientHandler.mhp as a percentage,
 * with at most two decimals.
 */
package net.mivenix.fsa.procedures;

import java.text.DecimalFormat;

import net.mivenix.fsa.client.ClientHandler;

public class HPGetterProcedure {
	public static String execute() {
		return "HP: " + new DecimalFormat("##.##").format((ClientHandler.hp / ClientHandler.mhp) * 100) + "%";
	}
}
