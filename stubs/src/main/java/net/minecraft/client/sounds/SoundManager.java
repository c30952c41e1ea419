// Stand-in for Minecraft.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.sounds.*;

public class SoundManager {
	public final List<SoundEvent> played = new ArrayList<>();
	public void play(SimpleSoundInstance sound) {
		played.add(sound.sound());
		System.out.println("[sound] " + sound.sound().getLocation());
	}
}
