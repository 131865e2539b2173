/*
 * Registers geofences around the stores nearest the device, for a client bound through
 * LocalBinder. startGeofencing must run first: it creates the geofencing client and starts two
 * independent server calls. One stores the member name; the other is a chain that fetches the
 * config, then the store list, then the current location, each step started from the previous
 * step's callback. Config and store list failures fall back and continue, while a failed location
 * ends the chain. The store list is saved as JSON for getShopNameById, and the nearest stores
 * chosen by Builder are registered through one cached pending intent aimed at
 * GeofenceClientReceiver.
 */
package com.norvovel.shop_mode;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.utilities.FusedLocationUtil;
import com.norvovel.utilities.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * ジオフェンスクライアントとして、店舗ごとのジオフェンス登録処理のために動作するサービスクラス。
 */
public class GeofenceClientService extends Service {

    /**
     * Created in startGeofencing; while it is null, removeGeofences and addGeofences return
     * without doing anything.
     */
    private GeofencingClient mGeofencingClient;
    /**
     * Last location from requestCurrentLocation; the Builder measures store distances from it.
     */
    private Location mCurrentLocation;
    /**
     * Rebuilt by addGeofenceList on each successful location, and passed whole into the geofencing
     * request.
     */
    private List<Geofence> mGeofenceList;
    /**
     * Store list from the server, or from the bundled asset when the request fails or returns no
     * stores.
     */
    private HttpGetGeofenceListResp mGeofenceListResp;
    /**
     * Cached on first use so that removal and registration refer to the same pending intent.
     */
    private PendingIntent mGeofencePendingIntent;
    private final IBinder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * ジオフェンスクライアントが行う処理を開始する。
     */
    public void startGeofencing() {
        // Set before either request starts, so callbacks that later reach removeGeofences and
        // addGeofences find it.
        this.mGeofencingClient = LocationServices.getGeofencingClient(this);

        // Starts the config, store list and location chain; requestUserName runs alongside it, and
        // neither waits for the other.
        this.getGeofenceConfig(); // ジオフェンスの設定情報を取得
        this.requestUserName(); // 会員名を取得
    }

    /**
     * 登録してある店舗情報を取得する。
     */
    public void getStoreInfo() {
        // Passing false refreshes and saves the store list without requesting a location, so the
        // registered geofences are left as they are.
        this.requestGeofenceList(false);
    }

    /**
     * Looks the name up in the last store list saved as JSON rather than in mGeofenceListResp. It
     * returns null when parsing fails or yields no response.
     */
    public String getShopNameById(String storeId) {
        String res = null;

        String j = Memory.getStoreInfoJsonString(this);
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetGeofenceListResp> jsonAdapter = moshi.adapter(HttpGetGeofenceListResp.class);
        try {
            HttpGetGeofenceListResp resp = jsonAdapter.fromJson(j);
            if (resp != null) res = resp.getStoreName(storeId);
        } catch (IOException e) {
            Logger.e("Exception fromJson", e);
        }

        return res;
    }

