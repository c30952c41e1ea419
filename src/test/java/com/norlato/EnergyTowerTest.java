/*
 * Exercises the energy tower end to end in one server and client. Each test gets an overworld and
 * a nether, Alice and Bob joined in the overworld, and a tower that Alice has placed at the
 * origin. Tests act as play would, through item use, packets, screen buttons, key clicks and
 * ticks. They then check stored energy, chat messages, client-side data, rendered strings and
 * played sounds.
 */
package com.norlato;

import static com.norlato.network.C2SDeviceActionPacket.*;
import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norlato.blockentity.*;
import com.norlato.client.*;
import com.norlato.energy.PlayerChargeCurios;
import com.norlato.menu.*;
import com.norlato.network.*;
import com.norlato.network.S2CDeviceListPacket.DeviceGroup;
import com.norlato.server.*;
import example.Example;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;
import net.neoforged.neoforge.network.*;
import net.neoforged.neoforge.network.registration.*;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.api.*;

/** The mod as the stand-in loads it beside the example's other mod; a fresh world a test. */
class EnergyTowerTest {
	static {
		// Runs once per class, before any instance field asks a registry holder for its block or
		// item.
		Example.load();
	}

	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.overworld(), nether = server.getLevel(Level.NETHER);
	final Minecraft mc = Minecraft.getInstance();
	final BlockPos pos = new BlockPos(0, 64, 0), m1 = new BlockPos(2, 64, 0), m2 = new BlockPos(4, 64, 0);
	final ServerPlayer alice = join("Alice", level), bob = join("Bob", level);
	final ItemStack wrench = new ItemStack(ModItems.ENERGY_LINK_WRENCH.get()), battery = new ItemStack(BATTERY.get());
	final NorlaToBlockEntity tower;

	/** Alice, the local client's player, places the tower. */
	EnergyTowerTest() {
		// The Minecraft instance is one shared object, so a screen or player left by the previous
		// test is reset here.
		mc.screen = null;
		mc.player = alice;
		hold(alice, new ItemStack(ModItems.ENERGY_TOWER.get()));
		alice.useOn(pos);
		tower = (NorlaToBlockEntity) level.getBlockEntity(pos);
		// An empty hand makes later useOn(pos) calls use the tower itself rather than the tower
		// item.
		hold(alice, ItemStack.EMPTY);
	}

	ServerPlayer join(String name, ServerLevel in) {
		return Example.join(server, name, in);
	}

	static void hold(ServerPlayer player, ItemStack stack) {
		player.getInventory().setItem(0, stack);
	}

	/** A machine of the other mod, or a second tower as a receiver of another kind. */
	static IEnergyStorage machine(Level in, BlockPos at, boolean tower) {
		in.setBlock(at, (tower ? ModBlocks.ENERGY_TOWER.get() : MACHINE.get()).defaultBlockState(), 3);
		return in.getCapability(Capabilities.EnergyStorage.BLOCK, at, null);
	}

	static List<Integer> stored(IEnergyStorage... storages) {
		return Arrays.stream(storages).map(IEnergyStorage::getEnergyStored).toList();
	}

	void feed(int energy) {
		tower.getEnergyStorage().receiveEnergy(energy, false);
	}

	/** Sneak-uses the wrench on the tower, then uses it on each target. */
	void wrench(ServerPlayer player, BlockPos... targets) {
		hold(player, wrench);
		player.setShiftKeyDown(true);
		// Sneak-use selects the tower; releasing shift first makes each later use bind its target
		// instead of selecting.
		player.useOn(pos);
		player.setShiftKeyDown(false);
		for (BlockPos t : targets) player.useOn(t);
	}

	static void send(CustomPacketPayload payload) {
		// Tests assert right after each send, so they expect the handler to have run by then.
		PacketDistributor.sendToServer(payload);
	}

	static void said(ServerPlayer player, String message) {
		// Messages compare as the translation key followed by its arguments: said(alice,
		// "mass_bound 3") expects message.energy_tower.mass_bound 3.
		assertEquals("message.energy_tower." + message, player.lastMessage.getString());
	}

	@Test
	void loaderRegistersEveryPart() {
		assertSame(ModBlocks.ENERGY_TOWER.get(), ModItems.ENERGY_TOWER.get().getBlock());
		assertSame(ModBlockEntities.ENERGY_TOWER.get(), tower.getType());
		assertNotNull(ModItems.ENERGY_LINK_WRENCH.get());
		assertNotNull(ModMenuTypes.ENERGY_TOWER.get());
		assertEquals("energy_tower:button_confirm", ModSounds.BUTTON_CONFIRM.get().getLocation().toString());
		// 15 counts every payload type under the energy_tower namespace, so adding or dropping one
		// changes it.
		assertEquals(15, PayloadRegistrar.PAYLOADS.keySet().stream().filter(id -> id.getNamespace().equals("energy_tower")).count());
		assertTrue(mc.keyMappings.contains(AutoBindKey.KEY));
	}

