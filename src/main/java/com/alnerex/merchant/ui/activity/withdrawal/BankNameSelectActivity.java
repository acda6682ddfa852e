/*
 * Bank-name picker. It asks the presenter for the full bank list, converts the names into beans on
 * a background task, sorts them, and shows them in a RecyclerView with an index bar and sticky
 * section titles. Tapping a row posts the bank name on the EventBus and closes the screen. A
 * non-empty search keyword filters the full list into a separate result list shown through a new
 * adapter. An empty keyword puts the full list and its adapter back. mBodyDatas holds the full
 * sorted list. mSourceDatas is what the index bar and decoration read. mAdapter is replaced on
 * every switch, and the loading dialog stays up from initView until the list is ready or turns out
 * empty.
 */
package com.alnerex.merchant.ui.activity.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import client.xiudian_overseas.base.util.LoadingDialogUtils;

import com.torsavan.provider.R;
import com.torsavan.provider.been.bus.GetBankNameBus;
import com.torsavan.provider.ui.EditSearchMvpActivity;
import com.torsavan.provider.ui.area_code.citylistchange.CommonAdapter;
import com.torsavan.provider.ui.area_code.citylistchange.DividerItemDecoration;
import com.torsavan.provider.ui.area_code.citylistchange.HeaderRecyclerAndFooterWrapperAdapter;
import com.torsavan.provider.ui.area_code.citylistchange.MeiTuanBean;
import com.torsavan.provider.ui.area_code.citylistchange.MeituanAdapter;
import com.torsavan.provider.ui.area_code.citylistchange.MeituanHeaderBean;
import com.torsavan.provider.ui.area_code.citylistchange.OnItemClickListener;
import com.torsavan.provider.ui.area_code.citylistchange.ViewHolder;
import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.torsavan.provider.widget.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.torsavan.provider.widget.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.alnerex.merchant.mvp.bank_select.BankNameSelectPresenter;
import com.alnerex.merchant.mvp.bank_select.BankNameSelectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 描述：银行名称
 */
