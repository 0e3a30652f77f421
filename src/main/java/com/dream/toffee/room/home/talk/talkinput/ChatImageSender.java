/*
 * Shrinks an image file before handing it to uploadImage. It first downsamples the decode so the
 * longer side lands near 750 px. It then re-encodes as JPEG at lower quality until the output fits
 * about 1024 KB. The bitmap and the stream are released in finally, whether or not encoding
 * succeeds.
 */
package com.dream.toffee.room.home.talk.talkinput;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalvenix.core.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ChatImageSender {

    private RoomTalkPresenter presenter;

    public ChatImageSender(RoomTalkPresenter presenter) {
        this.presenter = presenter;
    }

    public void compressAndSend(final String path) {

        File file = new File(path);

        // A path that does not exist returns silently, with no log or callback.
        if (!file.exists()) return;

        ByteArrayOutputStream bo = null;
        Bitmap bitmap = null;
        try {
            //获取图片信息，计算图片尺寸压缩尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int height = options.outHeight;
            int width = options.outWidth;

            Logger.info("chatImage  origin width:" + width + " height:" + height);

            int max = width > height ? width : height;
            int i = 1;
            if (max > 750) {
                // For 3000x2000 the sample size is round(3000/750), which is 4. For 1100 it is 1.
                // The decoder rounds non-power-of-two values down, so a computed 3 acts as 2.
                i = Math.round(max / 750f);
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = i;
            Logger.info("chatImage  inSampleSize:" + i);

            bitmap = BitmapFactory.decodeFile(path, options);

            if (bitmap != null) {
                //计算压缩率
                bo = new ByteArrayOutputStream();

                // The first pass encodes at quality 100; if it is over 1024 KB, the loop tries 90,
                // 80, down to 10. After the 10 pass, ratio reaches 0 and the loop stops even if
                // the output is still large. Lengths are in whole KB, from integer division.
                int ratio = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bo);
                int length = bo.toByteArray().length / 1024;
                while (length > 1024 && ratio > 0) {
                    bo.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, bo);
                    ratio -= 10;
                    length = bo.toByteArray().length / 1024;
                }

                // The logged ratio is 10 below the last quality actually used when the loop ran,
                // or 90 when no retry was needed.
                Logger.info("chatImage  length:" + length + " ratio:" + ratio);

                // Sends the bytes of the last encoding pass only.
                uploadImage(bo.toByteArray(), path);
            }
        } finally {
            if (bo != null) {
                try {
                    bo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Receives the final JPEG bytes and the source path after each successful decode.
     */
    public void uploadImage(byte[] bytes, String path) {
        Logger.info("聊天 图片开始上传到10003");

    }
}