	@Test
	void transferByPriorityEvenlyAndAcrossDimensions() {
		IEnergyStorage[] targets = { machine(level, m1, false), machine(level, m2, true), machine(nether, m1, false) };
		feed(5000);
		wrench(alice, m1);
		tower.addBinding(level, m2);
		tower.addBinding(nether, m1);
		send(new C2SDeviceActionPacket(pos, 1, ACTION_UP));
		server.tickServer();
		// Priority mode gives the default rate of 1000 to the top group alone, here the second
		// tower. The nether machine gets nothing while cross-dimension is off.
		assertEquals(List.of(0, 1000, 0), stored(targets));
		send(new C2SSetModePacket(pos, NorlaToBlockEntity.MODE_EVEN));
		server.tickServer();
		// Even mode splits 1000 over the two overworld receivers, 500 each.
		assertEquals(List.of(500, 1500, 0), stored(targets));
		send(new C2SSetCrossDimPacket(pos, true));
		server.tickServer();
		// Cross-dimension adds the nether machine, so 1000 splits as 333 three times.
		assertEquals(List.of(833, 1833, 333), stored(targets));
		send(new C2SSetRatePacket(pos, -50));
		server.tickServer();
		// 5000 less 1000, 1000 and 999 from the three ticks leaves 2001, so the tick at rate -50
		// moved nothing.
		assertEquals(2001, tower.getEnergyStorage().getEnergyStored());
	}

	@Test
	void massBindGroupActionsAndClearReachTheOpenGui() {
		machine(level, m1, false);
		machine(level, new BlockPos(8, 56, -8), false);
		machine(level, m2, true);
		machine(level, new BlockPos(9, 64, 0), false);
		alice.useOn(pos);
		send(new C2SMassBindPacket(pos));
		// Three receivers got bound out of three machines and one tower; the groups below show the
		// tower and two machines.
		said(alice, "mass_bound 3");
		DeviceGroup chargers = new DeviceGroup("block.energy_tower.energy_tower", 1, 0);
		send(new C2SDeviceActionPacket(pos, 0, ACTION_DOWN));
		assertEquals(List.of(chargers, new DeviceGroup("block.othermod.machine", 2, -1)), ClientDeviceData.getDevices());
		// Index 5 is past both groups and leaves the list as it was; index 1 then removes the
		// machine group.
		send(new C2SDeviceActionPacket(pos, 5, ACTION_REMOVE));
		send(new C2SDeviceActionPacket(pos, 1, ACTION_REMOVE));
		assertEquals(List.of(chargers), ClientDeviceData.getDevices());
		send(new C2SClearBindingsPacket(pos));
		said(alice, "bindings_cleared");
		assertEquals(List.of(), tower.getBoundTargets());
	}

	List<String> render() {
		GuiGraphics graphics = new GuiGraphics();
		mc.screen.render(graphics, 0, 0, 0);
		return graphics.strings;
	}

	@Test
	void guiShowsTheTowerAndItsButtonsChangeIt() {
		machine(level, m1, false);
		tower.addBinding(level, m1);
		feed(70_000);
		alice.useOn(pos);
		assertInstanceOf(NorlaToScreen.class, mc.screen);
		// Stored 70000, capacity 1000000, rate 1000.
		assertTrue(render().contains("gui.energy_tower.energy 70000 1000000 1000"));
		for (String label : List.of("rate_up", "cross_dim", "group_remove block.othermod.machine"))
			mc.screen.children().stream().filter(b -> b.getMessage().getString().equals("gui.energy_tower." + label)).findFirst().orElseThrow().onPress();
		server.tickServer();
		mc.tick();
		// rate_up raised 1000 to 1100, and cross_dim now shows on.
		assertTrue(render().containsAll(List.of("gui.energy_tower.energy 70000 1000000 1100", "gui.energy_tower.cross_dim_state gui.energy_tower.on")));
		assertEquals(List.of(), tower.getBoundTargets());
		List<?> played = mc.getSoundManager().played;
		// The last three sounds, in press order, tell the three button kinds apart.
		assertEquals(List.of(ModSounds.BUTTON_CLICK.get(), ModSounds.BUTTON_TOGGLE.get(), ModSounds.BUTTON_CONFIRM.get()), played.subList(played.size() - 3, played.size()));
		mc.screen.onClose();
		assertEquals(Set.of(), tower.getGuiViewers());
	}

