package com.norlato.menu;

import com.norlato.ModSounds;
import com.norlato.blockentity.NorlaToBlockEntity;
import com.norlato.client.ClientAccessData;
import com.norlato.client.ClientDeviceData;
import com.norlato.client.ClientPlayerChargeData;
import com.norlato.network.C2SAccessPacket;
import com.norlato.network.C2SClearBindingsPacket;
import com.norlato.network.C2SDeviceActionPacket;
import com.norlato.network.C2SMassBindPacket;
import com.norlato.network.C2SPlayerChargeSettingsPacket;
import com.norlato.network.C2SSelectPlayerPacket;
import com.norlato.network.C2SSetCrossDimPacket;
import com.norlato.network.C2SSetModePacket;
import com.norlato.network.C2SSetRatePacket;
import com.norlato.network.S2CAccessDataPacket;
import com.norlato.network.S2CDeviceListPacket;
import com.norlato.network.S2CPlayerListPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/** 能量塔界面：左侧显示数值，右侧三列按钮 */
public class NorlaToScreen extends AbstractContainerScreen<NorlaToMenu> {

	private static final int RATE_STEP = 100;
	private static final int RANGE_STEP = 4;
	private static final int COLUMNS = 3;

	/** The cached lists the buttons were built from; when one changes the buttons are rebuilt. */
	private List<Object> shown = List.of();
	private int slot;

	public NorlaToScreen(NorlaToMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		imageWidth = 320;
		imageHeight = 240;
	}

	private static List<Object> cachedLists() {
		return List.of(ClientDeviceData.getDevices(), ClientPlayerChargeData.getPlayers(), ClientAccessData.getUsers());
	}

