/*
 * Draws status text on the left and a grid of buttons on the right, each sending one packet to the
 * server. Values come from the menu's synced data, indexes 2 to 9 being the tower settings, and
 * from the client caches for devices, players and access. The widgets are rebuilt every tick so
 * the button rows follow the latest cached lists.
 */
package com.norlato.menu;

import com.norlato.ModSounds;
import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.client.ClientAccessData;
import com.norlato.client.ClientDeviceData;
import com.norlato.client.ClientPlayerChargeData;
import com.norlato.network.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.*;

/** 能量塔界面：左侧显示数值，右侧三列按钮 */
public class NorlaToScreen extends AbstractContainerScreen<NorlaToMenu> {

	private static final int RATE_STEP = 100;

	/**
	 * Next grid cell; init resets it so each rebuild starts at the top left.
	 */
	private int slot;

	public NorlaToScreen(NorlaToMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		imageWidth = 320;
		imageHeight = 240;
	}

	@Override
	protected void init() {
		super.init();
		slot = 0;
		BlockPos pos = menu.getTowerPos();
		Supplier<SoundEvent> click = ModSounds.BUTTON_CLICK, toggle = ModSounds.BUTTON_TOGGLE, confirm = ModSounds.BUTTON_CONFIRM;
		// Packets are built at click time from suppliers, so they use the values synced at that
		// moment; the server clamps a rate below 0 to 0.
		button("rate_down", click, () -> new C2SSetRatePacket(pos, menu.getData(2) - RATE_STEP));
		button("rate_up", click, () -> new C2SSetRatePacket(pos, menu.getData(2) + RATE_STEP));
		// Flips mode between 0 and 1.
		button("mode", toggle, () -> new C2SSetModePacket(pos, 1 - menu.getData(3)));
		button("clear", confirm, () -> new C2SClearBindingsPacket(pos));
		button("mass_bind", confirm, () -> new C2SMassBindPacket(pos));
		// Index 9 is the cross-dimension flag; sending true when it is off toggles it.
		button("cross_dim", toggle, () -> new C2SSetCrossDimPacket(pos, menu.getData(9) == 0));
		button("charge", toggle, () -> chargeSettings(4, 1 - menu.getData(4)));
		button("wireless", toggle, () -> chargeSettings(5, 1 - menu.getData(5)));
		button("unlimited", toggle, () -> chargeSettings(8, 1 - menu.getData(8)));
		// Range steps by 4 and wraps: 16 gives 20, 60 gives 64, and 64 gives 4.
		button("range", click, () -> chargeSettings(6, menu.getData(6) % 64 + 4));
		// Rate doubles up to 8000, then restarts at 250: 1000, 2000, 4000, 8000, 250, 500.
		button("charge_rate", click, () -> chargeSettings(7, menu.getData(7) >= 8000 ? 250 : menu.getData(7) * 2));
		button("deselect", click, () -> new C2SSelectPlayerPacket(pos, null, ""));
		button("private", toggle, () -> new C2SAccessPacket(pos, !ClientAccessData.isPrivateMode(), null, "", null));
		List<S2CDeviceListPacket.DeviceGroup> groups = ClientDeviceData.getDevices();
		for (int i = 0; i < groups.size(); i++) {
			int index = i;
			String name = groups.get(i).name();
			// The index is the group's position in the cached device list; the server looks it up
			// in its own sorted list.
			button("group_up", click, () -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_UP), Component.translatable(name));
			button("group_down", click, () -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_DOWN), Component.translatable(name));
			button("group_remove", confirm, () -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_REMOVE), Component.translatable(name));
		}
		// Each known player gets a select button and an allow button.
		for (S2CPlayerListPacket.PlayerEntry p : ClientPlayerChargeData.getPlayers()) {
			button("select", click, () -> new C2SSelectPlayerPacket(pos, p.uuid(), p.name()), p.name());
			button("allow", click, () -> new C2SAccessPacket(pos, null, p.uuid(), p.name(), null), p.name());
		}
		for (S2CAccessDataPacket.AccessUser u : ClientAccessData.getUsers()) {
			button("disallow", confirm, () -> new C2SAccessPacket(pos, null, null, "", u.uuid()), u.name());
		}
	}

	private void button(String key, Supplier<SoundEvent> sound, Supplier<CustomPacketPayload> packet, Object... args) {
		// Three columns 52 pixels apart and rows 22 apart: slot 4 lands in the second column of
		// the second row, at leftPos + 212, topPos + 28.
		int x = leftPos + 160 + slot % 3 * 52;
		int y = topPos + 6 + slot++ / 3 * 22;
		addRenderableWidget(Button.builder(Component.translatable("gui.energy_tower." + key, args), b -> {
			// The sound and packet suppliers run only on click.
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound.get(), 1.0f));
			PacketDistributor.sendToServer(packet.get());
		}).bounds(x, y, 50, 20).build());
	}

	/**
	 * Copies all current data and replaces one index, so the packet resends the other charge
	 * settings unchanged; indexes 4 to 8 are charge, wireless, range, rate and unlimited.
	 */
	private C2SPlayerChargeSettingsPacket chargeSettings(int index, int value) {
		int[] v = new int[NorlaToMenu.DATA_COUNT];
		for (int i = 0; i < v.length; i++) v[i] = i == index ? value : menu.getData(i);
		return new C2SPlayerChargeSettingsPacket(menu.getTowerPos(), v[4] != 0, v[5] != 0, v[6], v[7], v[8] != 0);
	}

	@Override
	protected void containerTick() {
		// Rebuilding runs init again, picking up new device, player and access lists.
		rebuildWidgets();
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// The energy line shows the recombined energy, the capacity and the rate at index 2.
		List<Component> lines = new ArrayList<>(List.of(title,
			Component.translatable("gui.energy_tower.energy", menu.getEnergy(), NorlaToBlockEntity.CAPACITY, menu.getData(2)),
			Component.translatable("gui.energy_tower.mode." + menu.getData(3)),
			Component.translatable("gui.energy_tower.cross_dim_state", onOff(menu.getData(9) != 0)),
			Component.translatable("gui.energy_tower.charge_state", onOff(menu.getData(4) != 0), onOff(menu.getData(5) != 0),
				menu.getData(6), menu.getData(7), onOff(menu.getData(8) != 0)),
			Component.translatable("gui.energy_tower.owner", ClientAccessData.getOwnerName(), onOff(ClientAccessData.isPrivateMode()))));
		// The selected player is shown only if it is also in the cached player list.
		for (S2CPlayerListPacket.PlayerEntry p : ClientPlayerChargeData.getPlayers())
			if (p.uuid().equals(ClientPlayerChargeData.getSelected())) lines.add(Component.translatable("gui.energy_tower.selected", p.name()));
		for (S2CDeviceListPacket.DeviceGroup g : ClientDeviceData.getDevices())
			lines.add(Component.translatable("gui.energy_tower.group", Component.translatable(g.name()), g.count(), g.priority()));
		// Lines sit 10 pixels apart from y = 6, left of the buttons that start at x 160.
		for (int i = 0; i < lines.size(); i++) graphics.drawString(font, lines.get(i), 8, 6 + i * 10, 0x404040);
	}

	private static Component onOff(boolean on) {
		return Component.translatable(on ? "gui.energy_tower.on" : "gui.energy_tower.off");
	}
}
