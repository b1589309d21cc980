/*
 * Stamps a localized text watermark onto an image file and overwrites the file in place as a JPEG
 * at quality 90, returning the same path.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.telmero.bwallet.R;
import com.telmero.bwallet.utils.ImageUtils;

import java.io.File;

public class WatermarkUtils {

    public static String addWatermark(Context context, File file) {
        // 添加水印
        String filePath = file.getAbsolutePath();
        // decodeFile returns null when the file is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        String text = context.getString(R.string.pic_water_mask_content);
        int textColor = ContextCompat.getColor(context, R.color.text_water_mask);
        // 43 sp is converted to pixels, so the text follows screen density and the font-size
        // setting.
        float textSize = DisplayUtils.spToPx(43.0F);
        bitmap = ImageUtils.addTextWatermark(bitmap, text, textSize, textColor, false);

        // 删除原来的图片, 创建新图片
        if (file.exists()) {
            // The image is already decoded into memory, so deleting the original before saving
            // loses no content.
            file.delete();
        }
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG, 90, true);
        return filePath;
    }
}
