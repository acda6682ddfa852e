/*
 * Drives the home screen. initView wires the click listeners, asks the presenter for a version
 * check and the newest notice, sets the push alias, and starts a pull-to-refresh. Each refresh
 * asks the presenter for page details, order income and the unread count. The presenter answers
 * through the HomeFraView callbacks, which fill the balance, the withdrawable amount and the
 * unread badge, and end the refresh. Buttons open order or message activities, or ask the
 * presenter for a share link or a recommend code, whose answers open dialogs. The update download
 * is kept in a field and cancelled in onDestroy, while EventBus events reload details or show a
 * VIP dialog.
 */
package com.selmera.client.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.ui.pop.NoticePopup
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.widget.LoadingRefreshHeader
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.selmera.client.R
import com.selmera.client.been.HomePageDetailBeen
import com.selmera.client.been.NoticeMsgBean
import com.selmera.client.been.VipDateBeen
import com.selmera.client.been.json.UpdateVersionBeen
import com.selmera.client.mvp.fragment_home.HomeFraPresenter
import com.selmera.client.mvp.fragment_home.HomeFraView
import com.selmera.client.ui.activity.MsgActivity
import com.selmera.client.ui.dialog.VipDialog
import com.selmera.client.wxapi.IWxInitApi
import com.torsavan.provider.been.bus.HomeRefreshBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.AmountUtils
import com.torsavan.provider.util.LoggerUtil
import com.alnerex.merchant.ui.activity.TextActivity
import com.alnerex.merchant.ui.activity.order.OrderTimeOutActivity
import com.alnerex.merchant.ui.activity.ordernew.AllOrderNewActivity
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * Acts as both the view the presenter reports to and the holder of the IWxInitApi share state.
 */
