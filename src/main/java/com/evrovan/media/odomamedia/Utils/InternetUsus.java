package com.evrovan.media.odomamedia.Utils;

import android.os.Handler;
import android.os.Looper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network identity for the IP/MAC ban check (app.db.MacIpBanCheck).
 */
public class InternetUsus {

    /** What Android reports for a hidden or unknown MAC address. */
    public static final String UNKNOWN_MAC = "02:00:00:00:00:00";

    /**
     * Finds the device's IP address off the main thread and hands it to the callback on the main
     * thread (the callback opens dialogs). The address is the first IPv4 address of an interface
     * that is up and not the loopback; the app asks no outside service. Without such an
     * interface it is the loopback address, so the callback always gets a non-empty address and
     * the ban check always runs.
     */
    public static void getPublicIPAddress(final StandardEineMethodeCallbackReturn callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String ip = findIPv4Address();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.einfachesCallback(ip);
                    }
                });
            }
        }).start();
    }

    private static String findIPv4Address() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /**
     * The MAC address of wlan0 as "AA:BB:CC:DD:EE:FF". Android hides it from apps on most
     * versions; then, as without wlan0, the result is UNKNOWN_MAC. Never null or empty.
     */
    public static String getMacAddr() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) return UNKNOWN_MAC;
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    if (mac.length() > 0) mac.append(':');
                    mac.append(String.format("%02X", b));
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UNKNOWN_MAC;
    }
}
