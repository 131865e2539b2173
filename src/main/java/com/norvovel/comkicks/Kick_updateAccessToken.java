/*
 * Renews the access token with a Rly1002_updateAccessToken request, saves the new token and its
 * creation time through Memory, and then calls success. The callbacks read the static mListener
 * and mContext when they fire, so a second start before the first answers sends both outcomes to
 * the later listener. A network or server error goes to failed along with the VolleyError.
 */
package com.norvovel.comkicks;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.communications.Rly1002_updateAccessToken;
import com.norvovel.models.Rly1002Rcv_00_ok;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventListener;

import org.json.JSONObject;

public class Kick_updateAccessToken {

    private static Context mContext;
    private static String mTag;
    private static updateAccessTokenListener mListener;
    private static Rly1002_updateAccessToken api;

    public interface updateAccessTokenListener extends EventListener {
        void success();
        void failed(VolleyError error);
    }

    public static void start(final Context context,
                             final String tag,
                             final updateAccessTokenListener listener) {
        //ローカル変数からロビー変数へ
        mContext = context;
        mTag = tag;
        mListener = listener;


        //アクセストークン更新
        api = new Rly1002_updateAccessToken(mContext, mTag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //失敗してもなにもせず、成功と同じように扱う
                apiResult_Rly1002(response, mContext);
                // Callers rerun their own request at this point with whatever access token Memory
                // now holds.
                mListener.success();

            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                Logger.volleyError(error);
                //失敗時
                mListener.failed(error);
            }
        });
        api.sendRequest();
        Logger.d("★★UpdateAccessToken★★");

    }

    /**
     * Returns false when parsing throws or the body has no result object. Otherwise it stores only
     * the access token, leaving the refresh token as it is, and returns true, even if the
     * timestamp fails to parse and the creation date stays unchanged.
     */
    private static Boolean apiResult_Rly1002(JSONObject response, Context context) {
        //アクセストークン取得
        Boolean result = false;
        try {
            Rly1002Rcv_00_ok jResult = LoganSquare.parse(response.toString(), Rly1002Rcv_00_ok.class);
            if (jResult == null || jResult.result == null) {
                Logger.d(String.valueOf(result));
                return result;
            }
            //保存
            Memory.setAccessToken(context,jResult.result.access_token);
            Logger.d("アクセストークン更新");
            try {
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = sdr.parse(jResult.timestamp);
                //createDate
                Long createDate = date.getTime();
                Memory.setAccessTokenCreateDate(context,createDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();

        }
        Logger.d(String.valueOf(result));
        return result;
    }
}