public class BankNameSelectActivity extends EditSearchMvpActivity<BankNameSelectView, BankNameSelectPresenter>
        implements BankNameSelectView {

    List<String> list = new ArrayList<>();
    private TextView tvNoCountryDate;
    private TextView mTvSideBarHint;
    private IndexBar mIndexBar;
    private RecyclerView mRv;
    private LinearLayoutManager mManager;

    private SuspensionDecoration mDecoration;

    /**
     * Beans built from the presenter's strings in InitListDataTask; initDatas then copies them
     * into mBodyDatas.
     */
    private List<MeiTuanBean> bankNameListBeen;
    private List<String> bankNameListBeenStr;

    /**
     * Combined list for IndexBar and SuspensionDecoration: any header beans from Init_List first,
     * then the body beans, in the same order the rows appear.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private List<MeituanHeaderBean> mHeaderDatas;
    /**
     * Full sorted bank list. Searches filter from it, and clearing the search restores it.
     */
    private List<MeiTuanBean> mBodyDatas;
    private SearchListTask mSearchListTask;
    /**
     * Current search results. Row clicks index into this list when the adapter's listener was
     * built with isSearch true.
     */
    private List<MeiTuanBean> mBodySearchDatas;
    private String searchString;
    /**
     * Monitor held by both search tasks while they swap lists and adapters in onPostExecute.
     */
    private Object searchLock = new Object();
    /**
     * 正在搜索的时候
     */
    boolean inSearchMode = false;
    private InitListDataTask initListDataTask;
    private MeituanAdapter mAdapter;
    private Context mContext;
    /**
     * When true, restoring the full list also rebuilds the header wrapper through Init_CityList.
     */
    private boolean listFlag = false;
    List<String> hotCitys;

    @Override
    public int initLayoutView() {
        return R.layout.activity_bank_select;
    }

    @Override
    public void initView() {
        super.initView();
        //是否显示搜索框
        setBankSearchIsVisibility(this, false);
        //设置标题名称
        setSearchTitle(getResources().getString(R.string.select_bank));
        //设置搜索输入提示
        setEditSearchHint(getResources().getString(R.string.edit_enter_bank_name));
        //设置搜索限制输入空格
        setSearchInputFilterSpaceNum();
        //开始加载loading
        LoadingDialogUtils.Companion.getInstance().showLoading(this);

        mContext = this;
        mBodySearchDatas = new ArrayList<>();
        mRv = findViewById(R.id.rv);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        mBodyDatas = new ArrayList<>();
        bankNameListBeen = new ArrayList<>();
        bankNameListBeenStr = new ArrayList<>();

        tvNoCountryDate = findViewById(R.id.tvNoCountryDate);
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        mIndexBar = findViewById(R.id.indexBar);
        mAdapter = new MeituanAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        //添加分隔线
        mRv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The first adapter gets a listener with isSearch false, so its clicks read mBodyDatas.
        initAdapter(false);
        // An empty keyword requests the whole list; the result comes back through getBankListView.
        getPresenter().getBankListP(this, "");
    }

    /**
     * The listener is attached to the current mAdapter, so this must be called again each time a
     * new MeituanAdapter is created. isSearch is captured and decides whether position indexes the
     * search results or the full list. The posted value is getCity, which holds the bank name
     * because the beans are built with setCity(name).
     */
    private void initAdapter(boolean isSearch) {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                MeiTuanBean item = isSearch ? mBodySearchDatas.get(position) : mBodyDatas.get(position);
                EventBus.getDefault().post(new GetBankNameBus(item.getCity()));
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Creates the decoration over mSourceDatas and connects the index bar to the hint view and
     * layout manager. initRVDate needs mDecoration, so this must run first; initDatas calls it.
     */
    private void taskDecoration() {
        mDecoration = new SuspensionDecoration(this, mSourceDatas);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }

    /**
     * Converts 35dp and 16sp into pixels with the display metrics, truncating by the int cast; for
     * example, at a density of 2.0 the title height is 70px. The decoration is added and then the
     * plain adapter is attached.
     */
    private void initRVDate() {
        //Top
        mRv.addItemDecoration(mDecoration
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black)));

        mRv.setAdapter(mAdapter);
    }

    @NotNull
    @Override
    public BankNameSelectPresenter createPresenter() {
        return new BankNameSelectPresenter();
    }

    /**
     * Adds one header bean with an empty city list, using the "hot" string as both title and index
     * tag. It goes into mSourceDatas before any body beans so the header comes first in the index.
     */
    private void Init_List() {
        List<String> hotCitys = new ArrayList<>();
        mHeaderDatas.add(new MeituanHeaderBean(hotCitys, getResources().getString(R.string.hot), getResources().getString(R.string.hot)));
        mSourceDatas.addAll(mHeaderDatas);
    }

    /**
     * Wraps mAdapter in a header adapter whose position-0 header shows the header bean's list in a
     * 3-column grid; tapping a grid item only shows a toast. The index bar's header offset is the
     * wrapper's header count minus the header beans. For example, 1 header view and 1 header bean
     * give 0, because that header is itself an entry in mSourceDatas.
     */
    private void Init_CityList() {
        Init_List();
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                if (layoutId == R.layout.meituan_item_header) {
                    MeituanHeaderBean headerBean = (MeituanHeaderBean) o;
                    RecyclerView rvCity = holder.getView(R.id.rvCity);
                    rvCity.setAdapter(new CommonAdapter<String>(mContext, R.layout.meituan_item_header_item, headerBean.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, final String o) {
                            holder.setText(R.id.tvName, o);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(mContext, "cityName:" + o, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    rvCity.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
            }
        };

        /*如果想使用HeaderRecyclerAndFooterWrapperAdapter，必须得加上这句话。。。否则有些功能没有*/
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header, mHeaderDatas.get(0));
        //配置
        mRv.setAdapter(mHeaderAdapter);
        mIndexBar.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
    }

    /**
     * Runs from InitListDataTask.doInBackground. It copies each name into a fresh bean, sorts
     * mBodyDatas with the index bar's data helper, and appends them to mSourceDatas after any
     * header beans. It then sets up the decoration and the index bar.
     */
    private void initDatas(final List<MeiTuanBean> strings) {
        mBodyDatas.clear();
        for (int i = 0; i < strings.size(); i++) {
            MeiTuanBean cityBean = new MeiTuanBean();
            cityBean.setCity(strings.get(i).getCity());//设置城市名称
            mBodyDatas.add(cityBean);
        }
        //排序（实现了中英混排）
        mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);
        mSourceDatas.addAll(mBodyDatas);

        taskDecoration();
        mIndexBar.setmSourceDatas(mSourceDatas);
        // This method runs off the UI thread, so the view invalidate is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIndexBar.invalidate();
            }
        });
        mDecoration.setmDatas(mSourceDatas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the screen is destroyed before the list finishes
        // loading.
        LoadingDialogUtils.Companion.getInstance().dismissLoading();
    }

    @Override
    public void initIntentData(@NotNull Intent intent) {
    }

    @Override
    public boolean isDeleteEditIVVisibility() {
        return true;
    }

    @Override
    public void search(@NotNull String keyword) {
        if (keyword.length() > 0) {
            searchString = keyword;
            // An unfinished earlier search is cancelled. A cancelled AsyncTask does not run
            // onPostExecute, so its older results cannot replace the newer ones.
            if (mSearchListTask != null && mSearchListTask.getStatus() != AsyncTask.Status.FINISHED) {
                try {
                    mSearchListTask.cancel(true);
                } catch (Exception e) {
                    Log.i("thiscity", "Fail to cancel running search task");
                }

            }
            mSearchListTask = new SearchListTask();
            mSearchListTask.execute(searchString);
        } else {
            // An empty keyword hides the no-results text and shows loading while SearchListInTask
            // puts the full list back.
            tvNoCountryDate.setVisibility(View.GONE);
            LoadingDialogUtils.Companion.getInstance().showLoading(this);
            new SearchListInTask().execute(mBodyDatas);
        }
    }

    private class SearchListTask extends AsyncTask<String, Void, String> {

        /**
         * Each task has its own result list, and onPostExecute adopts that list directly as
         * mBodySearchDatas.
         */
        private final List<MeiTuanBean> mResults = new ArrayList<>();

        @Override
        protected String doInBackground(String... keywords) {
            mResults.clear();
            String keyword = keywords[0];
            inSearchMode = (keyword.length() > 0);
            if (inSearchMode) {
                for (MeiTuanBean city : mBodyDatas) {
                    boolean isMatch = false;
                    // The suspension tag is matched without regard to case (both sides are
                    // upper-cased); the name is matched as a case-sensitive substring. Example:
                    // keyword "b" matches a row tagged "B", and "ank" matches a name containing
                    // "ank".
                    if (city.getSuspensionTag().toUpperCase().indexOf(
                            keyword.toUpperCase()) > -1 || city.getCity().indexOf(keyword) > -1) {
                        isMatch = true;
                    }
                    if (isMatch) {
                        mResults.add(city);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Shows the results through a new adapter with no header and click positions read from
            // mBodySearchDatas. The header and source lists are emptied.
            synchronized (searchLock) {
                if (inSearchMode) {
                    mHeaderDatas.clear();
                    mSourceDatas.clear();
                    mBodySearchDatas = mResults;
                    mAdapter = new MeituanAdapter(BankNameSelectActivity.this, R.layout.meituan_item_select_city, mBodySearchDatas);
                    initAdapter(true);
                    //没有加任何头部。就是搜索的结果
                    mRv.setAdapter(mAdapter);
                    // An empty result shows tvNoCountryDate; any match hides it.
                    if (null != mBodySearchDatas && mBodySearchDatas.isEmpty()) {
                        tvNoCountryDate.setVisibility(View.VISIBLE);
                    } else {
                        tvNoCountryDate.setVisibility(View.GONE);
                    }
                } else {
                    Log.e("AreaCode", "esle#####################");
                }
            }
        }

    }

    @Override
    public void getBankListView(@NotNull List<String> list) {
        bankNameListBeenStr = list;
        if (list.size() > 0) {
            initListDataTask = new InitListDataTask();
            initListDataTask.execute(list);
        } else {
            LoadingDialogUtils.Companion.getInstance().dismissLoading();
        }
    }

    private class SearchListInTask extends AsyncTask<List<MeiTuanBean>, Void, List<MeiTuanBean>> {
        @Override
        protected List<MeiTuanBean> doInBackground(List<MeiTuanBean>[] lists) {
            // No background work is done; the restore happens entirely in onPostExecute on the UI
            // thread.
            return null;
        }

        @Override
        protected void onPostExecute(List<MeiTuanBean> cityBeans) {
            // Rebuilds the full view: the index data now holds body beans only unless listFlag
            // re-adds the header. A new adapter over mBodyDatas gets a listener with isSearch
            // false.
            synchronized (searchLock) {
                // mSourceDatas is rebuilt from the full bank list for the index bar and decoration.
                mSourceDatas.clear();
                mSourceDatas.addAll(mBodyDatas);
                mIndexBar.setmSourceDatas(mSourceDatas);
                if (mDecoration != null) {
                    mDecoration.setmDatas(mSourceDatas);
                }
                if (listFlag) {
                    Init_CityList();
                }
                if (mIndexBar != null) {
                    mIndexBar.invalidate();

                }
                mAdapter = new MeituanAdapter(BankNameSelectActivity.this, R.layout.meituan_item_select_city, mBodyDatas);
                initAdapter(false);
                mAdapter.setDatas(mBodyDatas);

                if (mRv != null) {
                    mRv.setAdapter(mAdapter);

                }
                LoadingDialogUtils.Companion.getInstance().dismissLoading();
            }
        }

    }

    /**
     * Turns the presenter's names into beans and runs initDatas in the background, then attaches
     * the decoration and adapter on the UI thread.
     */
    private class InitListDataTask extends AsyncTask<List<String>, Void, List<MeiTuanBean>> {
        @Override
        protected List<MeiTuanBean> doInBackground(List<String>[] lists) {
            if (lists.length > 0) {
                List<String> mList = lists[0];
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        MeiTuanBean item = new MeiTuanBean();
                        item.setCity(mList.get(i));
                        bankNameListBeen.add(item);
                    }
                    initDatas(bankNameListBeen);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<MeiTuanBean> usersList) {
            // initRVDate must run here, after initDatas has created mDecoration in the background.
            // The header wrapper is refreshed only if Init_CityList created it.
            synchronized (mAdapter) {
                initRVDate();
                mDecoration.setmDatas(mSourceDatas);
                mAdapter.setDatas(mBodyDatas);
                if (mHeaderAdapter != null) {
                    mHeaderAdapter.notifyDataSetChanged();
                }
                LoadingDialogUtils.Companion.getInstance().dismissLoading();
            }
        }
    }

}
