/*
 * Sends a POST with a JSON body asking for recommended articles and turns the JSON reply into an
 * Ap804Rcv_00_ok. The constructor builds the body once. With a Location it serializes an Ap804Send
 * holding latitude, longitude, uid and limit; without one it serializes an Ap804Send_noGeo holding
 * only uid and limit. sendRequest posts that stored body through the shared Volley queue, parses
 * the reply with LoganSquare and passes the object or any Volley error to the caller's listeners.
 */
package com.norvovel.communications;

import android.content.Context;
import android.location.Location;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.models.Ap804Rcv_00_ok;
import com.norvovel.models.Ap804Send;
import com.norvovel.models.Ap804Send_noGeo;
import com.norvovel.utilities.Logger;

import java.io.IOException;

import org.json.JSONObject;

public class Ap804_getRecommendBlog {
    private Context mContext;
    private final Response.Listener<Ap804Rcv_00_ok> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    /**
     * Replaced in the constructor; if serialization throws, the empty string becomes the request
     * body.
     */
    private String mSendValue = "";
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();


    public Ap804_getRecommendBlog(final Context _context, final String sessionid, final Location _location
            , final Response.Listener<Ap804Rcv_00_ok> _listenerNormal, final Response.Listener<VolleyError> _listenerError) {

        mContext = _context;
        mNormalListener = _listenerNormal;
        mErrorListener = _listenerError;

        if (_location != null) {
            mSendValue = makeParam(_location, _context);
        } else {
            mSendValue = makeParam_noGeo(_context);
        }


    }

    private String makeParam_noGeo(final Context _context) {
        Ap804Send_noGeo param = new Ap804Send_noGeo();


        // Both body variants send the limit as the text 2 rather than as a number.
        param.limit = "2";
        param.uid = Memory.getAccountpfUid(_context);


        String exportedText = "";
        try {
            exportedText = LoganSquare.serialize(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d(exportedText);

        return exportedText;
    }

    private String makeParam(final Location _location, final Context _context) {

        Ap804Send param = new Ap804Send();

        // The constructor calls this only with a non-null Location, so these empty defaults are
        // always replaced by real coordinates.
        param.lat = "";
        param.lng = "";
        if (_location != null) {
            // String.valueOf on a double gives decimal text such as 35.68, so the coordinates
            // travel as JSON strings.
            param.lat = String.valueOf(_location.getLatitude());
            param.lng = String.valueOf(_location.getLongitude());
        }


        param.uid = Memory.getAccountpfUid(_context);
        param.limit = "2";

        String exportedText = "";
        try {
            exportedText = LoganSquare.serialize(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d(exportedText);


        return exportedText;
    }


    public void sendRequest() {

        // Http Request の準備
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://shopblog.example/api/articles", mSendValue,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.d(response.toString());


                        // Form json string into object
                        Ap804Rcv_00_ok result = null;
                        try {
                            // Turning the JSONObject back into text lets LoganSquare map its
                            // fields onto the model; on IOException the result stays null and that
                            // null still reaches the normal listener, so listeners must accept
                            // null.
                            result = LoganSquare.parse(response.toString(), Ap804Rcv_00_ok.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger.d(e.getMessage());
                        }

                        mNormalListener.onResponse(result);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Errors here are forwarded without being logged, unlike in the other
                        // request classes.
                        mErrorListener.onResponse(error);
                    }
                }
        ) {

        };

        // リクエストをセット
        jsObjRequest.setRetryPolicy(exRetryPolicy);

        // リクエスト実行
        VolleySingleton.getInstance().getRequestQueue().add(jsObjRequest);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
