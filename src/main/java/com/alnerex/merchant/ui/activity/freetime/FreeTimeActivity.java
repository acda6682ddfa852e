/*
 * Lets the user accept or reject a free-use application and, when accepting, pick one
 * free-duration option from a grid. initIntentData stores the application item and the update
 * flag. initView sets up the texts, toggles and grid adapter, then asks the presenter for the
 * options, which come back through getCombomeallistSucess. The agree/disagree toggles, grid taps
 * and the fetched data all change the shared status field and the flags of the beans in mDatas.
 * The submit button turns the chosen option ids into a string and sends it through toAccountAudit
 * or toAccountModify; each success callback shows a result dialog, then finishes with RESULT_OK.
 */
package com.alnerex.merchant.ui.activity.freetime;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity;
import client.xiudian_overseas.base.ui.adapter.BaseListAdapter;
import client.xiudian_overseas.base.ui.adapter.BaseViewHolder;
import client.xiudian_overseas.base.widget.NoGridView;

import com.torsavan.provider.ui.DialogManagerUtils;
import com.torsavan.provider.util.NoFastClickUtils;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.json.FreeAccountTimeBean;
import com.alnerex.merchant.been.json.FreeAccoutBean;
import com.alnerex.merchant.mvp.free_time.FreeTimePresenter;
import com.alnerex.merchant.mvp.free_time.FreeTimeView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class FreeTimeActivity extends BaseMvpActivity<FreeTimeView, FreeTimePresenter> implements FreeTimeView, View.OnClickListener {

    private NoGridView mGvMulti;
    private BaseListAdapter<FreeAccountTimeBean> gAdapter;
    private TextView mBtn;
    private TextView mTvfreetitle;
    private TextView tvnotice;
    private TextView tvTop;
    private TextView mTvAgree;
    private TextView mTvDisAgree;
    private FreeAccoutBean item;
    /**
     * Backs the grid adapter and is read by every handler. isChoice marks the selected option and
     * isClick marks whether the option can be tapped.
     */
    private List<FreeAccountTimeBean> mDatas=new ArrayList<>();
    /**
     * When true, a submit goes to toAccountModify; otherwise it goes to toAccountAudit.
     */
    private boolean isUpdate;

    /**
     * Asks for the option list for the item's model, with a fixed 1 as the first argument. The
     * result arrives in getCombomeallistSucess. It reads item, so item must already be set from
     * the intent.
     */
    private void getType(){
        getPresenter().getfreeCombomlist(this, 1,item.getModel());
    }


    /**
     * Styles the agree or disagree toggle. Selected means blue text on the time_choice background;
     * unselected means dark grey text on time_nochoice.
     */
    private void changeSingleChoice(TextView tv, boolean bool) {
        if (bool) {
            tv.setTextColor(0xff108eec);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_choice));
        } else {
            tv.setTextColor(0xff333333);
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_nochoice));
        }
    }



    @Override
    public void initView() {
        tvTop = findViewById(R.id.tvTop);
        tvnotice = findViewById(R.id.tv_notice);
        mTvfreetitle = findViewById(R.id.tv_free_title);

        // The "L1000" model gets its own title and notices; every other model shares the default
        // texts.
        if (!"L1000".equals(item.getModel())){
            mTvfreetitle.setText("设置每次租借免费时长");
            tvnotice.setText( "注： 免费用户依然需要支付押金");
            tvTop.setText(  "注：您若同意申请者免费使用此设备上的充电宝，该申请者将在设置的时间范围内免费使用，若有其他代理的充电宝在此设备上，该充电宝依然在免费范围内。");
        }else {
            mTvfreetitle.setText("L1000设置免费用户");
            tvnotice.setText( "注： 此免费放送有可能会影响到设备丢失，请谨慎设置");
            tvTop.setText(  "注：您若同意申请者免费使用，申请者将会永久免费使用该条线充(免费只针对该用户申请的设备，其他没申请的设备，将不会免费开放)");
        }




        mTvAgree = findViewById(R.id.tvAgree);
        mTvAgree.setOnClickListener(this);
        mTvDisAgree = findViewById(R.id.tvDisAgree);
        mTvDisAgree.setOnClickListener(this);
        mGvMulti = findViewById(R.id.gvMulti);
        mBtn = (TextView) findViewById(R.id.btn);
        mBtn.setOnClickListener(this);
        // The order of the two checks matters. The choice styling is applied first, then a
        // non-clickable bean overrides it with the unselected background and light grey text, so
        // rejected options always look disabled.
        gAdapter = new BaseListAdapter<FreeAccountTimeBean>(this, mDatas, R.layout.item_free_account_time) {
            @Override
            public void getView(BaseViewHolder holder, FreeAccountTimeBean bean, int position) {
                holder.setText(R.id.tv, bean.getName());
                if (bean.isChoice()){
                    holder.setBackground(R.id.tv,R.drawable.time_choice);
                    holder.setTextColor(FreeTimeActivity.this,R.id.tv,R.color.text_color_108eec);
                }else {
                    holder.setBackground(R.id.tv,R.drawable.time_nochoice);
                    holder.setTextColor(FreeTimeActivity.this,R.id.tv,R.color.text_color_333333);
                }

              if (!bean.isClick()){
                  holder.setBackground(R.id.tv,R.drawable.time_nochoice);
                  holder.setTextColor(R.id.tv,"#d2d2d2");
              }


            }
        };

        mGvMulti.setAdapter(gAdapter);
        // Acts as a single-select among clickable options. For example, with three clickable
        // options, tapping position 1 sets bean 1's choice to true and beans 0 and 2 to false. A
        // clickable match also forces status to agree. Non-clickable beans are left as they are.
        mGvMulti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i=0;i<mDatas.size();i++){
                    FreeAccountTimeBean bean = mDatas.get(i);
                    if (bean.isClick()){
                        if (position==i){
                            bean.setChoice(true);
                            status=agree;
                            changeSingleChoice(mTvAgree, true);
                            changeSingleChoice(mTvDisAgree, false);
                        }else {
                            bean.setChoice(false);
                        }
                    }
                }
                gAdapter.notifyDataSetChanged();
                setBtnEnable(true);
            }
        });



        // Starts with neither toggle styled and the submit button disabled.
        changeSingleChoice(mTvAgree,false);
        changeSingleChoice(mTvDisAgree,false);
        setBtnEnable(false);

        // A new application starts on agree. Because getType runs afterwards, mDatas is still
        // empty here, so this call only styles the toggles and sets status.
        if (!isUpdate){
            setIsAgress();
        }
        getType();


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ignores fast repeat taps and refuses to submit while status is still init. It then picks
        // the modify or audit request from isUpdate.
        if (id == R.id.btn){
                if (NoFastClickUtils.isFastClick()){
                    return;
                }
                if (status==init){
                    Toast.makeText(this, "您当前还未选中任何选项", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isUpdate){
                    updateType();
                }else {
                    setType();
                }
        } else if (id == R.id.tvAgree){
                setIsAgress();
        } else if (id == R.id.tvDisAgree){
                setIsDisAgree();
        }

    }

    /**
     * Rejecting clears every choice and makes every option non-clickable. The button is enabled
     * because a rejection needs no duration.
     */
    private void  setIsDisAgree(){
        changeSingleChoice(mTvAgree, false);
        changeSingleChoice(mTvDisAgree, true);

        for (int i=0;i<mDatas.size();i++){
            FreeAccountTimeBean bean = mDatas.get(i);
            bean.setChoice(false);
            bean.setClick(false);
        }
        status=disagree;
        gAdapter.notifyDataSetChanged();
        setBtnEnable(true);
    }

    /**
     * Makes every option clickable again. With exactly one option it is selected automatically.
     * The button stays disabled until a grid tap, even if a choice is still marked.
     */
    private void  setIsAgress(){
        changeSingleChoice(mTvAgree, true);
        changeSingleChoice(mTvDisAgree, false);
        for (int i=0;i<mDatas.size();i++){
            mDatas.get(i).setClick(true);
        }

        if (mDatas.size()==1){
            mDatas.get(0).setChoice(true);
        }

        status=agree;
        gAdapter.notifyDataSetChanged();
        setBtnEnable(false);

    }

    /**
     * Joins the ids of the chosen beans with commas; chosen ids 4 and 7 would give "4,7". Under
     * agree an empty result stops with a toast. Under disagree the empty string is sent along with
     * the item id.
     */
    private void  updateType(){

        StringBuilder duration=new StringBuilder();
        List<FreeAccountTimeBean> durationList = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            FreeAccountTimeBean bean = mDatas.get(i);
            if (bean.isChoice()){
                durationList.add(bean);
            }
        }
        for (int i=0;i<durationList.size();i++){
            FreeAccountTimeBean o = durationList.get(i);
            if (i==durationList.size()-1){
                duration.append(o.getId());
            }else {
                duration.append(o.getId());
                duration.append(",");
            }

        }

        if (status==agree){
            if (TextUtils.isEmpty(duration.toString().trim())){
                showToast("您当前还未选中任何选项");
                return;
            }
        }

        getPresenter().toAccountModify(this,status,duration.toString(),item.getId());

    }

    /**
     * Builds the duration string and runs the empty check exactly as updateType does, but sends
     * toAccountAudit.
     */
    private void setType() {
        StringBuilder duration=new StringBuilder();
        List<FreeAccountTimeBean> durationList = new ArrayList<>();
        for (int i=0;i<mDatas.size();i++){
            FreeAccountTimeBean bean = mDatas.get(i);
            if (bean.isChoice()){
                durationList.add(bean);
            }
        }
        for (int i=0;i<durationList.size();i++){
            FreeAccountTimeBean o = durationList.get(i);
            if (i==durationList.size()-1){
                duration.append(o.getId());
            }else {
                duration.append(o.getId());
                duration.append(",");
            }

        }

        if (status==agree){
            if (TextUtils.isEmpty(duration.toString().trim())){
                showToast("您当前还未选中任何选项");
                return;
            }
        }

        getPresenter().toAccountAudit(FreeTimeActivity.this,status,duration.toString(),item.getId());
    }


    @Override
    public int initLayoutView() {
        return R.layout.activity_free_time;
    }

    @Override
    public void initIntentData(@NotNull Intent intent) {
        item = intent.getParcelableExtra("item");
        isUpdate = intent.getBooleanExtra("isUpdate", false);

    }

    @NotNull
    @Override
    public FreeTimePresenter createPresenter() {

        return new FreeTimePresenter();
    }

    @Override
    public void getCombomeallistSucess(@NotNull List<? extends FreeAccountTimeBean> list) {

        if (list==null||list.isEmpty()){
            return;
        }
        mDatas.clear();
        for (int i=0;i<list.size();i++){
            FreeAccountTimeBean o = list.get(i);
            String duration = item.getDuration();
            if (o.getName().equals(duration)){
                o.setChoice(true);
                changeSingleChoice(mTvAgree, true);
                changeSingleChoice(mTvDisAgree, false);
                status=agree;
                setBtnEnable(true);
            }else {
                o.setChoice(false);
            }
               o.setClick(true);
            mDatas.add(o);
        }

        gAdapter.notifyDataSetChanged();
        // Runs after the list is filled so the rejected state can override any preselection. It
        // only applies when the item's status text equals the disagree label.
        if ("不同意".equals(item.getStatus())){
            setIsDisAgree();
        }
    }
    /**
     * Status codes passed straight to the presenter: 3 rejects, 2 accepts, and -1 means no
     * decision yet. status starts at -1.
     */
    private int  disagree=3;
    private int  agree=2;
    private int  init=-1;
    private int  status=init;

    /**
     * Shows the rejection dialog when status is disagree and the success dialog otherwise.
     * Confirming either one sets RESULT_OK and closes the screen.
     */
    @Override
    public void toAccountAuditSucess() {

        if (disagree==status){
            DialogManagerUtils dialogManagerUtils = new DialogManagerUtils();
            dialogManagerUtils.showFreeTimeOneResultPop(this, false, true, "知道了", "审核不通过", "申请者无法使用免费功能", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setResult(RESULT_OK);
                    finish();
                    return null;
                }
            });

        }else {
            DialogManagerUtils dialogManagerUtils = new DialogManagerUtils();
            dialogManagerUtils.showFreeTimeOneResultPop(this, true, true, "知道了", "设置成功", "该申请者可进行免费使用申请的设备", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setResult(RESULT_OK);
                    finish();
                    return null;
                }
            });
        }

    }

    @Override
    public void toAccountModifiySucess() {
        if (disagree==status){
            DialogManagerUtils dialogManagerUtils = new DialogManagerUtils();
            dialogManagerUtils.showFreeTimeOneResultPop(this, false, true, "知道了", "审核不通过", "申请者无法使用免费功能", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setResult(RESULT_OK);
                    finish();
                    return null;
                }
            });

        }else {
            DialogManagerUtils dialogManagerUtils = new DialogManagerUtils();
            dialogManagerUtils.showFreeTimeOneResultPop(this, true, true, "知道了", "设置成功", "该申请者可进行免费使用申请的设备", new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    setResult(RESULT_OK);
                    finish();
                    return null;
                }
            });
        }
    }

    /**
     * Every path that changes status or a selection goes through here to gate submission.
     */
    private void setBtnEnable(boolean enable){
        mBtn.setEnabled(enable);
    }

}
