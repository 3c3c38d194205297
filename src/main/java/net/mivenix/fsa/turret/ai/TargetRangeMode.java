package net.mivenix.fsa.turret.ai;

/**
 * Factors scale the turret's max range into an accepted band. With a max range of 32, HALF_TO_MAX
 * accepts 16 to 32 and CLOSE_ONLY accepts 0 to 9.6.
 */
public enum TargetRangeMode {
	/** Full range. */
	FULL_RANGE(0.0, 1.0),

	/** 50% to 100% of max range. */
	HALF_TO_MAX(0.5, 1.0),

	/** 80% to 100% of max range. */
	NEAR_MAX(0.8, 1.0),

	/** 0% to 30% of max range. */
	CLOSE_ONLY(0.0, 0.3);

	private final double minFactor;
    private final double maxFactor;

	TargetRangeMode(double minFactor, double maxFactor) {
		this.minFactor = minFactor;
		this.maxFactor = maxFactor;
	}

	public double getMinFactor() { return minFactor; }
	public double getMaxFactor() { return maxFactor; }
}
