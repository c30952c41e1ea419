// Stand-in for Minecraft: a player sees its messages printed, and opening a menu also opens its
// screen when the player is the local client's.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu containerMenu;
	private int containerCounter;
	/** Host: the last message shown to this player. */
	public Component lastMessage;
	protected Player(Level level, GameProfile gameProfile) {
		super(level, gameProfile.getId());
		this.gameProfile = gameProfile;
	}
	public GameProfile getGameProfile() { return gameProfile; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return inventory.getItem(inventory.selected); }
	public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
	public void displayClientMessage(Component message, boolean actionBar) {
		lastMessage = message;
		System.out.println("[" + gameProfile.getName() + (actionBar ? " action bar] " : " chat] ") + message.getString());
	}
	public void openMenu(MenuProvider provider, BlockPos pos) {
		if (containerMenu != null) closeContainer();
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == this) {
			FriendlyByteBuf buf = new FriendlyByteBuf().writeBlockPos(pos).flip();
			containerMenu.remote = containerMenu.getType().create(containerCounter, inventory, buf);
			mc.setScreen(MenuScreens.create(containerMenu.remote, inventory, provider.getDisplayName()));
		}
		containerMenu.broadcastChanges();
	}
	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = null;
		if (Minecraft.getInstance().player == this) Minecraft.getInstance().screen = null;
	}
}
