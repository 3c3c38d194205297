// Stand-in for Minecraft's BlockEntity: only its position is read.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public abstract class BlockEntity {
	private final BlockPos pos;

	protected BlockEntity(BlockPos pos) { this.pos = pos; }

	public BlockPos getBlockPos() { return pos; }
}
