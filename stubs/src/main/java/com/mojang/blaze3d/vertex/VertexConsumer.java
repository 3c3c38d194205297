// Stand-in for Blaze3D's VertexConsumer: receives one vertex per drawn cube (its corner).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
}
