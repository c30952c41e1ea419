/*
 * Holds a tower's energy and settings and, every server tick, pushes energy to the blocks bound to
 * it and then to one selected player's items. Bindings are grouped by the bound block's type;
 * buildDeviceGroups orders the groups by priority, and both the transfer loop and the index-based
 * group edits read that order. Binding edits call changed(), which also broadcasts through
 * DeviceSync, while settings edits only mark the entity dirty and reach open menus through the
 * container data. All state is written to and read back from NBT in saveAdditional and
 * loadAdditional.
 */
package com.norlato.blockentity;

import com.norlato.ModBlockEntities;
import com.norlato.energy.EnergyTransferUtil;
import com.norlato.energy.PlayerChargeCurios;
import com.norlato.menu.NorlaToMenu;
import com.norlato.server.AccessSync;
import com.norlato.server.DeviceSync;
import com.norlato.server.PlayerListSync;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;

import org.jetbrains.annotations.*;

/** 能量塔方块实体：储能、无线输能、玩家充能与权限 */
public class NorlaToBlockEntity extends BlockEntity implements MenuProvider {

	public static final int CAPACITY = 1_000_000;
	/** Priority serves the highest group first; even splits the budget. */
	public static final int MODE_PRIORITY = 0;
	public static final int MODE_EVEN = 1;
	public static final int MASS_BIND_RADIUS = 8;
	/** Indexes into settings, the menu data after the two energy slots. */
	private static final int RATE = 0, MODE = 1, CHARGE = 2, WIRELESS = 3, RANGE = 4, CHARGE_RATE = 5, UNLIMITED = 6, CROSS_DIM = 7;

	/**
	 * Not final because loadAdditional replaces it with a storage holding the saved amount.
	 */
	private EnergyStorage energy = new EnergyStorage(CAPACITY);
	/**
	 * Defaults in index order: rate 1000, priority mode, charging off, wireless off, range 16,
	 * charge rate 1000, unlimited off, cross-dimension off.
	 */
	private final int[] settings = { 1000, MODE_PRIORITY, 0, 0, 16, 1000, 0, 0 };
	private final List<Binding> bindings = new ArrayList<>();
	/**
	 * Priority per group name; a name with no entry counts as 0.
	 */
	private final Map<String, Integer> groupPriorities = new HashMap<>();
	@Nullable private UUID owner;
	private String ownerName = "";
	private boolean accessPrivate;
	private final List<AccessUser> accessUsers = new ArrayList<>();
	@Nullable private UUID selectedPlayerUuid;
	/**
	 * UUIDs of players with the tower menu open; filled in createMenu and emptied by
	 * NorlaToMenu.removed.
	 */
	private final Set<UUID> guiViewers = new HashSet<>();

