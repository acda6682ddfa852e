/*
 * Loads images from file paths, shrinks them by decoder sampling or matrix scaling, and writes the
 * results as JPEG or PNG under external storage. The batch methods pass each path through
 * compressBySize or noCompressBySize and then saveFile. They return the new paths in input order,
 * with null where a step threw. Other helpers delete files, flatten transparency onto white, turn
 * a bitmap grey, or hand a file to the Compressor library.
 */
package com.torsavan.provider.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ImageUtil {

    /**
     * 删除照片
     */
    public static void deleteCompressFile(ArrayList<String> listSrc) {
        // The result of delete is ignored, and paths that do not exist are skipped.
        for (int i = 0; i < listSrc.size(); i++) {
            File f = new File(listSrc.get(i));
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * 删除照片
     */
    public static void deleteCompressFile(String filePath) {
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
    }
    //图片质量压缩
    public static Bitmap comp(String filePath) {
        // decodeFile returns null for an unreadable path, which then fails at the compress call.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            //这里压缩50%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts2 = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设为true，只读边,不读内容
        newOpts2.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, newOpts2);
        newOpts2.inJustDecodeBounds = false;
        int w = newOpts2.outWidth;
        int h = newOpts2.outHeight;
        float ww = 400f;
        float hh = 700f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be;
        // Landscape images wider than 400 are sampled by width and portrait images taller than 700
        // by height, each truncated: 1000x600 gives 1000/400 = 2. Square images, and ones inside
        // the limits, keep a sample size of 1.
        if (w > h && w > ww) {
            //如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts2.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts2.outHeight / hh);
        } else {
            be = 1;
        }
        if (be <= 0) be = 1;
        // BitmapFactory rounds a sample size down to a power of two, so 3 decodes as 2.
        newOpts2.inSampleSize = be;//设置采样率
        // A fresh stream over the same bytes is needed because the bounds pass consumed the first
        // one.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts2);
    }

    /**
     * 获取指定大小的Bitmap
     *
     * @param path    Bitmap存储路径
     * @param maxW    指定最大宽度
     * @param maxH    指定最大高度
     * @return Bitmap
     */
    public static Bitmap compressBySize(String path, int maxW, int maxH) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        float w = opt.outWidth;
        float h = opt.outHeight;
        // Ceil makes any overshoot count. A 1920x1080 file with bounds 480x800 gives wSize 4 and
        // hSize 2, and the larger value, 4, is used.
        int wSize = (int) Math.ceil(w / maxW);// 获取比例大小
        int hSize = (int) Math.ceil(h / maxH);// 获取比例大小
        // 开始压缩图片，变量属性
        opt.inSampleSize = 1;
        if (wSize > 1 || hSize > 1) {// 缩放
            if (wSize > hSize) {
                opt.inSampleSize = wSize;
            } else {
                opt.inSampleSize = hSize;
            }
        }
        Log.v("haha", opt.inSampleSize + "");
        opt.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
        // 开始压缩图片，变量属性
        bitmap = BitmapFactory.decodeFile(path, opt);
        return bitmap;
    }
    /**
     * 获取指定大小的Bitmap
     *
     * @param path    Bitmap存储路径
     * @param maxW    指定最大宽度
     * @param maxH    指定最大高度
     * @return Bitmap
     */
    public static Bitmap noCompressBySize(String path, int maxW, int maxH) {
        // Uses the same sampling steps as compressBySize; only the log tag differs.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
        float w = opt.outWidth;
        float h = opt.outHeight;
        int wSize = (int) Math.ceil(w / maxW);// 获取比例大小
        int hSize = (int) Math.ceil(h / maxH);// 获取比例大小
        // 开始压缩图片，变量属性
        opt.inSampleSize = 1;
        if (wSize > 1 || hSize > 1) {// 缩放
            if (wSize > hSize) {
                opt.inSampleSize = wSize;
            } else {
                opt.inSampleSize = hSize;
            }
        }
        Log.v("cut_width", opt.inSampleSize + "");
        opt.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true
        // 开始压缩图片，变量属性
        bitmap = BitmapFactory.decodeFile(path, opt);
        return bitmap;
    }
    public static void saveBitmapToImage(Bitmap bitmap, String imageName) throws IOException {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "yfyg");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File appDir2 = new File(Environment.getExternalStorageDirectory()+"/yfyg", "map");
        if (!appDir2.exists()) {
            appDir2.mkdirs();
        }

        File file = new File(Environment.getExternalStorageDirectory()+"/yfyg/map", imageName + ".png");

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        bos.flush();
        bos.close();
    }
    /**
     * 保存文件
     */
    public static String saveFile(Activity activity,Bitmap bm, String oldPath, int compress) throws Exception{
        // When storage is not mounted the toast is shown but execution continues, so the write
        // below may then throw to the caller.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(activity, "暂时无法上传，请检查存储卡", Toast.LENGTH_LONG).show();
        }
		String[] oldName = oldPath.split("/");
        File fileDir = new File(Environment.getExternalStorageDirectory().getPath() + "/yfyg");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File dir = new File(fileDir, "/piture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output is named "test" plus the last segment of oldPath, inside yfyg/piture. Two
        // sources with the same file name therefore overwrite each other's output.
        File myCaptureFile = new File(dir, "test"+oldName[oldName.length-1]);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        try {
            // compress is the JPEG quality, from 0 to 100. The finally block closes the stream
            // even when compress or flush throws.
            bm.compress(Bitmap.CompressFormat.JPEG, compress, bos);
            bos.flush();
        } finally {
            bos.close();
        }
        Log.v("file",myCaptureFile.toString());
        return myCaptureFile.toString();
    }


    /**
     * 保存文件
     */
    public static String saveMyBitmap(String fileName, Bitmap bm) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_app/";
        String ImagePath = path + fileName;
        File appDir = new File(path);

        if (!appDir.exists()) {
            // mkdir creates only image_app, not any missing parents.
            appDir.mkdir();
        }

        File f = new File(ImagePath);
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            // Write failures are only printed. The path is returned either way, so a caller cannot
            // tell whether the file was written.
            e.printStackTrace();
        }
        return ImagePath;
    }


    public static ArrayList<String> getCompressList(Activity activity,ArrayList<String>list,int compress) {
        ArrayList<String> temp =new ArrayList<>();
		for(String url :list){
			try {
				// Each image is sampled to fit 480x800 before saving. A failure adds null, so
				// result indexes still match the input list.
				temp.add(saveFile(activity,compressBySize(url, 480, 800),url,compress));
			} catch (Exception e) {
				e.printStackTrace();
				temp.add(null);
			}
		}
        return temp;
    }

	public static ArrayList<String> getBigCompressList(ArrayList<String>list,int compress) {
		// Returns a new list with the same paths in the same order; nothing is decoded or written.
		ArrayList<String> temp =new ArrayList<>();
		for(String url :list){
			try {
				temp.add(url);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return temp;
	}
	/**
	 * 按指定大小压缩并保存图片，返回保存后的路径
	 * @param maxW    指定最大宽度
	 * @param maxH    指定最大高度
	 * @return 保存后的路径列表
	 */
	public static ArrayList<String> getCompressListByPx(Activity activity,ArrayList<String>list,int compress,int maxW,int maxH) {
		ArrayList<String> temp =new ArrayList<>();
		for(String url :list){
			try {
				// Works like getCompressList, but the caller chooses the sampling bounds.
				temp.add(saveFile(activity,noCompressBySize(url, maxW, maxH),url,compress));
			} catch (Exception e) {
				e.printStackTrace();
				temp.add(null);
			}
		}
		return temp;
	}
    /**
     * 缩小图片,maxWidth,maxHeight缩小后最大不超过这两个值<br>
     * 返回值：bmp <br>
     * @param bmp 需要缩小的图片bitmap
     * @param maxWidth 缩小后最大不超过这两个值
     * @param maxHeight 缩小后最大不超过这两个值
     * @param equalRatio 是否等比缩小
     * @return 缩小后的图片
     */
    public static Bitmap reduce(Bitmap bmp,int maxWidth,int maxHeight,boolean equalRatio){
        // Only an image strictly smaller in both dimensions is returned unchanged. An image larger
        // in just one dimension is still scaled on both axes.
        if(bmp.getWidth()<maxWidth && bmp.getHeight()<maxHeight){
            return bmp;
        }else {
            //如果不等比例缩小，则直接使用maxWidth，maxHeight
            float scaleWidth = new BigDecimal(maxWidth).divide(new BigDecimal(bmp.getWidth()),4, BigDecimal.ROUND_DOWN).floatValue();
            float scaleHeight = new BigDecimal(maxHeight).divide(new BigDecimal(bmp.getHeight()),4,BigDecimal.ROUND_DOWN).floatValue();

            // Scales are truncated to four decimals. Without equal ratio each axis is fitted
            // separately and may be enlarged: 1000x300 with bounds 400x800 gives 0.4 and 2.6666,
            // stretching the height to about 800. With equal ratio both axes use 0.4, giving
            // 400x120.
            if(equalRatio){
                //如果等比例缩小,则宽和高的缩放比例中小的为准
                scaleWidth = scaleWidth < scaleHeight ? scaleWidth : scaleHeight ;
                scaleHeight = scaleWidth;
            }

            Matrix matrix = new Matrix() ;
            matrix.postScale(scaleWidth, scaleHeight) ;
            Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),matrix, true);
            return resizeBmp ;
        }
    }

    /**
     * Draws the bitmap over a white ARGB_8888 canvas so transparent pixels become white, then
     * writes it as PNG; the quality of 80 is ignored for PNG.
     */
    public static void saveBitmapToPNG(Bitmap plainBmp,File file) throws IOException{
        Bitmap alphaBitmap = Bitmap.createBitmap(plainBmp.getWidth(), plainBmp
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(plainBmp, 0, 0, null);
        OutputStream os = new FileOutputStream(file);
        alphaBitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
        os.close();
    }
    public static Bitmap grey(Bitmap bmSrc) {
        int width, height;
        //get bitmap width and height
        width = bmSrc.getWidth();
        height = bmSrc.getHeight();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all colour, leaving greyscale.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint); // draw the source bitmap through the grayscale filter
        return bmpGrayscale;
    }
    public static Bitmap compress(Context context, String path){
       // Re-encodes the file at quality 70 through the Compressor library, keeping its other
       // default settings.
       return new Compressor.Builder(context).setQuality(70)
               .build().compressToBitmap(new File(path));
    }
}
