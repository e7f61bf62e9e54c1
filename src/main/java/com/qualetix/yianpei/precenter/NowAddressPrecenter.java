/*
 * Finds the device's current position through the platform LocationManager and reports it through
 * one of two abstract callbacks, depending on wantAddress. A cached last-known fix is used first;
 * otherwise one fresh update is requested. For coordinates, receiveLonLat is called directly. For
 * an address, the Geocoder lookup runs on a background thread and its text is handed back on the
 * main thread to receiveAddress. Permissions are not checked here, so callers must obtain location
 * permission before calling.
 */
package com.qualetix.yianpei.precenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zalnolor.baseproject.util.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 当前位置（系统定位服务）：wantAddress为true时回调地址文字，否则回调经纬度
 */
public abstract class NowAddressPrecenter {

    @SuppressLint("MissingPermission")
    public void getNowAddress(final Context context, final boolean wantAddress) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. If none is enabled, the user sees a
        // toast and neither callback fires.
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            ToastUtil.showToast(context, "请打开定位服务");
            return;
        }
        // The first provider that has a cached fix wins immediately, whatever the age of that fix.
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(context, last, wantAddress);
                return;
            }
        }
        // With no cached fix, one update is requested from the first enabled provider and
        // delivered on the main looper; if it never arrives, neither callback fires.
        manager.requestSingleUpdate(providers.get(0), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onLocation(context, location, wantAddress);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    private void onLocation(final Context context, final Location location, boolean wantAddress) {
        // Coordinates go straight to receiveLonLat on the calling thread, longitude first.
        if (!wantAddress) {
            receiveLonLat(location.getLongitude(), location.getLatitude());
            return;
        }
        // Geocoder lookups block, so the lookup runs on a new thread, and a main-looper handler
        // brings the result back to the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception, null result or empty result leaves the text empty, so
                // receiveAddress can receive "".
                String text = "";
                try {
                    // Asks for at most one match, formatted for Locale.CHINA, and uses only that
                    // match's first address line.
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        text = list.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String address = text;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiveAddress(address);
                    }
                });
            }
        }).start();
    }

    public abstract void receiveAddress(String address);

    public abstract void receiveLonLat(double longitude, double latitude);
}
