// Stand-in for GeckoLib's GeoBone: a named pivot with a rotation and a hidden flag.
package software.bernie.geckolib.cache.object;

public class GeoBone {
	private final String name;
	private float pivotX, pivotY, pivotZ, rotX, rotY, rotZ;
	private boolean hidden;

	/**
	 * Only the name is kept; the parent, mirror, inflate and render flags are ignored here, which
	 * GeckoLib stores on the bone.
	 */
	public GeoBone(GeoBone parent, String name, Boolean mirror, Double inflate, Boolean dontRender, Boolean reset) { this.name = name; }

	public String getName() { return name; }
	public float getPivotX() { return pivotX; }
	public float getPivotY() { return pivotY; }
	public float getPivotZ() { return pivotZ; }
	public void setPivotX(float v) { pivotX = v; }
	public void setPivotY(float v) { pivotY = v; }
	public void setPivotZ(float v) { pivotZ = v; }
	public float getRotX() { return rotX; }
	public float getRotY() { return rotY; }
	public void setRotX(float v) { rotX = v; }
	public void setRotY(float v) { rotY = v; }
	public boolean isHidden() { return hidden; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }
}
