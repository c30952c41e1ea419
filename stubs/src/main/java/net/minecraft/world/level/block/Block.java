// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.registries.*;

public class Block extends BlockBehaviour {
	private final BlockState defaultState = new BlockState(this);
	public Block(Properties properties) {}
	public final BlockState defaultBlockState() { return defaultState; }
	public String getDescriptionId() {
		ResourceLocation id = DeferredRegister.NAMES.get(this);
		// Keeps slashes, which Minecraft turns into dots.
		return "block." + id.getNamespace() + "." + id.getPath();
	}
}
