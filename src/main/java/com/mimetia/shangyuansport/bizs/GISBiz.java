/*
 * Provides location services: the newest last-known location across enabled providers, one-shot
 * fresh fixes, reverse-geocoded address text, and a server lookup of city ids from an address.
 * Location and geocoding lookups for events run on a new thread, and their results reach the event
 * bus through a main-thread handler. Every position found is also written to MyApplication.latLng,
 * longitude first. The city lookup goes over HTTP and posts an event on both success and failure.
 */
package com.mimetia.shangyuansport.bizs;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.mimetia.shangyuansport.MyApplication;
import com.mimetia.shangyuansport.bizInterfaces.IGIS;
import com.mimetia.shangyuansport.entities.CitiyAndRegionsEntity;
import com.mimetia.shangyuansport.events.NetworkEvent;
import com.mimetia.shangyuansport.utils.OkHttpCallBack;
import com.mimetia.shangyuansport.utils.URLUtil;
import com.norbenix.utils.EventBus;
import com.norbenix.utils.HttpUtil;
import com.squareup.okhttp.Response;

import java.util.List;
import java.util.Locale;

/**
 * 定位: 位置来自系统 LocationManager(各定位源中最新的一次), 地址由 Geocoder 反查.
 * 如定位源一样, 只在得到结果时以 NetworkEvent 在主线程发出: 经纬度 "RQ_GIS" (double[]{经度, 纬度}),
 * 详细地址 "RQ_GIS_ADDRESS" 或调用者给的请求码 (String, 如 "中国广东省深圳市南山区...").
 */
public class GISBiz implements IGIS {

    private static final String RQ_GIS = "RQ_GIS";
    private static final String RQ_GIS_ADDRESS = "RQ_GIS_ADDRESS";

    private final String TAG = GISBiz.class.getSimpleName();
    private Gson gson = new Gson();
    /**
     * Bound to the main looper, so events posted through it reach subscribers on the UI thread
     * whichever thread found them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在调用线程上取当前位置, 存入 MyApplication.latLng
     */
    @Override
    public void refreshPosition() {
        // Runs on the caller's thread and posts no event; it changes the shared latLng only, and
        // only if some provider has a last known location.
        locate();
    }

    /**
     * 向定位源要一次新的位置, 到达后存入 MyApplication.latLng
     */
    @Override
    public void getPositionImmediately() {
        LocationManager lm = getLocationManager();
        try {
            // Asks every enabled provider, so with two providers enabled two fixes may arrive, and
            // the later one overwrites latLng.
            for (String provider : lm.getProviders(true)) {
                // The callbacks run on the main looper, so this method works even when called from
                // a thread that has no looper.
                lm.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        MyApplication.latLng = new double[]{location.getLongitude(), location.getLatitude()};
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
        } catch (SecurityException e) {
            // Without location permission the requests stop here and latLng stays as it was.
            Log.e(TAG, "没有定位权限", e);
        }
    }

    @Override
    public void getAddressParticular(final String city) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locating and geocoding run off the main thread because Geocoder may do a
                // blocking network lookup.
                Location location = locate();
                String address = location == null ? null : geocode(location);
                if (address != null) {
                    // The caller's string becomes the event's request key, and the listener
                    // matches the reply by that key.
                    post(new NetworkEvent(city, null, true, address));
                }
            }
        }).start();
    }

    @Override
    public void getAddressParticular() {
        getAddressParticular(RQ_GIS_ADDRESS);
    }

    @Override
    public void getLatLng() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location location = locate();
                if (location != null) {
                    // Longitude comes first, the same order as latLng.
                    post(new NetworkEvent(RQ_GIS, null, true, new double[]{location.getLongitude(), location.getLatitude()}));
                }
            }
        }).start();
    }

    /**
     * 把详细地址交给服务器, 得到所在城市(cityId)、所在区(atCityId)和下属区县列表
     */
    @Override
    public void getCityIdByAddress(String token, String city) {
        // One event object is filled in by whichever callback fires and is then posted under the
        // caller's token.
        final NetworkEvent event = new NetworkEvent();
        event.setStrRequest(token);
        HttpUtil.HttpRequest request = new HttpUtil.HttpRequest(URLUtil.getCityIdByAddressUrl());
        request.addParam("address", city);
        OkHttpCallBack callBack = new OkHttpCallBack() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                CitiyAndRegionsEntity entity = gson.fromJson(body, CitiyAndRegionsEntity.class);
                // A failure reported by the server posts isSuccess false with the server's message
                // and no data.
                if (entity.isSuccess()) {
                    event.setIsSuccess(true);
                    event.setData(entity);
                } else {
                    event.setIsSuccess(false);
                    event.setStrMsg(entity.getMsg());
                    event.setData(null);
                }
                EventBus.getInstance().getNetworkBus().post(event);
            }

            @Override
            public void onFailure(Response response) {
                super.onFailure(response);
                event.setIsSuccess(false);
                Log.e(TAG, "onFailure: " + response.code());
                // Example: an HTTP 500 reply gives the message 网络错误500.
                event.setStrMsg("网络错误" + response.code());
                event.setData(null);
                EventBus.getInstance().getNetworkBus().post(event);
            }
        };
        // Both callbacks post straight to the bus, not through mainHandler.
        HttpUtil.httpPostGetData(request, callBack);
    }

    private LocationManager getLocationManager() {
        // Uses the application context, so it does not depend on any activity's lifetime.
        return (LocationManager) MyApplication.appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 各定位源里最新的已知位置; 找到时同时更新 MyApplication.latLng(经度在前)
     */
    private Location locate() {
        Location best = null;
        try {
            LocationManager lm = getLocationManager();
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // Keeps the newest fix by timestamp. Example: a GPS fix at time 1000 and a network
                // fix at 1500 gives the network fix.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "没有定位权限", e);
        }
        // latLng is left untouched when no provider has a fix.
        if (best != null) {
            MyApplication.latLng = new double[]{best.getLongitude(), best.getLatitude()};
        }
        return best;
    }

    /**
     * 国家+省+市+区+街道+门牌, 查不到时为 null
     */
    private String geocode(Location location) {
        try {
            List<Address> list = new Geocoder(MyApplication.appContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return null;
            }
            Address a = list.get(0);
            StringBuilder sb = new StringBuilder();
            String[] parts = {a.getCountryName(), a.getAdminArea(), a.getLocality(),
                    a.getSubLocality(), a.getThoroughfare(), a.getSubThoroughfare()};
            String last = null;
            // Null parts are skipped, and a part equal to the one just kept is dropped. Example:
            // 中国, 北京市, 北京市, 东城区 gives 中国北京市东城区.
            for (String part : parts) {
                if (part != null && !part.equals(last)) {
                    sb.append(part);
                    last = part;
                }
            }
            // When every part is null, the result is null and no event is posted.
            return sb.length() == 0 ? null : sb.toString();
        } catch (Exception e) {
            // Any exception, such as a geocoder service error, is logged and treated as no
            // address.
            Log.e(TAG, "地址解析失败", e);
            return null;
        }
    }

    private void post(final NetworkEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getInstance().getNetworkBus().post(event);
            }
        });
    }
}
