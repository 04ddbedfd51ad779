// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(getX + dx, getY + dy, getZ + dz);
    }

    /** Every position in the box between the two corners, both included. */
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
        return IntStream.rangeClosed(Math.min(a.getX, b.getX), Math.max(a.getX, b.getX)).boxed()
                .flatMap(x -> IntStream.rangeClosed(Math.min(a.getY, b.getY), Math.max(a.getY, b.getY)).boxed()
                        .flatMap(y -> IntStream.rangeClosed(Math.min(a.getZ, b.getZ), Math.max(a.getZ, b.getZ))
                                .mapToObj(z -> new BlockPos(x, y, z))));
    }
}
