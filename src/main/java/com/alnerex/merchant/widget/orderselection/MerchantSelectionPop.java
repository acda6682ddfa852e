/*
 * A full-width dropdown popup that lists merchants in a pull-to-refresh list and reports which
 * merchant the user picks. Construction runs initPop, which sizes the window and wires the
 * backdrop, and then initView, which ends by calling autoRefresh. Every fetch goes through the
 * refresh listener: it resets page to 1, sets isRefreshIng and calls getDate, whose result flows
 * through updateData into endGetDates. The search button only starts another refresh, so the
 * keyword is read from etSn at the moment of the fetch.
 */
package com.alnerex.merchant.widget.orderselection;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import client.xiudian_overseas.base.widget.ContainsEmojiEditText;
import client.xiudian_overseas.base.widget.LoadingRefreshHeader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torsavan.provider.widget.timepicker.AppCallBackResult;
import com.alnerex.merchant.R;
import com.alnerex.merchant.been.ArrListBean;
import com.alnerex.merchant.ui.adapter.TJPopAdapter;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MerchantSelectionPop extends PopupWindow {

    ArrayList<ArrListBean> listBeans=new ArrayList<>();
    /**
     * pageSize and page are sent to the data source as decimal strings, e.g. "10" and "1".
     */
    int pageSize=10;
    int page=1;
    /**
     * Decides in endGetDates whether adapter data is replaced or appended; the refresh listener
     * sets it to true.
     */
    boolean isRefreshIng=false;
    private LoadingLayout mloading;
    TJPopAdapter adapter;
    SmartRefreshLayout refresh;
    AppCallBackResult<ArrListBean> callBackResultT;
    ArrListBean selectItem;

    ContainsEmojiEditText etSn;
    private final Activity context;
    GetDataByOutSourceInterface dataByOutSourceInterface;
    public MerchantSelectionPop(final Activity context, View view, ArrListBean selectItem
            , GetDataByOutSourceInterface getDataByOutSourceInterface, AppCallBackResult<ArrListBean> callBackResultT) {
        super();
        this.context=context;
        this.selectItem=selectItem;
        this.callBackResultT=callBackResultT;
        this.dataByOutSourceInterface=getDataByOutSourceInterface;
        initPop(view);

    }

    void initPop(View view){

        View contentView = View.inflate(context, R.layout.popup_merchant_statistics, null);
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int y = location[1];
        // The same sizing as the device popup: the window fills the space from the anchor's bottom
        // edge down, e.g. 1920 - 120 - 300 = 1500.
        setHeight(AppBasePopWindow.getScreenH(context)-view.getHeight() - y);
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

        initView(contentView);
    }
    /**
     * popItem gets a null click listener, which still makes it clickable, so taps on the card do
     * not reach popBg and close the window.
     */
    private void initView(View contentView) {
        //防穿透
        contentView.findViewById(R.id.popItem).setOnClickListener(null);
        TextView tvSearch=contentView.findViewById(R.id.tvSearch);
        etSn=contentView.findViewById(R.id.etSn);

        RecyclerView lv=contentView.findViewById(R.id.lv);
        refresh=contentView.findViewById(R.id.refresh);
        mloading = contentView.findViewById(R.id.frame_loading);
        mloading.setEmpty(R.layout.common_empty_content);
        mloading.setLoading(R.layout.item_loading);
        refresh.setRefreshHeader(new LoadingRefreshHeader(context));
        refresh.setRefreshFooter(new ClassicsFooter(context));
        // Setting page back to 1 before getDate makes updateData clear the list and start over.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                isRefreshIng=true;
                getDate();
            }

        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search reuses the refresh path, which shows the header animation and reads
                // etSn again.
                refresh.autoRefresh();
            }
        });
        lv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TJPopAdapter(R.layout.popup_list_item, listBeans,selectItem,new AppCallBackResult<ArrListBean>() {
            @Override
            public void result(boolean isSuccess, ArrListBean t) {
                dismiss();
                if(callBackResultT!=null)
                    callBackResultT.result(true,t);
            }
        });
        lv.setAdapter(adapter);
        // The empty view shows until the first result from autoRefresh arrives.
        mloading.showEmpty();
        refresh.autoRefresh();

    }



    private void getDate() {
        if(dataByOutSourceInterface!=null){
            // The keyword may be empty, and it is still sent.
            dataByOutSourceInterface.getData(etSn.getText().toString(), pageSize + "", page + "", new ListResultListener() {
                @Override
                public void setData(List<ArrListBean> t) {
                    updateData(t);
                }
            });
        }
    }


    /**
     * A first page clears the list and puts an all-merchants entry in front, whose third argument
     * is true when no item was preselected or the preselected title is that label. Null or empty
     * data adds nothing more, so the list then holds only that entry.
     */
    private void updateData(List<ArrListBean> data){
        if(page==1)
        {
            listBeans.clear();
            listBeans.add(new ArrListBean("全部商户",0,selectItem!=null&&!selectItem.getTitle().equals("全部商户")?false:true));

        }

        if(data!=null&&data.size()>0){
            listBeans.addAll(data);
        }
        endGetDates(listBeans);

    }


    /**
     * After the adapter is updated, its size picks the empty or content view, and finishRefresh
     * stops the header animation that autoRefresh started.
     */
    private void endGetDates(ArrayList<ArrListBean> content) {
        if (isRefreshIng) {
            adapter.setNewData(content);

        } else {
            adapter.addData(content);
        }
        if (adapter.getData().size() == 0) {
            mloading.showEmpty();
        } else {
            mloading.showContent();
        }
        refresh.finishRefresh();
    }


    /**
     * Any dismissal reports false with an empty ArrListBean to callBackResultT.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(callBackResultT!=null)
            callBackResultT.result(false,new ArrListBean());

    }
}
