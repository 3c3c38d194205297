/*
 * Always reports true; it reads no state and takes no input.
 */
package net.mivenix.fsa.procedures;

public class SolidBoxCheckerProcedure {
	public static boolean execute() {
		return true;
	}
}
