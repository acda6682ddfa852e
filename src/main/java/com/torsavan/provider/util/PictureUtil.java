/*
 * Loads remote URLs, resources or other models into ImageViews through Glide, optionally cropping
 * to a circle, rounding the corners or turning the image grey. The String overloads do nothing for
 * a null or empty URL, leaving the view's current image. The exception is the loadRoundImg that
 * takes a default resource, which shows that resource instead.
 */
package com.torsavan.provider.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PictureUtil {
    /**
     * Passing an Activity ties the Glide request to that Activity's lifecycle.
     */
    public static void loadImg(ImageView imageView, String url, Activity activity){
        if(!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(imageView);
        }
    }
    public static void loadImg(ImageView imageView, String url, Context activity){
        if(!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(imageView);
        }
    }
    public static void loadRoundImg(ImageView imageView, String url,int defalut, Context activity){
        if(!TextUtils.isEmpty(url)) {
            // Corners are rounded with radius 15 and no margin. The default resource shows while
            // loading and when the load fails.
            Glide.with(activity).load(url)
                    .transform(new RoundedCornersTransformation(15, 0))
                    .placeholder(defalut)
                    .error(defalut)
                    .into(imageView);
        }else{
            imageView.setImageResource(defalut);
        }
    }
    public static void loadHeadImg(ImageView imageView, String url, Context activity){
        if(!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url)
                    .into(imageView);
        }
    }
    public static void loadDefalutImg(ImageView imageView, String url, Activity activity){
        if(!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).into(imageView);
        }
    }


    public static void loadImg(ImageView imageView, int res, Activity activity){
            Glide.with(activity).load(res).into(imageView);
    }
    /**
     * Takes any model Glide accepts, such as a resource id, URI or File, with no empty check.
     */
    public static void loadImg(ImageView imageView, Object res, Context activity){
        Glide.with(activity).load(res).into(imageView);
    }

    public static void loadRoundImg(ImageView imageView, String url, Activity activity){
        if(!TextUtils.isEmpty(url)) {
            // Crops the image to a full circle.
            Glide.with(activity).load(url).transform(new CropCircleTransformation()).into(imageView);
        }
    }
    public static void loadRoundGrayImg(ImageView imageView, String url, Activity activity){
        if(!TextUtils.isEmpty(url)) {
            // Caches both the source and the transformed result on disk, then crops the image to a
            // circle and turns it grey.
            Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CropCircleTransformation(), new GrayscaleTransformation()).into(imageView);
        }
    }
}
