/*
 * Fills each item_free row from a FreeAccoutBean: text fields with placeholders, a status badge, a
 * tinted icon and an action button. The isInvalid value picks between an active look and an
 * expired look, and inside the active look the status value picks the badge and the button label.
 * The Activity supplies colors and drawables and is handed to PictureUtil for icon loading.
 */
package com.alnerex.merchant.ui.adapter;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torsavan.provider.util.PictureUtil;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.FreeAccoutBean;

import java.util.ArrayList;

public class FreeAccoutAdapter extends BaseQuickAdapter<FreeAccoutBean, BaseViewHolder> {
    private Activity mActivity;

    public FreeAccoutAdapter(Activity activity) {
        super(R.layout.item_free, new ArrayList<FreeAccoutBean>());
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FreeAccoutBean item) {
        TextView tvSn, tvMerName, tvMerAddress, tvName, tvTime, tvBtn, ivStatus, tvDuriton;
        ImageView ivIcon, ivIsInvalid;
        RelativeLayout rlTop;

        tvSn = helper.getView(R.id.tvSn);
        tvMerName = helper.getView(R.id.tvMerchantName);
        tvMerAddress = helper.getView(R.id.tvMerchantAddress);
        tvName = helper.getView(R.id.tvName);
        tvTime = helper.getView(R.id.tvTime);
        tvBtn = helper.getView(R.id.btn);
        ivIcon = helper.getView(R.id.ivIcon);
        ivStatus = helper.getView(R.id.ivStatus);
        ivIsInvalid = helper.getView(R.id.ivIsInvalid);
        tvDuriton = helper.getView(R.id.tvDuriton);
        rlTop = helper.getView(R.id.rlTop);

        // Null or empty fields fall back to placeholder text, so a recycled row never keeps the
        // previous item's value.
        tvSn.setText(TextUtils.isEmpty(item.getSn()) ? "----" : item.getSn());
        tvMerName.setText(TextUtils.isEmpty(item.getMerchantName()) ? "暂无" : item.getMerchantName());
        tvMerAddress.setText(TextUtils.isEmpty(item.getMerchantAddress()) ? "暂无" : item.getMerchantAddress());
        tvName.setText("申请人: " + (TextUtils.isEmpty(item.getPersonName()) ? "暂无信息" : item.getPersonName()));
        tvTime.setText("申请时间: " + (TextUtils.isEmpty(item.getTime()) ? "----" : item.getTime()));
        String state = item.getStatus();
        String isInvalid = item.getIsInvalid();
        // The badge is hidden only for the "同意" status; every other status, including null, leaves
        // it visible.
        if ("同意".equals(state)) {
            ivStatus.setVisibility(View.INVISIBLE);
        }else {
            ivStatus.setVisibility(View.VISIBLE);
        }
        // Only the exact value "有效" gets the active look; null or anything else is styled as
        // expired. Both branches set the icon filter and the button styling, since recycled rows
        // would otherwise keep the other look.
        if ("有效".equals(isInvalid)) {
            // LightingColorFilter(0xffffff, 0x000000) multiplies each channel by full strength and
            // adds nothing, so the icon's colors stay unchanged, undoing the grey filter a
            // recycled expired row may carry.
            ivIcon.setColorFilter(new LightingColorFilter(0xffffff, 0x000000));
            tvBtn.setBackgroundResource(R.drawable.shape_green_oval);
            tvBtn.setTextColor(mActivity.getResources().getColor(R.color.text_color_108eec));
            tvName.setTextColor(mActivity.getResources().getColor(R.color.text_color_333333));

            // In the active look, "不同意" and "待审核" each get their own badge drawable, text and
            // color; only "待审核" labels the button "审核".
            if ("不同意".equals(state)) {
                ivStatus.setBackgroundResource(R.drawable.free_bty);
                ivStatus.setText("不同意");
                ivStatus.setTextColor(0xfffe696a);
                tvBtn.setText("修改");
            } else if ("待审核".equals(state)) {
                ivStatus.setBackgroundResource(R.drawable.free_dsh);
                ivStatus.setText("待审核");
                ivStatus.setTextColor(0xff108eec);
                tvBtn.setText("审核");
            } else {
                tvBtn.setText("修改");
            }

            tvDuriton.setTextColor(0xff108eec);
        } else {
            tvName.setTextColor(mActivity.getResources().getColor(R.color.text_color_AAAAAA));
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setBackgroundResource(R.drawable.free_sx);
            ivStatus.setText("已失效");
            ivStatus.setTextColor(mActivity.getResources().getColor(R.color.text_color_AAAAAA));
            tvDuriton.setTextColor(0xffaaaaaa);

            tvBtn.setBackgroundResource(R.drawable.shape_black_oval);
            tvBtn.setText("删除");
            tvBtn.setTextColor(mActivity.getResources().getColor(R.color.text_color_666666));
            // grey out the icon for invalid entries
            ivIcon.setColorFilter(new LightingColorFilter(0x666666, 0x8f8f8f));
        }
        setImg(ivIcon, item.getImgUrl());
        tvDuriton.setText(item.getDuration());
        // Registers btn as a child view click, so the adapter's item-child click listener receives
        // taps on it, separate from taps on the row.
        helper.addOnClickListener(R.id.btn);
    }

    /**
     * Null or empty URLs show the bundled default drawable; any other URL goes to PictureUtil for
     * rounded loading.
     */
    private void setImg(ImageView img, String url) {

        if (TextUtils.isEmpty(url)) {
            img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.free_default_icon));
        } else {
            PictureUtil.loadRoundImg(img, url, mActivity);
        }
    }
}
