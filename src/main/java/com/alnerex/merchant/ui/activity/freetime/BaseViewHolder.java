/*
 * Holder for recycled list rows. getInstance either inflates a new row and tags it with a new
 * holder, or takes the holder back from a recycled row's tag and updates its position. Child views
 * are found by id once per row and cached. Chained setters then fill those views. Several setters
 * skip null content or a null listener, which leaves whatever the reused row showed before.
 */
package com.alnerex.merchant.ui.activity.freetime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavan.provider.util.PictureUtil;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 通用的viewholder
 */

public class BaseViewHolder {
    /**
     * Cache from view id to child view, filled lazily by getView; it lives as long as the holder,
     * so each id is searched in the row only once.
     */
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    private BaseViewHolder(Context context, ViewGroup parent, int position, int layoutId) {
        this.mPosition = position;
        this.mViews = new SparseArray();
        mConvertView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        // Tagging the row with its holder is what lets getInstance recover it when the list hands
        // the row back as convertView.
        mConvertView.setTag(this);
        AutoUtils.autoSize(mConvertView);
    }

    /**
     * Precondition: a non-null convertView must come from this class, because its tag is cast to
     * BaseViewHolder. The context, parent and layoutId are used only when a new row is inflated.
     */
    public static BaseViewHolder getInstance(Context context, ViewGroup parent, int position, int layoutId, View convertView) {
        if(convertView == null) {
            return new BaseViewHolder(context,parent,position,layoutId);
        } else {
            BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
            // The recycled row now shows another item, so only its position changes; the cached
            // child views are kept.
            holder.mPosition = position;
            return holder;
        }
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * The generic return lets callers assign to TextView, GridView and so on without a cast; a
     * wrong target type throws ClassCastException at the call site.
     */
    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if(view == null) {
            // The first request for an id searches the row and stores the result. An id not in the
            // row yields null, which is stored but searched again on the next call.
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }

        return (T) view;
    }

    public BaseViewHolder setText(int viewId, String content) {
        TextView tv = this.getView(viewId);
        // Null content leaves the old text in place instead of clearing it; an id missing from the
        // row throws NullPointerException.
        if(content != null) {
            tv.setText(content);
        }

        return this;
    }

    public BaseViewHolder setAdapter(int viewId, BaseAdapter adapter) {
        GridView gridView = this.getView(viewId);
        // Unlike setText, a missing view is skipped without error here.
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = this.getView(viewId);
        // A null listener is ignored, so a listener set during an earlier use of the row stays
        // attached.
        if(listener != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        GridView gridView = this.getView(viewId);
        if(listener != null) {
            gridView.setOnItemClickListener(listener);
        }
        return this;
    }


    /**
     * Expects a View visibility constant such as View.GONE; a missing view is skipped.
     */
    public BaseViewHolder setVisibled(int viewId, int visibled) {
        View view = this.getView(viewId);
        if(view != null) {
            view.setVisibility(visibled);
        }

        return this;
    }

    public BaseViewHolder setText(int viewId, SpannableString spannableString) {
        TextView tv = this.getView(viewId);
        if(spannableString != null) {
            tv.setText(spannableString);
        }
        return this;
    }

    public BaseViewHolder setText(int viewId, Spanned spanned) {
        TextView tv = this.getView(viewId);
        if(spanned != null) {
            tv.setText(spanned);
        }
        return this;
    }

    public BaseViewHolder setImageView(int viewId, int resId) {
        ImageView iv = this.getView(viewId);
        if(iv != null) {
            iv.setImageResource(resId);
        }
        return this;
    }

    /**
     * Hands the view, url and activity straight to PictureUtil.loadImg; handling of a null url or
     * view is left to that helper.
     */
    public BaseViewHolder setImageView(Activity activity, int viewId, String url) {
        ImageView iv = this.getView(viewId);
        PictureUtil.loadImg(iv,url,activity);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        CheckBox checkbox = (CheckBox)this.getView(viewId);
        if(checkbox != null) {
            checkbox.setChecked(checked);
        }

        return this;
    }

    /**
     * colorId is a color resource resolved through the context's resources, not a color value.
     */
    public BaseViewHolder setTextColor(Context context, int viewId, int colorId) {
        ((TextView)this.getView(viewId)).setTextColor(context.getResources().getColor(colorId));
        return this;
    }

    /**
     * Color.parseColor takes strings such as "#FF0000" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    public BaseViewHolder setTextColor(int viewId, String colorStr) {
        ((TextView)this.getView(viewId)).setTextColor(Color.parseColor(colorStr));
        return this;
    }

    /**
     * Also forces the view visible, so a view hidden earlier by setVisibled shows again; it
     * returns void and cannot be chained.
     */
    public void setBackground(int viewId, int resId) {
        View v = this.getView(viewId);
        v.setBackgroundResource(resId);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Sets enabled and clickable together, so the view cannot end up enabled but not clickable.
     */
    public void setCanDown(int viewId, boolean isCanDown) {
        View v = this.getView(viewId);
        v.setEnabled(isCanDown);
        v.setClickable(isCanDown);
    }
}
