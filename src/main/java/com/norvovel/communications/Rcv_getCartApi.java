/*
 * Looks up an item by barcode in a catalog service and returns its onlineID string to the normal
 * listener. The listener gets an empty string instead when the first result has no title or the
 * reply cannot be read. When fromFunction is 0 or 1, a lookup whose first result has a title also
 * records a scan-history entry: editJson copies title, color and size from that result, adds the
 * barcode and the current time, serializes the entry with LoganSquare and passes it to
 * Memory.setScanHistory. Network failures are logged and sent to the error listener.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.models.Rcv_cart_api;
import com.norvovel.utilities.Logger;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rcv_getCartApi {

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private final Response.Listener<String> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    private String barcode = "";
    private Context mContext;
    /**
     * Only the values 0 and 1 turn on the scan-history entry; any other value just returns the
     * lookup result.
     */
    private int fromFunction = 0;

    public Rcv_getCartApi(Context ctx, String _barcode, int from, Response.Listener<String> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = ctx;

        mNormalListener = normalListener;
        mErrorListener = errorListener;
        barcode = _barcode;
        fromFunction = from;

    }

    public void sendRequest() {

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, String.format("https://catalog.retail.example/catalog/v1/gu/jp/item/lookup?clientID=mobileweb&locale=ja&plu=%s", barcode),
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        Logger.d(response.toString());

                        if (response != null) {
                            try {
                                // An empty array makes getJSONObject(0) throw JSONException, which
                                // lands in the catch and yields an empty string, the same result
                                // as a missing title.
                                if (!response.getJSONObject(0).isNull("title")) {

                                    if (fromFunction == 0 || fromFunction == 1) {

                                        editJson(response.getJSONObject(0));

                                    }

                                    // A missing onlineID throws here after the history entry is
                                    // already saved, so the listener gets an empty string while
                                    // the scan stays in history.
                                    mNormalListener.onResponse(response.getJSONObject(0).getString("onlineID"));
                                } else {

                                    mNormalListener.onResponse("");

                                }
                            } catch (JSONException e) {
                                mNormalListener.onResponse("");
                                e.printStackTrace();
                            }
                        }

                    }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.volleyError(error);
                    mErrorListener.onResponse(error);

                }
            }) {

        };

        request.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(request);
        VolleySingleton.getInstance().getRequestQueue().start();

    }


    /**
     * Example: title "Shirt", a null color and size "M" give an entry with title, size, the
     * barcode and scandate set to System.currentTimeMillis as a decimal string, while color keeps
     * its default. The method returns the serialized JSON or null, and stores nothing on null.
     */
    private String editJson(JSONObject response) {

        Rcv_cart_api data = new Rcv_cart_api();
        String json = null;

        try {

            data.title = response.getString("title");
            if(response.isNull("color") == false) data.color = response.getString("color");
            if(response.isNull("size") == false) data.size = response.getString("size");

            data.scandate = String.valueOf(System.currentTimeMillis());
            data.barcode = barcode;

            //json化
            json = LoganSquare.serialize(data);

        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        } catch (IOException e){
            e.printStackTrace();
            json = null;
        }

        //履歴に追加
        if (json != null){
            Memory.setScanHistory(mContext, json);
        }
        Logger.d(json);
        return json;
    }

}
