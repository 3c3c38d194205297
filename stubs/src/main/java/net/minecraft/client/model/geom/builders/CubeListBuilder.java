// Stand-in for Minecraft's CubeListBuilder.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();

	public static CubeListBuilder create() { return new CubeListBuilder(); }

	public CubeListBuilder texOffs(int u, int v) { return this; }

	/**
	 * Deformation is dropped; Minecraft grows the box by it.
	 */
	public CubeListBuilder addBox(float x, float y, float z, float sizeX, float sizeY, float sizeZ, CubeDeformation deformation) {
		cubes.add(new ModelPart.Cube(x, y, z, sizeX, sizeY, sizeZ));
		return this;
	}
}
