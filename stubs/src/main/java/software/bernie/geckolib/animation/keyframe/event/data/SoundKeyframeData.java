// Stand-in for GeckoLib's SoundKeyframeData.
package software.bernie.geckolib.animation.keyframe.event.data;

public record SoundKeyframeData(double getStartTick, String getSound) {
}
