// Stand-in for Minecraft.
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

public abstract class Player extends Entity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory();
	public AbstractContainerMenu containerMenu;
	public Component lastMessage;
	private int containerCounter;
	protected Player(Level level, GameProfile gameProfile) { super(level, gameProfile.getId()); this.gameProfile = gameProfile; }
	public GameProfile getGameProfile() { return gameProfile; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getMainHandItem() { return inventory.getItem(0); }
	public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
	public void displayClientMessage(Component message, boolean actionBar) { lastMessage = message; }
	/**
	 * Builds the client copy in-process from a buffer holding just the position, instead of
	 * sending a packet.
	 */
	public void openMenu(MenuProvider provider, BlockPos pos) {
		containerMenu = provider.createMenu(++containerCounter, inventory, this);
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == this) {
			FriendlyByteBuf buf = new FriendlyByteBuf();
			buf.writeBlockPos(pos);
			containerMenu.remote = containerMenu.getType().create(containerCounter, inventory, buf.flip());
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
