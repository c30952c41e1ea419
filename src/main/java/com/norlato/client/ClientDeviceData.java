/*
 * Caches the device groups last sent by the server for client code to read.
 */
package com.norlato.client;

import com.norlato.network.S2CDeviceListPacket;

import java.util.List;

/** 客户端设备列表缓存 */
public final class ClientDeviceData {

	private static List<S2CDeviceListPacket.DeviceGroup> devices = List.of();

	private ClientDeviceData() {}

	public static void set(List<S2CDeviceListPacket.DeviceGroup> list) {
		// A null list is turned into an empty list so getDevices never returns null.
		devices = list == null ? List.of() : list;
	}

	public static List<S2CDeviceListPacket.DeviceGroup> getDevices() {
		return devices;
	}
}