	@Test
	void loadedTowerServesTheSameTargetsAndRules() {
		IEnergyStorage a = machine(level, m1, false), b = machine(nether, m1, false);
		bob.getInventory().setItem(3, battery);
		tower.addBinding(level, m1);
		tower.addBinding(nether, m1);
		tower.changeGroupPriority(0, 3);
		tower.setTransferRate(900);
		tower.setMode(NorlaToBlockEntity.MODE_EVEN);
		tower.setCrossDimension(true);
		tower.setAccessPrivate(true);
		tower.addAccessUser(bob.getUUID(), "Bob");
		tower.setPlayerChargeEnabled(true);
		tower.setPlayerChargeWireless(true);
		tower.setPlayerChargeRate(500);
		tower.setSelectedPlayer(bob.getUUID(), "Bob");
		feed(10_000);
		NorlaToBlockEntity loaded = new NorlaToBlockEntity(pos, ModBlocks.ENERGY_TOWER.get().defaultBlockState());
		// The copy is built from the saved tag alone and then replaces the original in the level,
		// so the tick below runs on it.
		loaded.loadWithComponents(tower.saveWithoutMetadata(null), null);
		level.setBlockEntity(loaded);
		server.tickServer();
		// At rate 900 in even mode with cross-dimension on, each machine gets 450. Bob's battery
		// gets the player rate of 500 wirelessly. 10000 less 900 and 500 leaves 8600.
		assertEquals(List.of(450, 450, 500, 8600), stored(a, b, BUFFERS.get(battery), loaded.getEnergyStorage()));
		assertEquals(tower.buildDeviceGroups(), loaded.buildDeviceGroups());
		assertTrue(loaded.isOwner(alice) && loaded.canUse(bob) && !loaded.canUse(join("Carol", level)));
	}

	@Test
	void wrenchSelectsBindsUnbindsAndHighlights() {
		machine(level, m1, false);
		wrench(alice);
		said(alice, "tower_selected");
		alice.useOn(m1);
		mc.renderLevel();
		assertEquals(List.of(new AABB(pos), new AABB(m1)), LevelRenderer.BOXES);
		// Using the wrench on a bound target again unbinds it.
		alice.useOn(m1);
		said(alice, "unbound");
		tower.addBinding(level, m1);
		hold(alice, ItemStack.EMPTY);
		// A tick with the hand empty and then one with the wrench again makes the client outline
		// refresh, now showing the binding made directly on the tower.
		mc.tick();
		hold(alice, wrench);
		mc.tick();
		assertEquals(List.of(m1), ClientHighlightData.getTargets());
		server.getPlayerList().remove(alice);
		// The client outline is wiped while Alice is away, so the check below proves that
		// rejoining restores it from the stored selection.
		ClientHighlightData.set(null, List.of());
		server.getPlayerList().placeNewPlayer(alice);
		server.tickServer();
		assertEquals(pos, ClientHighlightData.getTower());
	}

	@Test
	void wrenchRefusalsBindNothing() {
		machine(level, m1, false);
		hold(bob, wrench);
		bob.useOn(m1);
		said(bob, "no_tower_selected");
		// Nothing was placed at m2 in this test, so it has no energy capability.
		wrench(bob, m2);
		said(bob, "not_energy_receiver");
		tower.setAccessPrivate(true);
		bob.useOn(m1);
		said(bob, "access_denied");
		ServerPlayer carol = join("Carol", nether);
		machine(nether, m1, false);
		WrenchSelectionManager.set(carol, level.dimension(), pos);
		hold(carol, wrench);
		carol.useOn(m1);
		// Cross-dimension is off unless turned on, so a nether target is refused.
		said(carol, "cross_dimension_off");
		level.removeBlock(pos, false);
		bob.useOn(m1);
		said(bob, "tower_missing");
		// A missing tower also clears Bob's stored selection.
		assertNull(WrenchSelectionManager.get(bob));
	}

	@Test
	void autoBindOnPlacingUntilTheKeyTurnsItOff() {
		wrench(alice);
		alice.getInventory().setItem(Inventory.SLOT_OFFHAND, wrench);
		hold(alice, new ItemStack(MACHINE_ITEM.get()));
		alice.useOn(m1);
		said(alice, "auto_bound");
		AutoBindKey.KEY.click();
		mc.tick();
		said(alice, "autobind.off");
		alice.useOn(m2);
		AutoBindKey.KEY.click();
		mc.tick();
		assertEquals(List.of(m1), tower.getBoundTargets());
		// A wrench in a Curios slot counts only while Curios is loaded.
		CuriosApi.getCuriosInventory(bob).get().getEquippedCurios().setStackInSlot(0, wrench);
		assertFalse(PlayerChargeCurios.hasWrenchEquipped(bob));
		ModList.get().setLoaded("curios", true);
		assertTrue(PlayerChargeCurios.hasWrenchEquipped(bob));
		ModList.get().setLoaded("curios", false);
	}

