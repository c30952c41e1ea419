package com.norlato;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;
import com.norlato.blockentity.NorlaToBlockEntity;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.*;

/** The mod loaded once by the stand-in loader beside a test mod's machines and battery; a fresh world a test. */
abstract class TestHost {
	static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "testmod");
	static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "testmod");
	static final DeferredHolder<Block, Block> MACHINE = BLOCKS.register("machine", () -> new Block(BlockBehaviour.Properties.of()));
	static final DeferredHolder<Block, Block> CHARGER = BLOCKS.register("charger", () -> new Block(BlockBehaviour.Properties.of()));
	static final DeferredHolder<Item, BlockItem> MACHINE_ITEM = ITEMS.register("machine", () -> new BlockItem(MACHINE.get(), new Item.Properties()));
	static final DeferredHolder<Item, Item> BATTERY = ITEMS.register("battery", () -> new Item(new Item.Properties()));
	static final Map<Object, EnergyStorage> BUFFERS = new HashMap<>();

	static {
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
	}

	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.overworld();
	final ServerLevel nether = server.getLevel(Level.NETHER);
	final Minecraft mc = Minecraft.getInstance();
	final BlockPos pos = new BlockPos(0, 64, 0);
	final BlockPos m1 = new BlockPos(2, 64, 0);
	final BlockPos m2 = new BlockPos(4, 64, 0);
	/** The local client's player, who placed the tower. */
	final ServerPlayer alice = join("Alice", level);
	final ServerPlayer bob = join("Bob", level);
	final NorlaToBlockEntity tower;

	TestHost() {
		mc.screen = null;
		mc.player = alice;
		hold(alice, new ItemStack(ModItems.ENERGY_TOWER.get()));
		alice.useOn(pos);
		tower = (NorlaToBlockEntity) level.getBlockEntity(pos);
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

	static IEnergyStorage machine(Level in, BlockPos at, DeferredHolder<Block, Block> block) {
		in.setBlock(at, block.get().defaultBlockState(), 3);
		return in.getCapability(Capabilities.EnergyStorage.BLOCK, at, null);
	}

	void feed(int energy) {
		level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, null).receiveEnergy(energy, false);
	}

	/** Sneak-uses the wrench on the tower, then uses it on each target. */
	void wrench(ServerPlayer player, BlockPos... targets) {
		hold(player, new ItemStack(ModItems.ENERGY_LINK_WRENCH.get()));
		player.setShiftKeyDown(true);
		player.useOn(pos);
		player.setShiftKeyDown(false);
		for (BlockPos t : targets) player.useOn(t);
	}

	static void send(CustomPacketPayload payload) {
		PacketDistributor.sendToServer(payload);
	}

	static void said(ServerPlayer player, String message) {
		assertEquals("message.energy_tower." + message, player.lastMessage.getString());
	}
}
