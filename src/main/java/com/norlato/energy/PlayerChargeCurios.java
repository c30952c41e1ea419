/*
 * Guards the optional Curios integration: each entry point checks the mod list for curios before
 * delegating to a bridge. Charging passes tower, player and attempt through unchanged, and the
 * wrench check reports false when Curios is absent.
 */
package com.norlato.energy;

import com.norlato.blockentity.NorlaToBlockEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;

public final class PlayerChargeCurios {

	private static final String CURIOS_MODID = "curios";

	private PlayerChargeCurios() {}

	/** Curios 模组加载后对饰品槽进行充能（MOD 不存在时静默跳过） */
	public static void chargeIfLoaded(NorlaToBlockEntity tower, ServerPlayer player, int attempt) {
		if (!ModList.get().isLoaded(CURIOS_MODID)) {
			return;
		}
		CuriosChargeBridge.charge(tower, player, attempt);
	}

	/** 检测玩家 Curios 饰品槽是否装备了扳手 */
	public static boolean hasWrenchEquipped(Player player) {
		if (!ModList.get().isLoaded(CURIOS_MODID)) {
			return false;
		}
		return CuriosWrenchBridge.hasWrench(player);
	}
}
