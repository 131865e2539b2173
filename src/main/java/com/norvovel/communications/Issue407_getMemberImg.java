/*
 * Looks up the member card image URL in a theme JSON file fetched by GET. The normal listener gets
 * the member_card.image string only when the object and the field are both present and non-null.
 * Every other outcome reaches the error listener: null when the JSON lacks the data, or the Volley
 * error when the request fails. Callers therefore have to treat a null error as a missing image
 * rather than a network failure.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.utilities.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//会員証画像取得
public class Issue407_getMemberImg {

        private Context mContext;
        ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
        private final Response.Listener<String> mNormalListener;
        private final Response.Listener<VolleyError> mErrorListener;

        public Issue407_getMemberImg(Context context, String token, Response.Listener<String> normalListener, Response.Listener<VolleyError> errorListener) {

            mContext = context;

            mNormalListener = normalListener;
            mErrorListener = errorListener;
        }

        public void sendRequest() {

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://www.shop.example/app/member/app_theme.json", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Logger.d(response.toString());
                    String url;
                    // isNull is true for a missing key as well as for a JSON null, so an absent
                    // member_card also takes the else branch to the error listener with null.
                    if(!response.isNull("member_card")){
                        try {
                            // If member_card exists but image is null, the error listener is called
                            // with null.
                            if(response.getJSONObject("member_card").isNull("image") == false){
                                url = response.getJSONObject("member_card").getString("image");
                                mNormalListener.onResponse(url);
                            } else {
                                mErrorListener.onResponse(null);
                            }
                        } catch (JSONException e) {
                            // A JSONException, such as when member_card is present but is not a
                            // JSON object, is reported like missing data: null goes to the error
                            // listener.
                            e.printStackTrace();
                            mErrorListener.onResponse(null);
                        }
                    } else {
                        mErrorListener.onResponse(null);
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
    }
