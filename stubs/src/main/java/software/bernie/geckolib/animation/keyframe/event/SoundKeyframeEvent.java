// Stand-in for GeckoLib's SoundKeyframeEvent.
package software.bernie.geckolib.animation.keyframe.event;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.keyframe.event.data.SoundKeyframeData;

public record SoundKeyframeEvent<T extends GeoAnimatable>(T getAnimatable, double getAnimationTick, AnimationController<T> getController, SoundKeyframeData getKeyframeData) {
}
