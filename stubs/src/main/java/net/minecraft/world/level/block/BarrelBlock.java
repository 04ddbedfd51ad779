// Stand-in for Minecraft's BarrelBlock: a block holding a 27-slot container.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gives a generic container entity, not Minecraft's BarrelBlockEntity.
 */
public class BarrelBlock extends Block implements EntityBlock {
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BaseContainerBlockEntity(pos, state);
    }
}
