/*
 * Draws outline boxes around the selected tower and its targets while the player holds the link
 * wrench in either hand. A client tick watches for the moment the wrench is taken up and asks the
 * server for fresh highlight data; rendering reads the cached positions from ClientHighlightData.
 */
package com.norlato.client;

import com.norlato.item.EnergyLinkWrenchItem;
import com.norlato.network.C2SRequestHighlightPacket;

import net.minecraft.client.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.network.*;

/** 手持扳手时描出所选能量塔及其目标 */
@EventBusSubscriber(modid = "energy_tower", value = Dist.CLIENT)
public final class WrenchHighlightRenderer {

	/**
	 * Holding state from the previous tick, used to detect the switch to holding.
	 */
	private static boolean wasHolding;

	private WrenchHighlightRenderer() {}

	private static boolean holdingWrench() {
		Player player = Minecraft.getInstance().player;
		return player != null && (player.getMainHandItem().getItem() instanceof EnergyLinkWrenchItem
			|| player.getOffhandItem().getItem() instanceof EnergyLinkWrenchItem);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		boolean holding = holdingWrench();
		// Sends only on the tick holding begins, not on every tick the wrench is held.
		if (holding && !wasHolding) {
			PacketDistributor.sendToServer(new C2SRequestHighlightPacket());
		}
		wasHolding = holding;
	}

	@SubscribeEvent
	public static void onRenderLevel(RenderLevelStageEvent event) {
		BlockPos tower = ClientHighlightData.getTower();
		// Draws once per frame at one stage, and only with a cached tower and the wrench in hand.
		if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || tower == null || !holdingWrench()) return;
		// Boxes are in world coordinates; moving them by minus the camera position puts them in
		// camera space, so a block at x 100 seen from x 98 draws at 2.
		Vec3 offset = event.getCamera().getPosition().reverse();
		var lines = Minecraft.getInstance().renderBuffers().bufferSource().getBuffer(RenderType.lines());
		// The tower box uses one colour and the targets another, both fully opaque.
		LevelRenderer.renderLineBox(event.getPoseStack(), lines, new AABB(tower).move(offset), 1.0f, 0.8f, 0.0f, 1.0f);
		for (BlockPos target : ClientHighlightData.getTargets()) {
			LevelRenderer.renderLineBox(event.getPoseStack(), lines, new AABB(target).move(offset), 0.0f, 0.8f, 1.0f, 1.0f);
		}
	}
}
