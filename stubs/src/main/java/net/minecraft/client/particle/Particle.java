// Stand-in for Minecraft's Particle: moves by its motion, falls by its gravity, rests on the
// ground at y = 0 and is removed when its lifetime is over. Not drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
	protected final ClientLevel level;
	protected double x, y, z, xd, yd, zd;
	protected int age, lifetime = 20;
	protected float gravity, quadSize = 0.2F;
	protected boolean hasPhysics = true;
	private boolean removed;

	protected Particle(ClientLevel level, double x, double y, double z) {
		this.level = level;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void tick() {
		if (age++ >= lifetime) {
			removed = true;
			return;
		}
		yd -= 0.04 * gravity;
		x += xd;
		y += yd;
		z += zd;
		if (hasPhysics && y <= 0) {
			y = 0;
			yd = 0;
		}
		xd *= 0.98;
		yd *= 0.98;
		zd *= 0.98;
	}

	protected void setSize(float width, float height) {}

	public boolean isAlive() { return !removed; }

	public abstract ParticleRenderType getRenderType();
}