	/** A data slot holds a short, so energy takes two. */
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			// Example: 1,000,000 stored gives 16960 at index 0 and 15 at index 1, since 15 × 65536
			// = 983040; indexes 2 to 9 map to settings[0] to settings[7].
			return index == 0 ? energy.getEnergyStored() & 0xFFFF : index == 1 ? energy.getEnergyStored() >>> 16 : settings[index - 2];
		}

		@Override
		public void set(int index, int value) {}

		@Override
		public int getCount() {
			return NorlaToMenu.DATA_COUNT;
		}
	};

	/**
	 * group is the bound block's description id at bind time, so blocks of one type share a group.
	 */
	public record Binding(ResourceKey<Level> dimension, BlockPos pos, String group) {}

	/**
	 * Counts are rebuilt from bindings on each call; priority comes from groupPriorities.
	 */
	public record DeviceGroup(String name, int count, int priority) {}

	public record AccessUser(UUID uuid, String name) {}

	public NorlaToBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.ENERGY_TOWER.get(), pos, state);
	}

	public IEnergyStorage getEnergyStorage() { return energy; }

	/**
	 * Receivers are collected group by group in priority order, so in priority mode higher groups
	 * are offered energy first.
	 */
	public void serverTick() {
		List<IEnergyStorage> targets = new ArrayList<>();
		for (DeviceGroup group : buildDeviceGroups()) {
			for (Binding b : bindings) {
				// A binding in another dimension resolves only with cross-dimension on; an unknown
				// dimension gives null and the binding is skipped this tick.
				Level targetLevel = b.dimension().equals(level.dimension()) ? level
					: isCrossDimension() && level instanceof ServerLevel sl ? sl.getServer().getLevel(b.dimension()) : null;
				// Only bindings of the current group are looked up, so each binding is added at
				// most once across the group loop.
				IEnergyStorage target = targetLevel == null || !b.group().equals(group.name()) ? null
					: targetLevel.getCapability(Capabilities.EnergyStorage.BLOCK, b.pos(), null);
				// Blocks that are gone or refuse input are skipped, but their binding stays.
				if (target != null && target.canReceive()) targets.add(target);
			}
		}
		// The budget is the rate cap or the stored energy, whichever is smaller.
		int budget = Math.min(settings[RATE], energy.getEnergyStored());
		// Example: a budget of 1000 and 3 targets gives a share of 333; in even mode the leftover
		// 1 stays stored.
		int share = targets.isEmpty() ? 0 : budget / targets.size();
		// In priority mode each target may take all that is left, so early targets can use it up;
		// budget falls only by what each target accepted.
		for (IEnergyStorage target : targets) budget -= send(target, settings[MODE] == MODE_EVEN ? share : budget);
		// Player charging runs after device transfer, so it only gets what devices left.
		chargePlayer();
		// Marked dirty every tick since energy may have moved.
		setChanged();
	}

	private void chargePlayer() {
		// Charging needs the toggle on, a selected player and a server level.
		if (settings[CHARGE] == 0 || selectedPlayerUuid == null || !(level instanceof ServerLevel sl)) return;
		// An offline player gives null and nothing is charged.
		ServerPlayer player = sl.getServer().getPlayerList().getPlayer(selectedPlayerUuid);
		// Without wireless the player must be in this same level and strictly within RANGE blocks
		// of the tower; with wireless any level and distance works.
		if (player == null || settings[WIRELESS] == 0
			&& (player.level() != level || !player.blockPosition().closerThan(worldPosition, settings[RANGE]))) return;
		// Unlimited drops the per-tick cap and offers all stored energy.
		int left = settings[UNLIMITED] != 0 ? energy.getEnergyStored() : Math.min(settings[CHARGE_RATE], energy.getEnergyStored());
		// Slots are charged in inventory order, each taking from what earlier slots left.
		for (int i = 0; i < player.getInventory().getContainerSize(); i++) left -= chargeItem(player.getInventory().getItem(i), left);
		// The remainder is passed on for curio slots.
		PlayerChargeCurios.chargeIfLoaded(this, player, left);
	}

	public int chargeItem(ItemStack stack, int max) {
		// A stack without an item energy capability takes nothing.
		IEnergyStorage item = stack.getCapability(Capabilities.EnergyStorage.ITEM);
		return item == null ? 0 : send(item, max);
	}

	private int send(IEnergyStorage target, int max) {
		// Simulates an extract of up to max, offers that amount to the target, then really
		// extracts only what the target accepted and returns it.
		return energy.extractEnergy(target.receiveEnergy(energy.extractEnergy(max, true), false), false);
	}

	private static Predicate<Binding> at(Level target, BlockPos pos) {
		// A binding matches only on both dimension and position, so the same coordinates in two
		// dimensions are separate bindings.
		return b -> b.dimension().equals(target.dimension()) && b.pos().equals(pos);
	}

	public boolean addBinding(Level target, BlockPos pos) {
		// A duplicate is refused with false, which EnergyLinkWrenchItem uses to toggle a binding
		// off.
		if (bindings.stream().anyMatch(at(target, pos))) return false;
		// The group is taken from the block currently at pos.
		bindings.add(new Binding(target.dimension(), pos, target.getBlockState(pos).getBlock().getDescriptionId()));
		changed();
		return true;
	}

	public boolean removeBinding(Level target, BlockPos pos) {
		if (!bindings.removeIf(at(target, pos))) return false;
		changed();
		return true;
	}

	public void clearBindings() {
		bindings.clear();
		// Priorities are dropped too, so a group bound again starts at 0.
		groupPriorities.clear();
		changed();
	}

	public int massBind() {
		int count = 0;
		// side is 17 for radius 8, so 4913 positions are scanned.
		int side = 2 * MASS_BIND_RADIUS + 1;
		for (int i = 0; i < side * side * side; i++) {
			// Decodes i into x, y, z offsets: i = 0 gives (-8, -8, -8), i = 17 gives (-8, -7, -8)
			// and i = 4912 gives (8, 8, 8).
			BlockPos pos = worldPosition.offset(i % side - MASS_BIND_RADIUS, i / side % side - MASS_BIND_RADIUS, i / side / side - MASS_BIND_RADIUS);
			// Skips the tower itself; positions already bound fail addBinding and are not counted.
			if (!pos.equals(worldPosition) && EnergyTransferUtil.supportsEnergyReceive(level, pos) && addBinding(level, pos)) count++;
		}
		return count;
	}

	public List<BlockPos> getBoundTargets() { return bindings.stream().map(Binding::pos).toList(); }

	public List<DeviceGroup> buildDeviceGroups() {
		// LinkedHashMap keeps groups in first-bound order.
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (Binding b : bindings) counts.merge(b.group(), 1, Integer::sum);
		List<DeviceGroup> groups = new ArrayList<>();
		counts.forEach((name, count) -> groups.add(new DeviceGroup(name, count, groupPriorities.getOrDefault(name, 0))));
		// Higher priority comes first; the sort is stable, so equal priorities keep first-bound
		// order.
		groups.sort(Comparator.comparingInt(g -> -g.priority()));
		return groups;
	}

	@Nullable
	private DeviceGroup group(int index) {
		List<DeviceGroup> groups = buildDeviceGroups();
		// The index refers to the sorted list at call time; out of range gives null.
		return index < 0 || index >= groups.size() ? null : groups.get(index);
	}

	public void changeGroupPriority(int index, int delta) {
		DeviceGroup g = group(index);
		if (g == null) return;
		// Priority is stored by name, so a change can reorder groups and shift the indexes the
		// screen sends.
		groupPriorities.put(g.name(), g.priority() + delta);
		changed();
	}

	public void removeGroup(int index) {
		DeviceGroup g = group(index);
		if (g == null) return;
		// Removes all of the group's bindings along with its priority entry.
		bindings.removeIf(b -> b.group().equals(g.name()));
		groupPriorities.remove(g.name());
		changed();
	}

	private void changed() {
		setChanged();
		// Binding edits broadcast here; settings edits go through set below and skip the
		// broadcast.
		DeviceSync.broadcast(this);
	}

	/**
	 * Stores the value as given; only setTransferRate clamps, to at least 0.
	 */
	private void set(int setting, int value) { settings[setting] = value; setChanged(); }

	public void setTransferRate(int rate) { set(RATE, Math.max(0, rate)); }
	public void setMode(int mode) { set(MODE, mode); }
	public boolean isCrossDimension() { return settings[CROSS_DIM] != 0; }
	public void setCrossDimension(boolean cross) { set(CROSS_DIM, cross ? 1 : 0); }
	public void setPlayerChargeEnabled(boolean enabled) { set(CHARGE, enabled ? 1 : 0); }
	public void setPlayerChargeWireless(boolean wireless) { set(WIRELESS, wireless ? 1 : 0); }
	public void setPlayerChargeRange(int range) { set(RANGE, range); }
	public void setPlayerChargeRate(int rate) { set(CHARGE_RATE, rate); }
	public void setPlayerChargeUnlimited(boolean unlimited) { set(UNLIMITED, unlimited ? 1 : 0); }

	public void setSelectedPlayer(@Nullable UUID uuid, String name) { selectedPlayerUuid = uuid; setChanged(); }

	@Nullable
	public UUID getSelectedPlayerUuid() { return selectedPlayerUuid; }

	public void setOwner(UUID uuid, String name) { owner = uuid; ownerName = name; setChanged(); }
	public boolean isOwner(Player player) { return player.getUUID().equals(owner); }
	public String getOwnerName() { return ownerName; }

	public boolean canUse(Player player) {
		// Public towers admit anyone; private ones admit the owner and listed users, and an unset
		// owner matches no one.
		return !accessPrivate || isOwner(player) || accessUsers.stream().anyMatch(u -> u.uuid().equals(player.getUUID()));
	}

	public boolean isAccessPrivate() { return accessPrivate; }
	public void setAccessPrivate(boolean value) { accessPrivate = value; setChanged(); }
	/**
	 * Returns the live list, not a copy.
	 */
	public List<AccessUser> getAccessUsers() { return accessUsers; }

	public boolean addAccessUser(UUID uuid, String name) {
		// A UUID already listed is refused with false.
		if (accessUsers.stream().anyMatch(u -> u.uuid().equals(uuid))) return false;
		accessUsers.add(new AccessUser(uuid, name));
		setChanged();
		return true;
	}

	public boolean removeAccessUser(UUID uuid) {
		if (!accessUsers.removeIf(u -> u.uuid().equals(uuid))) return false;
		setChanged();
		return true;
	}

	/**
	 * Live set; NorlaToMenu.removed takes players out of it.
	 */
	public Set<UUID> getGuiViewers() { return guiViewers; }

	@Override
	public Component getDisplayName() { return Component.translatable("block.energy_tower.energy_tower"); }

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		// Records the viewer, then on the server sends it the device, access and player lists
		// before the menu is returned.
		guiViewers.add(player.getUUID());
		if (player instanceof ServerPlayer sp) {
			DeviceSync.sendTo(sp, this);
			AccessSync.sendTo(sp, this);
			PlayerListSync.sendListTo(sp, this, null);
		}
		// Passes the live data, so open menus follow energy and settings as they change.
		return new NorlaToMenu(containerId, worldPosition, data);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("Energy", energy.getEnergyStored());
		// The whole settings array is saved, so its index order is the save format.
		tag.putIntArray("Settings", settings);
		ListTag list = new ListTag();
		for (Binding b : bindings) {
			CompoundTag t = new CompoundTag();
			t.putString("Dim", b.dimension().location().toString());
			t.putLong("Pos", b.pos().asLong());
			t.putString("Group", b.group());
			// Each binding carries its group's priority so loading can rebuild groupPriorities; a
			// priority whose group has no bindings left is not saved.
			t.putInt("Priority", groupPriorities.getOrDefault(b.group(), 0));
			list.add(t);
		}
		tag.put("Bindings", list);
		if (owner != null) tag.putUUID("Owner", owner);
		tag.putString("OwnerName", ownerName);
		tag.putBoolean("Private", accessPrivate);
		ListTag users = new ListTag();
		for (AccessUser u : accessUsers) {
			CompoundTag t = new CompoundTag();
			t.putUUID("UUID", u.uuid());
			t.putString("Name", u.name());
			users.add(t);
		}
		tag.put("AccessUsers", users);
		if (selectedPlayerUuid != null) tag.putUUID("SelectedPlayer", selectedPlayerUuid);
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// Rebuilt with receive and extract limits equal to CAPACITY; a missing tag loads as 0
		// energy.
		energy = new EnergyStorage(CAPACITY, CAPACITY, CAPACITY, tag.getInt("Energy"));
		int[] saved = tag.getIntArray("Settings");
		// Copies only as many entries as both arrays hold; a missing or shorter array leaves the
		// rest at their current values.
		System.arraycopy(saved, 0, settings, 0, Math.min(saved.length, settings.length));
		bindings.clear();
		groupPriorities.clear();
		ListTag list = tag.getList("Bindings", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag t = list.getCompound(i);
			bindings.add(new Binding(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(t.getString("Dim"))),
				BlockPos.of(t.getLong("Pos")), t.getString("Group")));
			// Every binding of a group saved the same priority, so repeated puts agree.
			groupPriorities.put(t.getString("Group"), t.getInt("Priority"));
		}
		// Absent keys load as no owner and, below, no selected player.
		owner = tag.contains("Owner") ? tag.getUUID("Owner") : null;
		ownerName = tag.getString("OwnerName");
		accessPrivate = tag.getBoolean("Private");
		accessUsers.clear();
		ListTag users = tag.getList("AccessUsers", Tag.TAG_COMPOUND);
		for (int i = 0; i < users.size(); i++) {
			accessUsers.add(new AccessUser(users.getCompound(i).getUUID("UUID"), users.getCompound(i).getString("Name")));
		}
		selectedPlayerUuid = tag.contains("SelectedPlayer") ? tag.getUUID("SelectedPlayer") : null;
	}
}
