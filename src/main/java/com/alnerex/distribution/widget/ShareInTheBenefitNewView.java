/*
 * A form widget for a profit-share ratio with two modes: absolute (proitType "1") and relative
 * (proitType "2"). Relative mode also shows a second field for the value the ratio is relative to.
 * Callers first store numbers with setTipHint, setRelativeTipHint and setTextTipHint, then call
 * setRelativeAndAbsolute to pick the mode and prefill the fields. After that, the style radio
 * group keeps proitType in step with the user's choice through changeToStyle and setViewState. The
 * getters return field text only for the active mode, and a second radio group records whether the
 * order limit is on.
 */
package com.alnerex.distribution.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.widget.ContainsEmojiEditText;

import com.alnerex.distribution.R;

/**
 * 分润比例
 */
public class ShareInTheBenefitNewView extends FrameLayout {
    private Context mContext;

    private View view;
    RadioGroup groupFrStyle,groupOrder;
    private RelativeLayout llFRBL,llFRValue;
    private ContainsEmojiEditText editFRBL,editFRValue;
    /**
     * Current mode: "1" is absolute and "2" is relative. The widget starts in relative mode.
     */
    private String proitType = "2";
    private TextView tvFRBL,tvChargeTip,tvLimitOrder;
    private int type = 1;
    /**
     * Starts false, so init checks the close option.
     */
    private boolean isOpenOrderLimit = false;

    /**
     * Stored ratio used to prefill editFRBL; getBL turns 0 into an empty field so the hint shows.
     */
    private double text;
    private double relativeValue;
    private String textHint;
    /**
     * The mode last set by setRelativeAndAbsolute. setViewState prefills editFRBL only when this
     * mode is shown again and clears it for the other mode.
     */
    String currType = "";

    public ShareInTheBenefitNewView(Context context) {
        super(context);
        init(context);
    }

    public ShareInTheBenefitNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareInTheBenefitNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ShareInTheBenefitNewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;

        // Inflated without attaching, so the single addView at the end of init adds it exactly
        // once.
        view = LayoutInflater.from(mContext).inflate(R.layout.include_share_in_the_benefit2, this, false);

        groupFrStyle = view.findViewById(R.id.groupFrStyle);
        groupOrder = view.findViewById(R.id.groupOrder);//是否开启拍单限制
        llFRValue = view.findViewById(R.id.llFRValue);
        editFRValue = view.findViewById(R.id.editFRValue);
        llFRBL = view.findViewById(R.id.llFRBL);
        editFRBL = view.findViewById(R.id.editFRBL);
        tvFRBL = view.findViewById(R.id.tvFRBL);
        tvChargeTip = view.findViewById(R.id.tvChargeTip);
        tvLimitOrder = view.findViewById(R.id.tvLimitOrder);

        groupFrStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbRelative maps to style 1 and rbAbsolutely to style 2; changeToStyle turns
                // these into proitType "2" and "1".
                if (checkedId == R.id.rbRelative){
                    changeToStyle(1);
                }else if (checkedId == R.id.rbAbsolutely){
                    changeToStyle(2);
                }
            }
        });
        groupOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbOpenOrderLimit){
                    isOpenOrderLimit = true;
                }else if (checkedId == R.id.rbCloseOrderLimit){
                    isOpenOrderLimit = false;
                }
            }
        });
        // Checking after the listener is set runs it, so isOpenOrderLimit and the radio group
        // agree from the start.
        groupOrder.check(isOpenOrderLimit?R.id.rbOpenOrderLimit:R.id.rbCloseOrderLimit);

        addView(view);

    }

    /**
     * 拍单限制 开：1 关：2
     */
    public String getIsSeeOrderLimit(){
        return isOpenOrderLimit?"1":"2";
    }
    /**
     * The mapping is inverted: style 1 (relative) gives proitType "2", and style 2 (absolute)
     * gives "1".
     */
    private void changeToStyle(int status){
        if (status == 1){
            proitType = "2";
            setViewState(proitType);
        }else{
            proitType = "1";
            setViewState(proitType);
        }
    }

    public void setEditHint(String text){
        if (TextUtils.isEmpty(text)) return;
        // Only these three spellings count as zero; "0.000", for example, takes the else branch.
        if (text.equals("0") || text.equals("0.0") || text.equals("0.00")){
            tvChargeTip.setText(R.string.distribution_proportion_jd_tip);
        }else{
            // setViewState rewrites editFRBL's text and hint, so the typed text is kept and the
            // hint is set after it.
            String typed = editFRBL.getText().toString();
            setViewState(proitType);
            editFRBL.setText(typed);
            // The absolute hint caps the ratio at the passed text, while the relative hint stays
            // at 1-100.
            if (proitType.equals("1")){ // 绝对
                editFRBL.setHint("您可设置不超过" + text + "的分润比例");
            }else {    // 相对
                editFRBL.setHint("您可设置1-100的分润比例");
            }
        }
    }

    public void setFreeHint(float text) {
        // Only a fee of zero or less changes the tip; a positive fee leaves it as it is.
        if (text <= 0) {
            if (tvChargeTip != null) tvChargeTip.setText(R.string.shop_goods_tx_charge_tip_hint);
        }
    }

    public void setTipHint(double hint) {
        text = hint;
    }

    public void setRelativeTipHint(double hint) { // 相对比例
        relativeValue = hint;
    }

    /**
     * This setter and setAbsolutelyTipHint write the same textHint, which setViewState uses in the
     * absolute tip and in both hints.
     */
    public void setTextTipHint(String hint) {
        textHint = hint;
    }

    public void setAbsolutelyTipHint(String hint) {
        textHint = hint;
    }

    public void setRelativeAndAbsolute(String type) {
        if (TextUtils.isEmpty(type)) return;
        // Recorded before setViewState so that its prefill check treats this mode as current and
        // fills editFRBL with the stored ratio.
        currType = type;
        setViewState(type);
        if (type.equals("1")) { // 绝对
            // Checking the radio button may run setViewState again through the listener; the text
            // is written last, so it survives that.
            setEditAbsolutelyStr(getBL(text));
        } else {
            setEditRelativeStr(getBL(text), getBL(relativeValue));
        }
    }

    private String getBL(double text){
        // Truncates to a whole number: 12.7 becomes "12", and 0 becomes an empty string.
        return text == 0 ? "" : ("" + (int)text);
    }

    private void setViewState(String type) {
        proitType = type;
        if (type.equals("1")) {  // 绝对分润比例
            llFRValue.setVisibility(GONE);
            tvFRBL.setText("绝对分润比例：");
            // Prefills the stored ratio only when this mode matches currType; switching to the
            // other mode clears the field.
            editFRBL.setText(currType.equals(type)?getBL(text):"");
            // textHint must parse as a float here. An empty or non-positive value selects the
            // fixed 60% tip instead.
            if (!TextUtils.isEmpty(textHint) && Float.parseFloat(textHint) > 0) {
                tvChargeTip.setText("注：您当前拥有" + textHint + "%的分润，可设置不超过" + textHint + "%的分润比例给商户。");
            } else {
                tvChargeTip.setText("注：您当前拥有60%的分润，可设置不超过60%的分润比例给商户。");
            }
            editFRBL.setHint("您可设置不超过" + textHint + "的分润比例");
        } else {
            // Relative mode shows the extra value row, and absolute mode hides it.
            llFRValue.setVisibility(VISIBLE);
            tvFRBL.setText("相对分润比例：");
            editFRBL.setText(currType.equals(type)?getBL(text):"");
            tvChargeTip.setText("注：设置一个相对分润的值，商户的分润比例将相对于该值进行分润。");
            editFRValue.setHint("设置你要相对的值，不超过" + textHint);
            editFRBL.setHint("您可设置1-100的分润比例");
        }
    }

    /**
     * Returns an empty string unless relative mode is active, so callers can tell which ratio
     * applies.
     */
    public String getEditRelativeStr() {
        if (proitType.equals("2")) {
            return editFRBL.getText().toString().trim();
        } else {
            return "";
        }
    }

    public String getEditRelativeValueStr(){
        if (proitType.equals("2")) {
            return editFRValue.getText().toString().trim();
        }
        return "";
    }

    /**
     * Returns an empty string unless absolute mode is active.
     */
    public String getEditAbsolutelyStr() {
        if (proitType.equals("1")) {
            return editFRBL.getText().toString().trim();
        } else {
            return "";
        }
    }

    public void setEditRelativeStr(String value,String relavie) {
        // The button is checked first so its listener switches the layout before the fields are
        // filled.
        groupFrStyle.check(R.id.rbRelative);
        editFRBL.setText(value);
        editFRValue.setText(relavie);
    }

    public void setEditAbsolutelyStr(String value) {
        groupFrStyle.check(R.id.rbAbsolutely);
        editFRBL.setText(value);
    }

    public String getProitType() {
        return proitType;
    }


    // 隐藏拍单限制选项
    public void hideLimit(){
        // Only the controls are hidden; isOpenOrderLimit keeps its value, and getIsSeeOrderLimit
        // still reports it.
        groupOrder.setVisibility(GONE);
        tvLimitOrder.setVisibility(GONE);
    }

}
