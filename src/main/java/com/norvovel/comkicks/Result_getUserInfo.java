/*
 * Turns a Rly1004 JSON response into a Rly1004Rcv_00_ok with LoganSquare, returning null when
 * parsing throws an IOException; the test method builds the same model from an asset file instead
 * of a response.
 */
package com.norvovel.comkicks;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.ReadTextUtility;

import java.io.IOException;

import org.json.JSONObject;

public class Result_getUserInfo {
    public static Rly1004Rcv_00_ok apiResult_Rly1004Rcv(JSONObject response, Context context) {
        Logger.d(response.toString());
        Rly1004Rcv_00_ok rcv_00_ok = null;
        try {
            rcv_00_ok = LoganSquare.parse(response.toString(), Rly1004Rcv_00_ok.class);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        return rcv_00_ok;
    }

    /**
     * Reads testcase2_userinfo.json from the app's assets, passing false as it stands, and logs
     * the parsed member id.
     */
    public static Rly1004Rcv_00_ok test_apiResult_Rly1004Rcv(Context context){
        String json = ReadTextUtility.readTextFileFromAssets(context, "testcase2_userinfo.json",false);
        Rly1004Rcv_00_ok rcv_001_ok = null;
        try {
            rcv_001_ok = LoganSquare.parse(json, Rly1004Rcv_00_ok.class);
            Logger.d("★★LoganSquare!!!（テスト）"+rcv_001_ok.result.memberid);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }
        return rcv_001_ok;
    }
}
