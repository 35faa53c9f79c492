/*
 * Fills a preference screen with telephony and Wi-Fi details, read once while b runs. b loads the
 * preference XML, looks up each entry by its string key, then queries TelephonyManager,
 * WifiManager and the wlan0 network interface and writes the resulting text into the entries
 * through a. The public IP address is requested asynchronously: the request is enqueued with a
 * NetworkIpCallback holding this fragment, so its answer arrives after b has returned, and b
 * itself never writes ipAddressPref. Nothing here refreshes the values later.
 */
package com.gardadex.systeminfo.hardware.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.gardadex.systeminfo.R;
import com.gardadex.systeminfo.common.preference.DefaultItemPreference;
import com.gardadex.systeminfo.common.widget.CommonPreferenceFragment;

import app.network.callbacks.NetworkIpCallback;
import network.api.IpAddressApi;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkFragment extends CommonPreferenceFragment {

    /**
     * Each entry is set in b by looking up its key, and holds null before b runs.
     */
    public DefaultItemPreference phoneTypePref;
    public DefaultItemPreference operatorPref;
    public DefaultItemPreference wifiStatePref;
    public DefaultItemPreference wifiSsidPref;
    public DefaultItemPreference hiddenSsidPref;
    public DefaultItemPreference bssidPref;
    public DefaultItemPreference ipAddressPref;
    public DefaultItemPreference macAddressPref;
    public DefaultItemPreference linkSpeedPref;
    public DefaultItemPreference signalStrengthPref;
    public DefaultItemPreference frequencyPref;

    @Override
    public void C() {
        super.C();
        showMessage(getString(R.string.title_network));
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        addPreferencesFromResource(R.xml.hardware_network_prefs);
        this.phoneTypePref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_phone_type));
        this.operatorPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_operator));
        this.wifiStatePref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_state));
        this.wifiSsidPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_ssid));
        this.hiddenSsidPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_hidden_ssid));
        this.bssidPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_bssid));
        this.ipAddressPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_ip_addr));
        this.macAddressPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_mac_addr));
        this.linkSpeedPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_link_speed));
        this.signalStrengthPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_signal_strength));
        this.frequencyPref = (DefaultItemPreference) findPreference(getString(R.string.pref_network_wifi_frequency));
        // Empty text is the fallback: a phone type the switch does not match, or a MAC read that
        // finds nothing, leaves the matching entry blank.
        String phoneType = "";
        String stringMac = "";
        String wifiStateText = "";
        int wifiState;
        WifiInfo wifiInfo;
        String linkSpeed = "";
        int wifiRssi = 0;
        String frequencyText = "";
        TelephonyManager tm = (TelephonyManager) this.hostActivity.getSystemService(Context.TELEPHONY_SERVICE);
        // WifiManager is taken from the application context rather than the activity, as Android
        // expects, so the manager does not keep the activity alive.
        WifiManager wifiManager = (WifiManager) this.hostActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The switch has no default, so a phone type other than these four leaves phoneType empty.
        switch (tm.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                phoneType = this.getString(R.string.network_phone_type_cdma);
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                phoneType = this.getString(R.string.network_phone_type_gsm);
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                phoneType = this.getString(R.string.network_phone_type_none);
                break;
            case TelephonyManager.PHONE_TYPE_SIP:
                phoneType = this.getString(R.string.network_phone_type_sip);
                break;
        }
        this.phoneTypePref.a(phoneType);
        this.operatorPref.a(tm.getNetworkOperatorName());
        wifiState = wifiManager.getWifiState();
        // A state outside these five cases leaves wifiStateText empty, so the entry shows blank.
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLED:
                wifiStateText = this.getString(R.string.network_wifi_state_disabled);
                break;
            case WifiManager.WIFI_STATE_DISABLING:
                wifiStateText = this.getString(R.string.network_wifi_state_disabling);
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                wifiStateText = this.getString(R.string.network_wifi_state_enabled);
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                wifiStateText = this.getString(R.string.network_wifi_state_enabling);
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                wifiStateText = this.getString(R.string.network_wifi_state_unknown);
                break;
        }
        this.wifiStatePref.a(wifiStateText);
        // One WifiInfo snapshot feeds the SSID, BSSID, link speed, RSSI and frequency entries, so
        // they all describe the same moment.
        wifiInfo = wifiManager.getConnectionInfo();
        // The SSID is shown as WifiManager returns it, which for a UTF-8 name includes surrounding
        // double quotes.
        this.wifiSsidPref.a(wifiInfo.getSSID());
        // The boolean is shown as the text true or false.
        this.hiddenSsidPref.a(String.valueOf(wifiInfo.getHiddenSSID()));
        this.bssidPref.a(wifiInfo.getBSSID());
        // The request runs in the background and b continues without waiting; the callback gets
        // this fragment so it can act on the result when the request finishes.
        IpAddressApi.client.create(IpAddressApi.class).getMyIpAddr().enqueue(new NetworkIpCallback(this));
        // Format the hardware address of wlan0 as upper-case, colon-separated hex
        try {
            // Only the first interface named wlan0, in any letter case, is used. If there is none,
            // or it reports no hardware address, stringMac stays empty, and any exception from the
            // enumeration is swallowed with the same result.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] hardwareAddress = intf.getHardwareAddress();
                if (hardwareAddress == null) break;
                StringBuilder buf = new StringBuilder();
                for (byte aHardwareAddress : hardwareAddress) {
                    // Masking with 0xFF maps the signed byte to 0 to 255, so byte -1 gives ff
                    // instead of ffffffff, and a one-digit result such as a is padded to 0a.
                    String hex = Integer.toHexString(aHardwareAddress & 0xFF);
                    if (hex.length() == 1) hex = "0" + hex;
                    buf.append(hex + ":");
                }
                // This drops the trailing colon: bytes {0x02, -1} build 02:ff:, which becomes
                // 02:ff and then 02:FF after upper-casing.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                stringMac = buf.toString().toUpperCase();
                break;
            }
        } catch (Exception ignored) {
        }
        this.macAddressPref.a(stringMac);
        linkSpeed = this.getString(R.string.format_mbps, wifiInfo.getLinkSpeed());
        this.linkSpeedPref.a(linkSpeed);
        wifiRssi = wifiInfo.getRssi();
        // linkSpeed is reused here to hold the signal strength text built from the RSSI.
        linkSpeed = this.getString(R.string.format_dbm, wifiRssi);
        this.signalStrengthPref.a(linkSpeed);
        // WifiInfo.getFrequency exists only from Lollipop (API 21), so older releases skip it and
        // the frequency entry gets c(false) instead of a value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frequencyText = this.getString(R.string.format_mhz, wifiInfo.getFrequency());
            this.frequencyPref.a(frequencyText);
        } else {
            this.frequencyPref.c(false);
        }
    }

}
