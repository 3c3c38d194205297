package net.mivenix.fsa.turret.ai;

/**
 * Which target to prefer when multiple candidates exist inside the selected range band
 */
public enum TargetDistanceMode {
	/**
	* The closest candidate
	*/
	NEAREST,
	/**
	* The farthest candidate
	*/
	FARTHEST
}
