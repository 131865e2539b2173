// Stand-in for the consent SDK's OTQRCodeUtils (renamed OneTrust headless SDK, not served): draws a URL as a QR
// code (ZXing) in the given colours into an image view.
package com.lansano.otpublishers.headless.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public final class OTQRCodeUtils {
    private OTQRCodeUtils() {}

    public static void b(String url, Context context, String backgroundColor, String codeColor, ImageView imageView,
                         boolean withLogo) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 256, 256);
            int bg = Color.parseColor(backgroundColor), fg = Color.parseColor(codeColor);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) bitmap.setPixel(x, y, matrix.get(x, y) ? fg : bg);
            }
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
