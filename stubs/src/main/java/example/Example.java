// The game's part of one short session: load the mod, make a world and a player, place a tower, feed it,
// bind another mod's machine with the wrench, tick, print what moved.
package example;

import com.mojang.authlib.GameProfile;
import com.norlato.ModItems;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.energy.*;
import net.neoforged.neoforge.registries.*;

public class Example {
	public static void main(String[] args) {
		DeferredRegister<Block> blocks = DeferredRegister.create(Registries.BLOCK, "example");
		DeferredHolder<Block, Block> machine = blocks.register("machine", () -> new Block(BlockBehaviour.Properties.of()));
		EnergyStorage buffer = new EnergyStorage(50_000);
		ModLoader.load(Dist.CLIENT, bus -> {
			blocks.register(bus);
			bus.addListener(RegisterCapabilitiesEvent.class, e -> e.registerBlock(Capabilities.EnergyStorage.BLOCK, (l, p, s, be, side) -> buffer, machine.get()));
		});
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.overworld();
		ServerPlayer steve = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Steve"));
		Minecraft.getInstance().player = steve;
		server.getPlayerList().placeNewPlayer(steve);
		BlockPos towerPos = new BlockPos(0, 64, 0), machinePos = new BlockPos(3, 64, 0);
		steve.getInventory().setItem(0, new ItemStack(ModItems.ENERGY_TOWER.get()));
		steve.useOn(towerPos);
		level.setBlock(machinePos, machine.get().defaultBlockState(), 3);
		IEnergyStorage tower = level.getCapability(Capabilities.EnergyStorage.BLOCK, towerPos, null);
		tower.receiveEnergy(10_000, false);
		steve.getInventory().setItem(0, new ItemStack(ModItems.ENERGY_LINK_WRENCH.get()));
		steve.setShiftKeyDown(true);
		steve.useOn(towerPos);
		steve.setShiftKeyDown(false);
		steve.useOn(machinePos);
		for (int i = 0; i < 5; i++) server.tickServer();
		System.out.println("After 5 ticks: machine " + buffer.getEnergyStored() + " FE, tower " + tower.getEnergyStored() + " FE");
	}
}