	@Test
	void placerOwnsTheTowerAndAloneChangesItsAccess() {
		alice.useOn(pos);
		send(new C2SAccessPacket(pos, true, bob.getUUID(), "Bob", null));
		assertTrue(ClientAccessData.isPrivateMode() && ClientAccessData.isOwner() && ClientAccessData.getOwnerName().equals("Alice"));
		assertEquals(List.of(new S2CAccessDataPacket.AccessUser(bob.getUUID(), "Bob")), ClientAccessData.getUsers());
		send(new C2SAccessPacket(pos, null, null, "", bob.getUUID()));
		assertEquals(List.of(), ClientAccessData.getUsers());
		// Login and logout refresh the open GUI's player list.
		ServerPlayer carol = join("Carol", level);
		// Alice, Bob and Carol are online, and the open screen's list follows each login and
		// logout.
		assertEquals(3, ClientPlayerChargeData.getPlayers().size());
		server.getPlayerList().remove(carol);
		assertEquals(2, ClientPlayerChargeData.getPlayers().size());
		mc.player = bob;
		send(new C2SAccessPacket(pos, false, bob.getUUID(), "Bob", null));
		said(bob, "access_denied_change");
		assertTrue(tower.isAccessPrivate());
	}

	@Test
	void privateTowerRefusesOutsiderAndServesListedUser() {
		ServerPlayer carol = join("Carol", level);
		tower.setAccessPrivate(true);
		tower.addAccessUser(bob.getUUID(), "Bob");
		mc.player = carol;
		carol.useOn(pos);
		said(carol, "access_denied");
		// Carol's rate change is refused: the menu below still reports rate 1000.
		send(new C2SSetRatePacket(pos, 5));
		mc.player = bob;
		bob.useOn(pos);
		send(new C2SSetModePacket(pos, 1));
		// Menu data slot 2 holds the rate and slot 3 the mode.
		assertEquals(List.of(1000, 1), List.of(((NorlaToMenu) bob.containerMenu).getData(2), ((NorlaToMenu) bob.containerMenu).getData(3)));
	}

	void chargeSettings(boolean wireless, boolean unlimited) {
		// Charging is on, with the given wireless and unlimited flags; 16 and 1000 act as range
		// and rate, as the distances and amounts below show.
		send(new C2SPlayerChargeSettingsPacket(pos, true, wireless, 16, 1000, unlimited));
		server.tickServer();
	}

	@Test
	void selectedPlayerChargedInRangeOrWireless() {
		feed(50_000);
		bob.getInventory().setItem(5, battery);
		send(new C2SSelectPlayerPacket(pos, bob.getUUID(), "Bob"));
		said(alice, "player_selected Bob");
		assertEquals(bob.getUUID(), ClientPlayerChargeData.getSelected());
		bob.setPos(10, 64, 0);
		chargeSettings(false, false);
		bob.setPos(20, 64, 0);
		chargeSettings(false, false);
		// At 10 blocks Bob is inside range 16 and gets 1000; at 20 he is outside and gets nothing.
		assertEquals(1000, BUFFERS.get(battery).getEnergyStored());
		chargeSettings(true, false);
		assertEquals(2000, BUFFERS.get(battery).getEnergyStored());
		chargeSettings(true, true);
		// Unlimited moves all the remaining 48000 in one tick, bringing the battery to the 50000
		// first fed.
		assertEquals(50_000, BUFFERS.get(battery).getEnergyStored());
		// Curios slots get what is left, only while Curios is loaded.
		ItemStack curio = new ItemStack(BATTERY.get());
		bob.getInventory().setItem(5, ItemStack.EMPTY);
		CuriosApi.getCuriosInventory(bob).get().getEquippedCurios().setStackInSlot(1, curio);
		feed(50_000);
		// This tick runs with Curios unloaded and must leave the curio empty; the next tick, with
		// Curios loaded, adds 1000.
		chargeSettings(true, false);
		ModList.get().setLoaded("curios", true);
		server.tickServer();
		ModList.get().setLoaded("curios", false);
		assertEquals(1000, BUFFERS.get(curio).getEnergyStored());
	}
}
