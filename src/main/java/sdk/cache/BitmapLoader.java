/*
 * Decodes bitmaps from Base64 text, data URIs and image files with BitmapFactory. The Base64 entry
 * point sends "data:" strings to the data-URI decoder, and also falls back to it when plain
 * decoding throws. File loading has a plain variant and a sampled one: the sampled one first reads
 * only the dimensions, picks a subsample factor, then scales to the exact requested size. Most
 * failures give null rather than an exception.
 */
package sdk.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import util.ApkFileUtils;

/**
 * 加载Bitmap工具类
 */
public class BitmapLoader {
    public static Bitmap decodeBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            if (base64Data.startsWith("data:")) {
                bitmap = decodeDataUriBitmap(base64Data);
            } else {
                byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (Exception e){
            // Reached when Base64.decode rejects the text; input without a comma then fails the
            // split inside decodeDataUriBitmap and yields null.
            bitmap = decodeDataUriBitmap(base64Data);
        }
        return bitmap;
    }

    public static Bitmap decodeDataUriBitmap(String dataString) {
        Bitmap image = null;
        if (TextUtils.isEmpty(dataString)) {
            return image;
        }
        try {
            // e.g. data:image/png;base64,iVBORw0KGgo...; the Base64 bytes follow the comma
            String base64Part = dataString.split(",")[1];
            byte[] bytes = Base64.decode(base64Part, Base64.DEFAULT);
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {

        }
        return image;
    }

    public static Bitmap decodeBitmapFile(String strInPath) {
        Bitmap bmp = null;
        if (ApkFileUtils.isFileExists(strInPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Requests an alpha-only format with one byte per pixel, so colour is not kept; the
            // decoder treats this as a preference.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;  // 8位
            // If dither is true, the decoder will attempt to dither the decoded
            // image.
            options.inDither = true;
            bmp = BitmapFactory.decodeFile(strInPath, options);
        }
        return bmp;
    }

    /**
     * 从图片文件中加载指定大小的bitmap
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // 首先解析图片原始大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills outWidth/outHeight without allocating pixels; for an unreadable
        // path they are -1, the sample size stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        float outHeight = options.outHeight;
        float outWidth = options.outWidth;
        int inSampleSize = 1;

        // 缩放比例计算
        if (outHeight > reqHeight && outWidth > reqWidth) {
            // Picks the smaller of the two ratios so the decoded image stays at least the
            // requested size. Example: 4000x3000 to 400x200 gives 1,200,000 > 800,000, so
            // floor(4000/400)=10, not the height ratio 15.
            if (outHeight * reqWidth > outWidth * reqHeight) {
                inSampleSize = (int) Math.floor(outWidth / reqWidth);
            } else {
                inSampleSize = (int) Math.floor(outHeight / reqHeight);
            }
        }

        // 按照缩放比例计算图片
        options.inJustDecodeBounds = false; // 此时可以里面真正加载图片
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            // Stretches to exactly reqWidth by reqHeight, so the source aspect ratio is not kept.
            return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        }
        return null;
    }

}