class HomeFragment : BaseMvpFragment<HomeFraView, HomeFraPresenter>(),
        View.OnClickListener, HomeFraView, IWxInitApi {
    /**
     * Holds the builder from the latest upDateVersionView call; it stays null when no update is
     * needed.
     */
    private var builder: DownloadBuilder? = null


    override var wxApi: IWXAPI? = null
    /**
     * getShareLinkView replaces this with the fetched link before the share dialog opens.
     */
    override var linkUrl: String? = ""

    override fun initView(view: View) {
        initWxApi(context!!)
        ivMessage.setOnClickListener(this)
        tvRenting.setOnClickListener(this)
        tvToDatOrder.setOnClickListener(this)
        tvTimeOutOrder.setOnClickListener(this)
        tvAllOrder.setOnClickListener(this)

        tvWithdraw.setOnClickListener(this)
        ivShare.setOnClickListener(this)
        // Posted so the width is measured first; the height keeps a 170:749 ratio with integer
        // division, e.g. width 1080 gives 1080*170/749 = 245.
        ivShare.post {
            ivShare.layoutParams = ivShare.layoutParams.apply {
                height = ((ivShare.width) * 170 / 749)
            }
        }
        layoutBottom.recommendCodeView().setOnClickListener(this)
        presenter.applicationVersionP(context!!)

        refresh.setRefreshHeader(LoadingRefreshHeader(context!!))
        // A refresh fires three separate presenter calls; only the page-detail answer (success or
        // failure) calls finishRefresh.
        refresh.setOnRefreshListener {
            context?.let { con ->
                presenter.getHomePageDetailsP(con)
                presenter.getHomeTotalOrderIncomeP(con)
                presenter.getUnreadTotalP(con)
            }
        }
        // The notice is fetched once here, not on each refresh.
        context?.let { con ->
            presenter.getNewestNotice(con)
        }
        // This and onStart both call autoRefresh, so the first showing can trigger the refresh
        // listener twice.
        refresh.autoRefresh()
        setJPushTag()
    }

    override fun onStart() {
        super.onStart()
        // Reloads details, income and unread count every time the fragment comes back to the
        // foreground.
        refresh.autoRefresh()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun createPresenter(): HomeFraPresenter {
        return HomeFraPresenter()
    }

    override fun lazyLoad() {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivMessage -> {
                // Only this button is guarded; when isFastClick returns false the tap is ignored.
                if (!CommonUtil.isFastClick()) return
                startActivity<MsgActivity>()
            }
            R.id.tvWithdraw -> {
                startActivity<TextActivity>()
            }
            R.id.tvToDatOrder -> {
                // The same activity opens for three buttons, told apart by OrderStatus: tvRenting
                // 1, tvToDatOrder 2, tvAllOrder 3.
                startActivity<AllOrderNewActivity>("OrderStatus" to 2)
            }
            R.id.tvRenting -> {
                startActivity<AllOrderNewActivity>("OrderStatus" to 1)
            }
            R.id.tvTimeOutOrder -> {
                startActivity<OrderTimeOutActivity>()
            }
            R.id.tvAllOrder -> {
                startActivity<AllOrderNewActivity>("OrderStatus" to 3)
            }
            R.id.ivShare -> {//一键发送
                presenter.getAgentShareLinkP(context!!)
            }

            R.id.llRecommendCode -> {  //我的推荐码
                // getRecommendCodeView answers this and can lead on to the same share-link request
                // as ivShare.
                presenter.recommendCodeP(context!!)
            }
        }
    }

    //以 aCode 设置极光推送别名
    private fun setJPushTag() {
        // The alias is read from the param store under "aCode"; the callback ignores the result.
        JPushInterface.setAlias(context!!, getParamDao().getValue("aCode"), object : TagAliasCallback {
            override fun gotResult(p0: Int, p1: String?, p2: MutableSet<String>?) {
            }
        })
    }

    override fun getHomePageDetailView(detail: HomePageDetailBeen) {
        // Posted to the view's queue so the UI work runs on the main thread.
        refresh.post {
            refresh.finishRefresh()
            // Both the balance text and the withdrawable amount come from withdrawals; when it is
            // null the balance shows an empty amount, and totalOrderIncome gets "" and leaves
            // tvCanWithdrawals unchanged.
            tvBalance.text = "当前余额：${detail.withdrawals?.let { AmountUtils.saveTwo(it) }?.toString() ?: ""}元"
            totalOrderIncome(detail.withdrawals?.let { AmountUtils.saveTwo(it) }?.toString() ?: "")//提现(可用余额)
        }
    }

    override fun getHomePageDetailFailView() {
        refresh.finishRefresh()
    }

    override fun totalOrderIncome(totalOrder: String) {
        if (totalOrder.isNotNullOrEmpty()) {
            // Truncates toward negative infinity at two places, e.g. "12.349" becomes "12.34" and
            // "-1.005" becomes "-1.01".
            tvCanWithdrawals.text = BigDecimal(totalOrder).setScale(2, BigDecimal.ROUND_FLOOR).toString()
        }
    }

    override fun showNewestNotice(tip: NoticeMsgBean?) {
        noticeDialog(tip)
    }

    override fun getUnreadTotalV(totalNum: String?) {
        if (totalNum.isNotNullOrEmpty()) {
            // "0" hides the badge and "5" shows "5"; null or empty also hides it.
            if (totalNum?.toInt() == 0) {
                tv_un_read.visibility = View.GONE
            } else {
                tv_un_read.visibility = View.VISIBLE
                tv_un_read.text = totalNum
            }
        } else {
            tv_un_read.visibility = View.GONE
        }
    }

    override fun initWxApi(context: Context) {
        super<IWxInitApi>.initWxApi(context)
    }

    override fun shareDialog(context: Context) {
        super<IWxInitApi>.shareDialog(context)
    }

    fun noticeDialog(tip: NoticeMsgBean?) {
        // A notice shows only when tip is non-null, the fragment has a context and the body is
        // non-empty.
        if (tip != null) {
            context?.let { con ->
                if (tip.body.isNotNullOrEmpty()) {
                    // The flag is stored before the popup is shown, so it is set even if the user
                    // never confirms.
                    getParamDao().setBooleanValue("KEY_NOTICE", true)
                    val noticePopup = NoticePopup(con)
                    noticePopup.showPopupWindow()
                    if (tip.subject.isNotNullOrEmpty()) {
                    }
                    noticePopup.setContent(tip.body!!)
                    noticePopup.setOnClickListener(object : NoticePopup.OnConfirmClickListener {
                        override fun onConfirmClick(view: View) {
                            context?.let { con ->
                                tip.code?.let { code ->
                                    presenter.readNotice(con, code)//已读接口
                                }
                            }
                        }
                    })
                }
            }
        }

    }


    override fun getRecommendCodeView(result: Boolean, code: String) {
        // A false result shows nothing; confirming the dialog requests the share link, which ends
        // in getShareLinkView.
        if (result) {
            DialogManagerUtils.getInstance().recommendCodeDialog(context!!, code) {
                presenter.getAgentShareLinkP(context!!)
            }
        }
    }

    override fun getShareLinkView(link: String) {
        this.linkUrl = link
        shareDialog(context!!)
    }

    //检查版本并升级
    override fun upDateVersionView(versionBeen: UpdateVersionBeen) {
        // Stops when the url is null or empty.
        if (!versionBeen.url.isNotNullOrEmpty()) return
        // Elvis binds tighter than >=, so a null insideVersion becomes 0 and any installed code
        // stops here; with installed 12 and insideVersion 15 the check continues.
        if (CommonUtil.getAppVersionCode(context!!) >= versionBeen.insideVersion ?: 0) return
        builder =
                AllenVersionChecker
                        .getInstance()
                        .requestVersion()
                        .setRequestUrl(versionBeen.url)
                        .request(object : RequestVersionListener {
                            override fun onRequestVersionSuccess(result: String?): UIData? {
                                LoggerUtil.i("onRequestVersionFailure验包成功")
                                // On success, the dialog content comes from the same bean that
                                // started the check, not from the fetched result.
                                return crateUIData(versionBeen)
                            }

                            override fun onRequestVersionFailure(message: String?) {
                                LoggerUtil.i("onRequestVersionFailure验包失败")
                            }

                        })
        // A forced upgrade turns silent download off and sets a listener that only logs; otherwise
        // the download is silent.
        if (versionBeen.forcedUpgrade == true) {
            builder?.setForceUpdateListener(object : ForceUpdateListener {
                override fun onShouldForceUpdate() {
                    LoggerUtil.i("onRequestVersionFailure强制更新")
                }
            })
            builder?.setSilentDownload(false)
        } else {
            builder?.setSilentDownload(true)
        }
        // A null forcedUpgrade counts as false.
        builder?.setForceRedownload(versionBeen.forcedUpgrade ?: false)

        // Starts the mission with the fragment's context; onDestroy cancels all missions for that
        // context.
        builder?.executeMission(context)
    }


    /**
     * Fixes the title and takes the download url and description from the bean.
     */
    private fun crateUIData(versionBeen: UpdateVersionBeen): UIData {
        val uiData = UIData.create()
        uiData.title = "版本更新"
        uiData.downloadUrl = versionBeen.url

        uiData.content = versionBeen.upgradeDesc
        return uiData
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: HomeRefreshBus) {
        // This event reloads only the page details, not income or the unread count.
        presenter.getHomePageDetailsP(context!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: VipDateBeen) {
        // The VIP dialog opens only for non-empty content.
        if (event.content.isNotNullOrEmpty()) {
            val vipDialog = VipDialog(context!!)
            vipDialog.setVipTextContent(event.content ?: "")
            vipDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AllenVersionChecker.getInstance().cancelAllMission(context)
    }
}
