/*
 * Declares a plain block with no behaviour of its own, so everything it does comes from the
 * properties passed to Block.
 */
package com.obvatia.mutanttaboos.content.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class UnaskedSignalBlock extends Block {
    public UnaskedSignalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