	@Override
	protected void init() {
		super.init();
		shown = cachedLists();
		slot = 0;
		BlockPos pos = menu.getTowerPos();
		Supplier<SoundEvent> click = ModSounds.BUTTON_CLICK;
		Supplier<SoundEvent> toggle = ModSounds.BUTTON_TOGGLE;
		Supplier<SoundEvent> confirm = ModSounds.BUTTON_CONFIRM;

		button(label("rate_down"), click, () -> new C2SSetRatePacket(pos, menu.getData(2) - RATE_STEP));
		button(label("rate_up"), click, () -> new C2SSetRatePacket(pos, menu.getData(2) + RATE_STEP));
		button(label("mode"), toggle, () -> new C2SSetModePacket(pos, 1 - menu.getData(3)));
		button(label("clear"), confirm, () -> new C2SClearBindingsPacket(pos));
		button(label("mass_bind"), confirm, () -> new C2SMassBindPacket(pos));
		button(label("cross_dim"), toggle, () -> new C2SSetCrossDimPacket(pos, menu.getData(9) == 0));

		button(label("charge"), toggle, () -> chargeSettings(4, 1 - menu.getData(4)));
		button(label("wireless"), toggle, () -> chargeSettings(5, 1 - menu.getData(5)));
		button(label("unlimited"), toggle, () -> chargeSettings(8, 1 - menu.getData(8)));
		button(label("range_down"), click, () -> chargeSettings(6, menu.getData(6) - RANGE_STEP));
		button(label("range_up"), click, () -> chargeSettings(6, menu.getData(6) + RANGE_STEP));
		button(label("charge_rate_up"), click, () -> chargeSettings(7, menu.getData(7) + RATE_STEP));
		button(label("charge_rate_down"), click, () -> chargeSettings(7, menu.getData(7) - RATE_STEP));
		button(label("deselect"), click, () -> new C2SSelectPlayerPacket(pos, null, ""));
		button(label("private"), toggle, () -> new C2SAccessPacket(pos, !ClientAccessData.isPrivateMode(), null, "", null));

		// One row a device group: raise, lower, remove, in the order the server sent them.
		List<S2CDeviceListPacket.DeviceGroup> groups = ClientDeviceData.getDevices();
		for (int i = 0; i < groups.size(); i++) {
			int index = i;
			Component name = Component.translatable(groups.get(i).name());
			slot = (slot + COLUMNS - 1) / COLUMNS * COLUMNS;
			button(Component.translatable("gui.energy_tower.group_up", name), click,
				() -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_UP));
			button(Component.translatable("gui.energy_tower.group_down", name), click,
				() -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_DOWN));
			button(Component.translatable("gui.energy_tower.group_remove", name), confirm,
				() -> new C2SDeviceActionPacket(pos, index, C2SDeviceActionPacket.ACTION_REMOVE));
		}
		for (S2CPlayerListPacket.PlayerEntry p : ClientPlayerChargeData.getPlayers()) {
			button(Component.translatable("gui.energy_tower.select", p.name()), click,
				() -> new C2SSelectPlayerPacket(pos, p.uuid(), p.name()));
			button(Component.translatable("gui.energy_tower.allow", p.name()), click,
				() -> new C2SAccessPacket(pos, null, p.uuid(), p.name(), null));
		}
		for (S2CAccessDataPacket.AccessUser u : ClientAccessData.getUsers()) {
			button(Component.translatable("gui.energy_tower.disallow", u.name()), confirm,
				() -> new C2SAccessPacket(pos, null, null, "", u.uuid()));
		}
	}

	private static Component label(String key) {
		return Component.translatable("gui.energy_tower." + key);
	}

	/** Adds a button in the next free cell; pressing it plays its sound and sends its packet. */
	private void button(Component text, Supplier<SoundEvent> sound, Supplier<CustomPacketPayload> packet) {
		int x = leftPos + 160 + slot % COLUMNS * 52;
		int y = topPos + 6 + slot / COLUMNS * 22;
		slot++;
		addRenderableWidget(Button.builder(text, b -> {
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(sound.get(), 1.0f));
			PacketDistributor.sendToServer(packet.get());
		}).bounds(x, y, 50, 20).build());
	}

	/** The full charge settings as the menu shows them, with one value changed. */
	private C2SPlayerChargeSettingsPacket chargeSettings(int index, int value) {
		int[] v = new int[NorlaToMenu.DATA_COUNT];
		for (int i = 0; i < v.length; i++) v[i] = menu.getData(i);
		v[index] = value;
		return new C2SPlayerChargeSettingsPacket(menu.getTowerPos(), v[4] != 0, v[5] != 0, v[6], v[7], v[8] != 0);
	}

	@Override
	protected void containerTick() {
		if (!cachedLists().equals(shown)) rebuildWidgets();
	}

	@Override
	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
	}

	@Override
	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		List<Component> lines = new ArrayList<>();
		lines.add(title);
		lines.add(Component.translatable("gui.energy_tower.energy", menu.getEnergy(), NorlaToBlockEntity.CAPACITY));
		lines.add(Component.translatable("gui.energy_tower.rate", menu.getData(2)));
		lines.add(Component.translatable("gui.energy_tower.mode." + menu.getData(3)));
		lines.add(Component.translatable("gui.energy_tower.cross_dim_state", onOff(menu.getData(9) != 0)));
		lines.add(Component.translatable("gui.energy_tower.charge_state", onOff(menu.getData(4) != 0),
			onOff(menu.getData(5) != 0), menu.getData(6), menu.getData(7), onOff(menu.getData(8) != 0)));
		String selected = "-";
		for (S2CPlayerListPacket.PlayerEntry p : ClientPlayerChargeData.getPlayers())
			if (p.uuid().equals(ClientPlayerChargeData.getSelected())) selected = p.name();
		lines.add(Component.translatable("gui.energy_tower.selected", selected));
		lines.add(Component.translatable("gui.energy_tower.owner", ClientAccessData.getOwnerName(), onOff(ClientAccessData.isPrivateMode())));
		for (S2CDeviceListPacket.DeviceGroup g : ClientDeviceData.getDevices())
			lines.add(Component.translatable("gui.energy_tower.group", Component.translatable(g.name()), g.count(), g.priority()));
		for (S2CAccessDataPacket.AccessUser u : ClientAccessData.getUsers())
			lines.add(Component.translatable("gui.energy_tower.user", u.name()));
		for (int i = 0; i < lines.size(); i++) graphics.drawString(font, lines.get(i), 8, 6 + i * 10, 0x404040);
	}

	private static Component onOff(boolean on) {
		return Component.translatable(on ? "gui.energy_tower.on" : "gui.energy_tower.off");
	}
}
