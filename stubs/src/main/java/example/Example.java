// The README's example: a tower feeds another mod's machine.
package example;

import com.mojang.authlib.*;
import com.norlato.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;
import net.neoforged.neoforge.registries.*;

public class Example {
	/** The other mod: a machine and a battery with energy buffers. */
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "othermod");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "othermod");
	public static final DeferredHolder<Block, Block> MACHINE = BLOCKS.register("machine", () -> new Block(BlockBehaviour.Properties.of()));
	public static final DeferredHolder<Item, BlockItem> MACHINE_ITEM = ITEMS.register("machine", () -> new BlockItem(MACHINE.get(), new Item.Properties()));
	public static final DeferredHolder<Item, Item> BATTERY = ITEMS.register("battery", () -> new Item(new Item.Properties()));
	public static final Map<Object, EnergyStorage> BUFFERS = new HashMap<>();

	public static void load() {
		ModLoader.load(Dist.CLIENT, bus -> {
			BLOCKS.register(bus);
			ITEMS.register(bus);
			bus.addListener(RegisterCapabilitiesEvent.class, e -> {
				// The machine has no block entity. Each level-and-position pair gets its own
				// 100000 FE buffer in BUFFERS on first lookup, whatever side is asked.
				e.registerBlock(Capabilities.EnergyStorage.BLOCK, (level, pos, state, be, side) ->
					BUFFERS.computeIfAbsent(List.of(level, pos), k -> new EnergyStorage(100_000)), MACHINE.get());
				// Batteries are keyed by their stack, so the test reads the charge back with the
				// same stack it handed out.
				e.registerItem(Capabilities.EnergyStorage.ITEM, (stack, c) -> BUFFERS.computeIfAbsent(stack, k -> new EnergyStorage(100_000)), BATTERY.get());
			});
		});
	}

	public static ServerPlayer join(MinecraftServer server, String name, ServerLevel level) {
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	public static void main(String[] args) {
		load();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();
		ServerPlayer steve = join(server, "Steve", level);
		Minecraft.getInstance().player = steve;
		BlockPos towerPos = new BlockPos(0, 64, 0), machinePos = new BlockPos(3, 64, 0);
		steve.getInventory().setItem(0, new ItemStack(ModItems.ENERGY_TOWER.get()));
		steve.useOn(towerPos);
		level.setBlock(machinePos, MACHINE.get().defaultBlockState(), 3);
		level.getCapability(Capabilities.EnergyStorage.BLOCK, towerPos, null).receiveEnergy(10_000, false);
		steve.getInventory().setItem(0, new ItemStack(ModItems.ENERGY_LINK_WRENCH.get()));
		steve.setShiftKeyDown(true);
		steve.useOn(towerPos);
		steve.setShiftKeyDown(false);
		steve.useOn(machinePos);
		for (int i = 0; i < 5; i++) server.tickServer();
		System.out.println("After 5 ticks the machine holds " + BUFFERS.get(List.of(level, machinePos)).getEnergyStored() + " FE of the 10000 fed");
	}
}
