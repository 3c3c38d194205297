// Stand-in for GeckoLib's RawAnimation: a list of named stages, each played once or looped.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
	private final List<Stage> animationList = new ArrayList<>();

	public static RawAnimation begin() { return new RawAnimation(); }

	public RawAnimation thenPlay(String animationName) {
		animationList.add(new Stage(animationName, false));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		animationList.add(new Stage(animationName, true));
		return this;
	}

	public List<Stage> getAnimationStages() { return animationList; }

	@Override
	public boolean equals(Object o) { return o instanceof RawAnimation r && r.animationList.equals(animationList); }

	@Override
	public int hashCode() { return animationList.hashCode(); }

	@Override
	public String toString() { return animationList.toString(); }

	/**
	 * A stage holds only a loop flag here, while GeckoLib's stage holds a loop type and extra wait
	 * ticks.
	 */
	public record Stage(String animationName, boolean loops) {
	}
}
