package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client. This machine has no positioning device and no Baidu
 * location server, so the client reports only a fix that is handed to it: by a test through
 * {@link #deliver(BDLocation)}, or by the setting (JVM system property) {@code baidu.location.fix},
 * "province,city,district,longitude,latitude", which a client reports when it starts.
 */
public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<LocationClient>();
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        synchronized (STARTED) {
            STARTED.add(this);
        }
        String fix = System.getProperty("baidu.location.fix");
        if (fix != null) {
            String[] parts = fix.split(",");
            BDLocation location = new BDLocation();
            location.setProvince(parts[0]);
            location.setCity(parts[1]);
            location.setDistrict(parts[2]);
            location.setLongitude(Double.parseDouble(parts[3]));
            location.setLatitude(Double.parseDouble(parts[4]));
            // The fix reaches the listeners before start returns, on the caller's thread; the SDK
            // reports later, through its own callback.
            report(location);
        }
    }

    public void stop() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    /**
     * Hands a fix to every started client, as the SDK does when a position is found.
     */
    public static void deliver(BDLocation location) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<LocationClient>(STARTED);
        }
        for (LocationClient client : clients) {
            client.report(location);
        }
    }

    private void report(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
