package com.norlato;

import com.mojang.authlib.GameProfile;
import com.norlato.blockentity.NorlaToBlockEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod loaded once through the stand-in loader beside a test mod's machines and battery; a fresh world a test. */
class TestHost {
	static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "testmod");
	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "testmod");
	static final DeferredHolder<Block, Block> MACHINE = BLOCKS.register("machine", () -> new Block(BlockBehaviour.Properties.of()));
	static final DeferredHolder<Block, Block> CHARGER = BLOCKS.register("charger", () -> new Block(BlockBehaviour.Properties.of()));
	static final DeferredHolder<Block, Block> STONE = BLOCKS.register("stone", () -> new Block(BlockBehaviour.Properties.of()));
	static final DeferredHolder<Item, BlockItem> MACHINE_ITEM = ITEMS.register("machine", () -> new BlockItem(MACHINE.get(), new Item.Properties()));
	static final DeferredHolder<Item, Item> BATTERY = ITEMS.register("battery", () -> new Item(new Item.Properties()));
	static final Map<Object, EnergyStorage> BUFFERS = new HashMap<>();

	static {
		try {
			ModLoader.load(Dist.CLIENT, bus -> {
				BLOCKS.register(bus);
				ITEMS.register(bus);
				bus.addListener(RegisterCapabilitiesEvent.class, e -> {
					e.registerBlock(Capabilities.EnergyStorage.BLOCK, (level, pos, state, be, side) ->
						BUFFERS.computeIfAbsent(List.of(level, pos), k -> new EnergyStorage(100_000)), MACHINE.get(), CHARGER.get());
					e.registerItem(Capabilities.EnergyStorage.ITEM, (stack, c) ->
						BUFFERS.computeIfAbsent(stack, k -> new EnergyStorage(100_000)), BATTERY.get());
				});
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.overworld();
	final ServerLevel nether = server.getLevel(Level.NETHER);
	final Minecraft mc = Minecraft.getInstance();
	final BlockPos towerPos = new BlockPos(0, 64, 0);
	/** The local client's player; the tower is placed by Alice. */
	final ServerPlayer alice;
	final NorlaToBlockEntity tower;

	TestHost() {
		mc.screen = null;
		mc.player = alice = join("Alice", level);
		hold(alice, new ItemStack(ModItems.ENERGY_TOWER.get()));
		alice.useOn(towerPos);
		tower = (NorlaToBlockEntity) level.getBlockEntity(towerPos);
		hold(alice, ItemStack.EMPTY);
	}

	ServerPlayer join(String name, ServerLevel in) {
		ServerPlayer p = new ServerPlayer(in, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		server.getPlayerList().placeNewPlayer(p);
		return p;
	}

	static void hold(ServerPlayer player, ItemStack stack) {
		player.getInventory().setItem(0, stack);
	}

	/** A machine of the test mod at pos, with its energy buffer. */
	static IEnergyStorage machine(Level in, BlockPos pos, DeferredHolder<Block, Block> block) {
		in.setBlock(pos, block.get().defaultBlockState(), 3);
		return in.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null);
	}

	void feed(int energy) {
		level.getCapability(Capabilities.EnergyStorage.BLOCK, towerPos, null).receiveEnergy(energy, false);
	}

	/** Sneak-uses the wrench on the tower, then uses it on each target. */
	void wrench(ServerPlayer player, BlockPos... targets) {
		hold(player, new ItemStack(ModItems.ENERGY_LINK_WRENCH.get()));
		player.setShiftKeyDown(true);
		player.useOn(towerPos);
		player.setShiftKeyDown(false);
		for (BlockPos t : targets) player.useOn(t);
	}

	static String message(ServerPlayer player) {
		return player.lastMessage.getString();
	}
}
