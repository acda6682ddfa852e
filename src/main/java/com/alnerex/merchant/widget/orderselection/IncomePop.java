/*
 * A full-width dropdown popup that lists devices in a two-column grid and reports which device the
 * user picks. The constructor stores its inputs and builds the window through initPop, which sizes
 * the window and wires the backdrop, and then initUIUpdate, which binds the views, the search
 * button and the adapter. Rows come only from the supplied GetDataByOutSourceInterface, whose
 * listener passes them to updateData to rebuild listBeans, the list the adapter shows. Results
 * reach callBackResultT as true with the chosen item, or false with an empty ArrListBean when the
 * window closes.
 */
package com.alnerex.merchant.widget.orderselection;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import client.xiudian_overseas.base.widget.ContainsEmojiEditText;

import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ArrListBean;
import com.alnerex.merchant.ui.adapter.ShopPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomePop extends PopupWindow {


    Activity context;
    TextView tvSearchNo,tvTag1;
    RecyclerView recyclerview;
    ContainsEmojiEditText etSn;
    RelativeLayout llSearchResultItem;
    ArrListBean currEquipmentBean;
    ShopPopAdapter searchAdapter;
    ArrayList<ArrListBean> listBeans=new ArrayList<>();
    AppCallBackResult<ArrListBean> callBackResultT;
    GetDataByOutSourceInterface dataByOutSourceInterface;
    /**
     * When true, a fetch with an empty search string starts as soon as the views are bound.
     */
    boolean isLoadFirst=false;
    public IncomePop(Activity shopMainActivity, View view, ArrListBean currEquipmentBean
    ,GetDataByOutSourceInterface getDataByOutSourceInterface,AppCallBackResult<ArrListBean> callBackResultT,boolean isLoadFirst) {
        super();
        this.context=shopMainActivity;
        this.currEquipmentBean=currEquipmentBean;
        this.callBackResultT=callBackResultT;
        this.dataByOutSourceInterface=getDataByOutSourceInterface;
        this.isLoadFirst=isLoadFirst;
        initPop(view);

    }

    /**
     * Every dismissal, including one the window makes itself, reports false with an empty
     * ArrListBean.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(callBackResultT!=null)
            callBackResultT.result(false,new ArrListBean());
    }
    void initPop(View view){

        View contentView = View.inflate(context, R.layout.popup_my_sh_income, null);
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);


        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        // The window fills the space from the anchor's bottom edge to the getScreenH height, e.g.
        // 1920 - 120 - 300 = 1500 for an anchor 120 tall whose top is at 300.
        setHeight(AppBasePopWindow.getScreenH(context) - view.getHeight() - y);
        //设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);
        contentView.findViewById(R.id.popBg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBackResultT!=null)
                    callBackResultT.result(false,new ArrListBean());

                dismiss();
            }
        });

        initUIUpdate(contentView);
    }

    /**
     * popItem gets a null click listener, which still makes it clickable, so taps on the card stop
     * there instead of reaching popBg and closing the window.
     */
    void initUIUpdate(View contentView){
        if(contentView==null){
            contentView = View.inflate(context, R.layout.popup_my_sh_income, null);
        }
        //防穿透
        contentView.findViewById(R.id.popItem).setOnClickListener(null);
        llSearchResultItem=contentView.findViewById(R.id.llSearchResultItem);
        tvSearchNo=contentView.findViewById(R.id.tvSearchNo);
        tvTag1=contentView.findViewById(R.id.tvTag1);
        recyclerview=contentView.findViewById(R.id.recyclerview);
        etSn=contentView.findViewById(R.id.etSn);

        TextView textView = contentView.findViewById(R.id.tvSearch);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = etSn.getText().toString();
                // Only a non-empty box starts a fetch, and the text is passed untrimmed; an empty
                // box leaves the list as it is.
                if(!TextUtils.isEmpty(trim)){
                    getData(trim);
                }
            }
        });

        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // Picking an item closes the window first and then passes the item on with true.
        searchAdapter = new ShopPopAdapter(R.layout.popup_list_item2, listBeans,currEquipmentBean,new AppCallBackResult<ArrListBean>() {
            @Override
            public void result(boolean isSuccess, ArrListBean t) {
                dismiss();
                if(callBackResultT!=null){
                    callBackResultT.result(true,t);
                }
            }
        });
        recyclerview.setAdapter(searchAdapter);

        // This message shows until a fetch returns rows.
        setEmpty("暂无设备");
        if(isLoadFirst){
            getData("");
        }


    }



    /**
     * Does nothing without a data source.
     */
    private void getData(String sn) {
        if(dataByOutSourceInterface!=null){
            dataByOutSourceInterface.getData(sn, new ListResultListener() {
                @Override
                public void setData(List<ArrListBean> t) {
                    updateData(t);
                }
            });
        }
    }
    /**
     * Rebuilds listBeans on every result. With an empty search box, more than one row gets an
     * all-devices entry in front, whose third argument is true when no current device was given or
     * its title is that same label: three rows show four cells, one row shows one. With search
     * text the rows show without that entry, and no rows shows the not-found message.
     */
    private void updateData(List<ArrListBean> data){
        listBeans.clear();
        if(TextUtils.isEmpty(etSn.getText().toString())){
            tvTag1.setVisibility(View.GONE);
            if(data!=null&&data.size()!=0){
                recyclerview.setVisibility(View.VISIBLE);
                tvSearchNo.setVisibility(View.GONE);
                if(data.size()!=1){
                    listBeans.add(new ArrListBean("全部设备",0,currEquipmentBean!=null&&!currEquipmentBean.getTitle().equals("全部设备")?false:true));
                }
                listBeans.addAll(data);
                searchAdapter.setNewData(listBeans);

            }else{
                setEmpty("暂无设备");
            }
        }else{
            if(data!=null&&data.size()!=0){
                listBeans.addAll(data);
                recyclerview.setVisibility(View.VISIBLE);
                tvSearchNo.setVisibility(View.GONE);
                searchAdapter.setNewData(listBeans);
            }else{
                tvTag1.setVisibility(View.GONE);
                setEmpty("设备不存在，请重新输入");
            }
        }

    }
    /**
     * Hides the grid and shows the message in its place.
     */
    private void setEmpty(String empty) {
        recyclerview.setVisibility(View.GONE);
        tvSearchNo.setVisibility(View.VISIBLE);
        tvSearchNo.setText(empty);


    }

}
