// Stand-in for GeckoLib's AnimationProcessor: with no geo files, a bone exists once it is named.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.GeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
	private final Map<String, GeoBone> bones = new HashMap<>();

	public GeoBone getBone(String boneName) { return bones.computeIfAbsent(boneName, name -> new GeoBone(null, name, false, null, false, false)); }
}
