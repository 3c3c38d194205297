// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180);

	public static float wrapDegrees(float value) {
		float f = value % 360;
		if (f >= 180) f -= 360;
		if (f < -180) f += 360;
		return f;
	}
}
