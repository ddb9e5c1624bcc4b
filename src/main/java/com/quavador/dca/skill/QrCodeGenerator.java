package com.quavador.dca.skill;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quavador.dca.log.Log;

/**
 * Draws text as a black-on-white QR code bitmap. The bitmap has the requested size unless the code
 * needs more modules than that, in which case it is as small as the code allows.
 */
class QrCodeGenerator {

    /**
     * Returns null if the text does not fit in a QR code.
     */
    static Bitmap generate(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            Log.e("QrCodeGenerator", "generate : " + e.getMessage());
            return null;
        }
    }
}
