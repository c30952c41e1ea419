// Stand-in for Curios.
package top.theillusivec4.curios.api.type.capability;

import java.util.function.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;

public interface ICuriosItemHandler {
	IItemHandlerModifiable getEquippedCurios();
	boolean isEquipped(Predicate<ItemStack> filter);
}
