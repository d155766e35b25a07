/*
 * Renders content as a width by height QR code bitmap in opaque black and white, using the ZXing
 * writer with UTF-8 text and no margin.
 */
package app.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Hashtable;

public class QrCodeUtil {

    public static Bitmap encodeQrCode(String content, int width, int height) {
        Hashtable hashtable = new Hashtable();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 0 removes the white quiet zone, so callers must add any padding themselves.
        hashtable.put(EncodeHintType.MARGIN, 0);

        com.google.zxing.common.BitMatrix bitMatrix = null;
        try {
            bitMatrix = (new com.google.zxing.MultiFormatWriter()).encode(content, BarcodeFormat.QR_CODE, width, height, hashtable);
        } catch (WriterException e) {
            e.printStackTrace();
            // Content that cannot be encoded, for example because it is too long, returns null.
            return null;
        }

        int[] pixels = new int[width * height];

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Pixels are stored row by row at y*width+x, the layout setPixels expects with
                // stride width; set modules become black.
                if (bitMatrix.get(x, y))
                    pixels[y * width + x] = 0xff000000;
                else
                    pixels[y * width + x] = 0xffffffff;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

}
