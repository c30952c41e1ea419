/*
 * Caches the latest access settings received from the server in static fields. set replaces all
 * four values at once, and the getters only read whatever the last packet held.
 */
package com.norlato.client;

import com.norlato.network.S2CAccessDataPacket;

import java.util.ArrayList;
import java.util.List;

/** 客户端缓存：最新的权限设置数据 */
public final class ClientAccessData {

	private static boolean privateMode;
	private static boolean isOwner;
	/**
	 * Stays empty until the first packet arrives.
	 */
	private static String ownerName = "";
	private static List<S2CAccessDataPacket.AccessUser> users = new ArrayList<>();

	private ClientAccessData() {}

	public static void set(S2CAccessDataPacket data) {
		privateMode = data.privateMode();
		isOwner = data.isOwner();
		ownerName = data.ownerName();
		// The unmodifiable snapshot means callers of getUsers cannot change the cached list.
		users = List.copyOf(data.users());
	}

	public static boolean isPrivateMode() {
		return privateMode;
	}

	public static boolean isOwner() {
		return isOwner;
	}

	public static String getOwnerName() {
		return ownerName;
	}

	public static List<S2CAccessDataPacket.AccessUser> getUsers() {
		return users;
	}
}
