/*
 * Client-side cache of the tower the wrench selected and its bound positions, which
 * WrenchHighlightRenderer draws.
 */
package com.norlato.client;

import java.util.*;

import net.minecraft.core.*;

import org.jetbrains.annotations.*;

/** 客户端扳手高亮缓存 */
public final class ClientHighlightData {

	@Nullable private static BlockPos tower;
	private static List<BlockPos> targets = List.of();

	private ClientHighlightData() {}

	public static void set(@Nullable BlockPos towerPos, List<BlockPos> list) {
		tower = towerPos;
		// A null tower also empties the targets; List.copyOf keeps an unmodifiable snapshot.
		targets = towerPos == null ? List.of() : List.copyOf(list);
	}

	@Nullable
	public static BlockPos getTower() { return tower; }

	public static List<BlockPos> getTargets() { return targets; }
}
