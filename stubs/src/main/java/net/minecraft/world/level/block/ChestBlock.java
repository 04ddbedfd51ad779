// Stand-in for Minecraft's ChestBlock: a block holding a 27-slot container (single chests only).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlock extends Block implements EntityBlock {
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BaseContainerBlockEntity(pos, state);
    }

    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        // Ignores ignoreBlocked and never joins a double chest, unlike the game's ChestBlock.
        return level.getBlockEntity(pos) instanceof Container container ? container : null;
    }
}
