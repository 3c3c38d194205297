// Stand-in for GeckoLib's ClientUtil.
package software.bernie.geckolib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

public final class ClientUtil {
	public static Level getLevel() { return Minecraft.getInstance().level; }
}
