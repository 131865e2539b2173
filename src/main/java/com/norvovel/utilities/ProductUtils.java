/*
 * Extracts the six-digit product ID from a code made of one non-digit, six digits, a hyphen and
 * three digits. Any other shape, or null, gives null.
 */
package com.norvovel.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品ID関連のユーティリティ
 * --------------------------------------------------------------------------------
 */
public class ProductUtils {

    /**
     * 商品IDの抽出
     * @param quavalorCode iridge商品コード
     * @return 抽出した商品ID
     */
    public static String parseProductId(String quavalorCode) {
        if (quavalorCode == null) {
            return null;
        }

        Pattern pattern = Pattern.compile("^(\\D)(\\d{6})-(\\d{3})$");
        Matcher matcher = pattern.matcher(quavalorCode);

        // The pattern always has three groups, so find alone decides. Example: "A123456-789" gives
        // "123456", while "123456-789" and "A123456-78" give null.
        if (!matcher.find() || matcher.groupCount() != 3) {
            return null;
        }

        return matcher.group(2);
    }
}
