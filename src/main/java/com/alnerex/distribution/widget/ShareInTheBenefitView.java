/*
 * A form widget for a profit-share ratio that shows either an absolute or a relative input panel,
 * tracked in proitType as "1" or "2". Tapping a switch row sets the mode, swaps the panels through
 * setViewState and fades the newly shown panel in over 300 ms. Callers store the ratio with
 * setTipHint and the cap with setTextTipHint before setRelativeAndAbsolute prefills the matching
 * field. Unlike ShareInTheBenefitNewView, the getters return each field's text whatever the mode.
 */
package com.alnerex.distribution.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.widget.ContainsEmojiEditText;

import com.alnerex.distribution.R;

/**
 * 分润比例
 */
public class ShareInTheBenefitView extends FrameLayout {
    private Context mContext;

    /**
     * 绝对分润比例
     */
    private LinearLayout llAbsolutelySwitch;

    private View view;
    private LinearLayout llRelativeSwitch, llAbsolutely, llRelative;
    private LinearLayout llFreeSet;
    private ContainsEmojiEditText editAbsolutely, editRelative;
    /**
     * Starts in relative mode; getProitType reports it.
     */
    private String proitType = "2";

    private TextView tvChargeTip;

    /**
     * Set to 2 by the absolute switch and to 1 by the relative switch, the reverse of proitType's
     * numbering.
     */
    private int type = 1;

    private double text;
    /**
     * The cap shown in the absolute-mode tip; a value of 0 or less selects the fixed string
     * resource instead.
     */
    private float textHint;

    public ShareInTheBenefitView(Context context) {
        super(context);
        init(context);
    }

    public ShareInTheBenefitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareInTheBenefitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShareInTheBenefitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;

        view = LayoutInflater.from(mContext).inflate(R.layout.include_share_in_the_benefit, this, false);

        editAbsolutely = view.findViewById(R.id.editAbsolutely);// 绝对比例编辑框
        editRelative = view.findViewById(R.id.editRelative); // 相对比例编辑框

        llAbsolutely = view.findViewById(R.id.llAbsolutely); // 绝对
        llAbsolutelySwitch = view.findViewById(R.id.llAbsolutelySwitch); // 切换到绝对

        llRelative = view.findViewById(R.id.llRelative); // 相对
        llRelativeSwitch = view.findViewById(R.id.llRelativeSwitch); // 切换到相对

        llFreeSet = view.findViewById(R.id.llFreeSet);

        tvChargeTip = view.findViewById(R.id.tvChargeTip); // 分润比例提示文字


        llAbsolutelySwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alpha is set to 0 before setViewState makes the panel visible, so it cannot
                // appear at full opacity before the fade starts.
                llAbsolutely.setAlpha(0);
                proitType = "1";
                type = 2;
                setViewState(proitType);
                ObjectAnimator animator = ObjectAnimator.ofFloat(llAbsolutely, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
            }
        });

        llRelativeSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                llRelative.setAlpha(0);
                proitType = "2";
                type = 1;
                setViewState(proitType);
                ObjectAnimator animator = ObjectAnimator.ofFloat(llRelative, "alpha", 0, 1);
                animator.setDuration(300);
                animator.start();
            }
        });

        addView(view);

    }

    public void setEditHint(String text) {
        if (TextUtils.isEmpty(text)) return;
        // Only these three spellings count as zero; other zero forms take the else branch.
        if (text.equals("0") || text.equals("0.0") || text.equals("0.00")) {
            tvChargeTip.setText(R.string.distribution_proportion_jd_tip);
        } else {
            editAbsolutely.setHint("设置不超过" + text + "的值");
            // Re-applies the current mode, which rewrites tvChargeTip for that mode.
            setViewState(proitType);
        }
    }

    public void setFreeHint(float text) {
        // Returns early if the layout has no llFreeSet row.
        if (llFreeSet == null) return;
        if (text <= 0) {
            llFreeSet.setVisibility(GONE);
            // A fee of 0 or less hides the free-set row and shows the charge tip; a positive fee
            // only shows the row.
            tvChargeTip.setText(R.string.shop_goods_tx_charge_tip_hint);
        } else {
            llFreeSet.setVisibility(VISIBLE);
        }
    }

    public void setTipHint(double hint) {
        text = hint;
    }

    public void setTextTipHint(float hint) {
        textHint = hint;
    }

    public void setAbsolutelyTipHint(float text) {
        textHint = text;
    }

    public void setRelativeAndAbsolute(String type) {
        if (TextUtils.isEmpty(type)) return;
        setViewState(type);
        if (type.equals("1")) { // 绝对
            // The ratio is truncated to an int, so 15.9 gives "15", and 0 leaves the field empty.
            setEditAbsolutelyStr(text == 0 ? "" : ("" + (int) text));
        } else {
            setEditRelativeStr(text == 0 ? "" : ("" + (int) text));
        }
    }

    private void setViewState(String type) {
        proitType = type;
        if (type.equals("1")) {  // 绝对分润比例
            llAbsolutely.setVisibility(VISIBLE);
            llRelative.setVisibility(GONE);
            // For example, textHint 40.0 produces a tip that caps the merchant share at 40.0%.
            if (textHint > 0) {
                tvChargeTip.setText("注：例如您当前实际拥有" + textHint + "%，您可设置不超过" + textHint + "%的分润比例给商户。");
            } else {
                tvChargeTip.setText(R.string.distribution_proportion_jd_tip);
            }
        } else {
            llAbsolutely.setVisibility(GONE);
            llRelative.setVisibility(VISIBLE);
            tvChargeTip.setText(R.string.distribution_proportion_xd_tip);
        }

    }

    /**
     * Returned in either mode; callers check getProitType to know which value applies.
     */
    public String getEditRelativeStr() {
        return editRelative.getText().toString().trim();
    }

    public String getEditAbsolutelyStr() {
        return editAbsolutely.getText().toString().trim();
    }

    public void setEditRelativeStr(String value) {
        editRelative.setText(value);
    }

    public void setEditAbsolutelyStr(String value) {
        editAbsolutely.setText(value);
    }

    public String getProitType() {
        return proitType;
    }

}
