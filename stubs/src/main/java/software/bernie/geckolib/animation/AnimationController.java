// Stand-in for GeckoLib's AnimationController: no keyframes are played, only which raw animation
// is current. Each frame a triggered animation plays once in place of the state handler.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.keyframe.event.SoundKeyframeEvent;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final AnimationStateHandler<T> stateHandler;
	private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
	private RawAnimation currentRawAnimation, triggeredAnimation;
	private SoundKeyframeHandler<T> soundKeyframeHandler;

	/**
	 * The animatable and the transition time are ignored here; GeckoLib uses the transition ticks
	 * to blend into each new animation.
	 */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
		this.name = name;
		this.stateHandler = stateHandler;
	}

	public AnimationController(T animatable, String name, AnimationStateHandler<T> stateHandler) { this(animatable, name, 0, stateHandler); }

	public String getName() { return name; }

	public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
		triggerableAnimations.put(name, animation);
		return this;
	}

	public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
		soundKeyframeHandler = handler;
		return this;
	}

	public void setAnimation(RawAnimation animation) { currentRawAnimation = animation; }
	public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

	public boolean tryTriggerAnimation(String animName) {
		// An unknown name clears any pending trigger here, while GeckoLib returns false and leaves
		// the earlier trigger in place.
		triggeredAnimation = triggerableAnimations.get(animName);
		return triggeredAnimation != null;
	}

	public void process(AnimationState<T> state) {
		if (triggeredAnimation != null) {
			currentRawAnimation = triggeredAnimation;
			triggeredAnimation = null;
		} else if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
			currentRawAnimation = null;
		}
	}

	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	public interface SoundKeyframeHandler<A extends GeoAnimatable> {
		void handle(SoundKeyframeEvent<A> event);
	}
}
