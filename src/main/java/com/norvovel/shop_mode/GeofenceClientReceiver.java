/*
 * Hands every broadcast it receives, such as geofence transitions sent through the service's
 * pending intent, to ShopModeTransitions for the given context.
 */
package com.norvovel.shop_mode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ジオフェンス状態変化を{@link ShopModeTransitions}へ渡すレシーバークラス。
 */
public class GeofenceClientReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // intentを渡す。
        ShopModeTransitions.from(context).process(intent);
    }
}