    /**
     * 登録してある店舗情報を保存する。
     */
    void saveGeofenceListResp() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<HttpGetGeofenceListResp> jsonAdapter = moshi.adapter(HttpGetGeofenceListResp.class);
        // This saved JSON is what getShopNameById reads back.
        String sgl = jsonAdapter.toJson(this.mGeofenceListResp);
        Memory.saveStoreInfoJsonString(this, sgl);
    }

    /**
     * サーバーからジオフェンスの設定情報を取得する。
     */
    private void getGeofenceConfig() {
        // 設定情報取得処理
        Bundle args = HttpGetGeofenceConfig.newArgs();
        // Failure does not stop the chain: the store list is requested either way. The config
        // stored in Share on success is what addGeofenceList later reads for the detect range.
        new HttpGetGeofenceConfig().sendGetRequest(this, args,
                new HttpGetGeofenceConfig.Listener() {
                    @Override
                    public void onSuccess(HttpGetGeofenceConfigResp config) {
                        Share.setGeofenceConfig(config);
                        // 次工程(登録店舗リスト取得)を実行
                        requestGeofenceList();
                    }

                    @Override
                    public void onFailure() {
                        // 次工程(登録店舗リスト取得)を実行
                        requestGeofenceList();
                    }
                });
    }

    /**
     * サーバーから登録してある店舗リストを取得する。
     */
    private void requestGeofenceList() {
        this.requestGeofenceList(true);
    }

    /**
     * サーバーから登録してある店舗リストを取得する。
     *
     * @param isLocationReq 取得後に現在地の取得を要求するフラグ
     */
    private void requestGeofenceList(final boolean isLocationReq) {
        Bundle args = HttpGetGeofenceList.newArgs();
        // The list is saved in every branch, and the location step follows only when isLocationReq
        // is true.
        new HttpGetGeofenceList().sendRequest(this, args,
                new HttpGetGeofenceList.Listener() {
                    @Override
                    public void onSuccess(HttpGetGeofenceListResp resp) {
                        // A null response or a null stores field counts as empty and is handled
                        // like a failure, by falling back to the asset list.
                        if (resp == null || resp.stores == null) {
                            Logger.w("HttpGetGeofenceList: Success: List has empty.");
                            // リストが取得できなかった場合、Assetsからジオフェンスリストを取得
                            mGeofenceListResp = ShopInfoJsonHelper.readAs(GeofenceClientService.this);
                            saveGeofenceListResp();
                            if (isLocationReq) requestCurrentLocation();
                            return;
                        }
                        // 取得した場合、ジオフェンスリストを取得
                        mGeofenceListResp = resp;
                        saveGeofenceListResp();
                        if (isLocationReq) requestCurrentLocation();
                    }

                    @Override
                    public void onFailure() {
                        Logger.e("HttpGetGeofenceList: Failure.");
                        // リクエスト失敗の場合、Assetsからジオフェンスリストを取得
                        mGeofenceListResp = ShopInfoJsonHelper.readAs(GeofenceClientService.this);
                        saveGeofenceListResp();
                        if (isLocationReq) requestCurrentLocation();
                    }
                });
    }

    /**
     * FusedLocationAPIを利用して、現在地を取得する。
     */
    private void requestCurrentLocation() {
        Bundle args = FusedLocationUtil.newArgs();
        new FusedLocationUtil().sendRequest(GeofenceClientService.this, args,
                new FusedLocationUtil.Listener() {
                    @Override
                    public void onSuccess(Location location) {
                        // Order matters: the geofence list is rebuilt from this location before
                        // the old geofences are removed and the new set is added, both through the
                        // same cached pending intent.
                        mCurrentLocation = location;
                        populateGeofenceList();
                        removeGeofences();
                        addGeofences();
                    }

                    // Without a location nothing is removed or added, so the previous registration
                    // stays in place.
                    @Override
                    public void onFailure() {
                        // nop
                    }
                });
    }

    /**
     * 現在地から近い上限10件のジオフェンスを登録する。
     */
    private void populateGeofenceList() {
        List<HttpGetGeofenceListRespStore> stores;
        // Distance, then sort, then cap. Any step that finds nothing leaves the later steps with
        // nothing, and build then returns an empty list.
        stores = new Builder(mGeofenceListResp)
                .calculateDistance(mCurrentLocation)
                .sortByDistance()
                .filterBySize().build();
        this.addGeofenceList(stores);
    }

    /**
     * ジオフェンスのリストに登録する。
     */
    private void addGeofenceList(List<HttpGetGeofenceListRespStore> stores) {
        // Each store becomes a circular region with the store id as its request id and the
        // config's detect range as its radius (200 m when unset). Each region never expires and
        // fires on both enter and exit.
        mGeofenceList = new ArrayList<Geofence>();
        HttpGetGeofenceConfigResp config = Share.getGeofenceConfig();

        for (HttpGetGeofenceListRespStore s : stores) {
            mGeofenceList.add(
                    new Geofence.Builder()
                            .setRequestId(String.valueOf(s.store_id))
                            .setCircularRegion(
                                    Double.valueOf(s.lat),
                                    Double.valueOf(s.lon),
                                    config.getDetectRange())
                            .setExpirationDuration(Geofence.NEVER_EXPIRE)
                            .setTransitionTypes(
                                    Geofence.GEOFENCE_TRANSITION_ENTER
                                            | Geofence.GEOFENCE_TRANSITION_EXIT)
                            .build()
            );
        }
    }

    /**
     * ジオフェンスを登録する。
     */
    private void addGeofences() {
        if (mGeofencingClient == null) {
            return;
        }

        // An empty list is only logged, so geofences removed just before remain removed.
        if (mGeofenceList == null || mGeofenceList.isEmpty()) {
            Logger.w("No geofences has been added.");
        } else {
            mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // ジオフェンス登録成功
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Logger.e("geofences add failed:", e);
                        }
                    });
        }
    }

    /**
     * ジオフェンスを削除する
     */
    private void removeGeofences() {
        if (mGeofencingClient == null) {
            return;
        }
        mGeofencingClient.removeGeofences(getGeofencePendingIntent());
    }

    /**
     * ジオフェンスに関するイベントリクエストを構築する。
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * ジオフェンス登録時のレシーバ割込みを行う。
     */
    private PendingIntent getGeofencePendingIntent() {
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        // The intent targets the receiver class explicitly, so transitions reach
        // GeofenceClientReceiver and go on to ShopModeTransitions.
        Intent intent = new Intent(this, GeofenceClientReceiver.class);

        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when calling
        // addGeofences() and removeGeofences().
        mGeofencePendingIntent = PendingIntent.getBroadcast(
                this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return mGeofencePendingIntent;
    }

    /**
     * サーバーから会員名を取得する。
     */
    private void requestUserName() {
        new HttpGetUserName().sendRequest(this, new HttpGetUserName.Listener() {
            // The stored name is cleared before the response is checked, so a missing or empty
            // result leaves no earlier name behind.
            @Override
            public void onSuccess(HttpGetUserNameResp resp) {

                // 成功時も一度値をクリア
                Memory.setUserName(GeofenceClientService.this, null);

                if (resp == null) {
                    Logger.w("HttpGetUserName: Success: resp has empty.");
                    return;
                }

                HttpGetUserNameRespResult res = resp.result;
                if (res == null) {
                    Logger.w("HttpGetUserName: Success: result has empty.");
                    return;
                }

                // Family name, then given name, joined with no separator: family "A" and given "B"
                // give "AB". If both are null or empty, nothing is stored and the cleared value
                // remains.
                StringBuilder b = new StringBuilder();
                if (res.family_name != null) b.append(res.family_name);
                if (res.given_name != null) b.append(res.given_name);

                String name = b.toString();
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                // 会員名をセット
                Memory.setUserName(GeofenceClientService.this, name);
            }

            @Override
            public void onFailure() {
                // 失敗時も不要な値をクリア
                Logger.e("HttpGetUserName: Failure.");
                Memory.setUserName(GeofenceClientService.this, null);
            }
        });
    }

    // このサービスのインスタンスを返すローカルバインダー
    public class LocalBinder extends Binder {
        public GeofenceClientService getService() {
            return GeofenceClientService.this;
        }
    }

    // 店舗リストのビルダー
    private static final class Builder {
        private HttpGetGeofenceListResp mResp;
        /**
         * Keyed by distance in metres, so two stores at exactly the same distance share one key
         * and only the one seen later is kept.
         */
        private Map<Float, HttpGetGeofenceListRespStore> mDistances;
        private Map<Float, HttpGetGeofenceListRespStore> mSorted;
        private List<HttpGetGeofenceListRespStore> mOrdered = null;

        Builder(HttpGetGeofenceListResp resp) {
            this.mResp = resp;
        }

        private static boolean isInvalid(HttpGetGeofenceListResp resp) {
            // A total_count below 1 makes the whole response unusable, even if stores has entries.
            return resp == null || resp.total_count < 1;
        }

        /**
         * A store is skipped when its id is 0 or it lacks a display name or either coordinate.
         */
        private static boolean isInvalid(HttpGetGeofenceListRespStore store) {
            return store == null
                    || store.store_id == 0
                    || TextUtils.isEmpty(store.display_store_name)
                    || TextUtils.isEmpty(store.lon)
                    || TextUtils.isEmpty(store.lat);
        }

        private static boolean isInvalid(Location location) {
            return location == null;
        }

        // 距離を算出する
        Builder calculateDistance(Location location) {
            if (isInvalid(location)
                    || isInvalid(mResp)) {
                return this;
            }

            // total_count only sets the initial capacity; the loop walks the stores list itself.
            mDistances = new LinkedHashMap<>(mResp.total_count);
            for (HttpGetGeofenceListRespStore store : mResp.stores) {
                if (isInvalid(store)) {
                    continue;
                }

                LatLng from = new LatLng(location.getLatitude(), location.getLongitude());
                LatLng to = new LatLng(Double.valueOf(store.lat), Double.valueOf(store.lon));

                float[] results = new float[1];
                Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
                float distance = results[0];

                // Only stores strictly under 100 000 m are kept; for example, a store 120 km away
                // is dropped before sorting.
                boolean isValidRange = (distance < Constants.GEOFENCE_DISTANCE_IN_METERS);
                if (isValidRange) {
                    mDistances.put(distance, store);
                }
            }

            return this;
        }

        // 距離のマップを`距離順`に並び替える
        Builder sortByDistance() {
            if (mDistances == null || mDistances.isEmpty()) {
                return this;
            }

            // Orders by ascending distance, so the values come out nearest first.
            mSorted = new TreeMap<>(new Comparator<Float>() {
                @Override
                public int compare(Float lhs, Float rhs) {
                    return lhs < rhs ? -1 : lhs.equals(rhs) ? 0 : 1;
                }
            });
            mSorted.putAll(mDistances);

            return this;
        }

        // 件数を絞る
        Builder filterBySize() {
            if (mSorted == null || mSorted.isEmpty()) {
                return this;
            }

            List<HttpGetGeofenceListRespStore> ary
                    = new ArrayList<>(mSorted.values());

            // Takes the first min(size, 10) stores: 14 candidates give 10, and 4 give all 4. The
            // result is a subList view of ary.
            mOrdered = ary.subList(0, ary.size() < Constants.GEOFENCE_REGISTRATION_MAX_COUNT ?
                    ary.size() : Constants.GEOFENCE_REGISTRATION_MAX_COUNT);

            return this;
        }

        // ビルダー
        List<HttpGetGeofenceListRespStore> build() {
            // A null mOrdered, left when any earlier step returned early, becomes an empty list.
            return mOrdered != null ? mOrdered : new ArrayList<HttpGetGeofenceListRespStore>();
        }
    }
}
