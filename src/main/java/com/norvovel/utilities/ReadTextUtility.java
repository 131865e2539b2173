/*
 * Reads a text file from the app's assets into one string, optionally ending each line with a
 * newline.
 */
package com.norvovel.utilities;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadTextUtility {
    // asset/fileのテキストを読み込む
    public static String readTextFileFromAssets(Context context, String fileName, Boolean isLF) {
        String result = "";
        InputStream is = null;
        BufferedReader br = null;

        try {
            is = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            String str;
            // readLine strips line endings. With isLF false the lines are joined with nothing
            // between them; with true every line, including the last, ends in "\n".
            while((str = br.readLine()) != null) {
                result += (str + (isLF ? "\n" : ""));
            }
            Logger.d(result);

        } catch (Exception error) {
            Logger.d(error.toString());
            Logger.d(error.getMessage());
            Logger.d(error.getLocalizedMessage());
        } finally {
            // Errors while closing are only logged and never reach the caller.
            try {
                if(is != null)
                    is.close();
                if(br != null)
                    br.close();
            } catch (Exception e) {
                Logger.d(e.toString());
                Logger.d(e.getMessage());
                Logger.d(e.getLocalizedMessage());
            }
        }
        return result;
    }
}
