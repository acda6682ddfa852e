/*
 * Shows the signed-in agent's profile, links to other screens and an income trend line chart.
 * Profile loads start from lazyLoad, initView, onResume and UserInfoRefreshBus events, which call
 * presenter.getAgentInfo; the presenter answers through getPersonalInfoBeenView. That callback
 * fills the header, selects income period 4 and calls refreshCurIncomeStatus, which asks the
 * presenter whether to show the trend. If showTrendV receives "2", it requests trend data, and
 * agentIncomeTrendV turns the list into chart points, axes and zoom. curIncomeStatus and
 * curIncomeList are shared between these callbacks and the X-axis label formatter, so the list
 * must be stored before the chart draws labels.
 */
package com.selmera.client.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.ext.charReturnStr
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.noName
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.widget.RightView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.selmera.client.R
import com.selmera.client.been.IncomeDataBean
import com.selmera.client.been.RecommenderBeen
import com.selmera.client.mvp.fragment_me.MeFragmentPresenter
import com.selmera.client.mvp.fragment_me.MeFragmentView
import com.selmera.client.ui.activity.MsgActivity
import com.selmera.client.widget.MyMarkerView
import com.selmera.client.widget.ProgressBarNumber
import com.selmera.client.wxapi.IWxInitApi
import com.selmera.usemodule.been.PersonalInfoBeen
import com.selmera.usemodule.ui.activity.PersonalInfoActivity
import com.selmera.usemodule.ui.activity.QuestionActivity
import com.selmera.usemodule.ui.activity.SetActivity
import com.selmera.usemodule.ui.activity.WebActivity
import com.torsavan.provider.common.ConstantProUtil
import com.torsavan.provider.been.bus.UserInfoRefreshBus
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.ui.fragment.BaseHomeMvpFragment
import com.torsavan.provider.util.PictureUtil
import java.math.BigDecimal
import java.util.Random
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class MeFragment : BaseHomeMvpFragment<MeFragmentView, MeFragmentPresenter>(),
    View.OnClickListener, MeFragmentView, IWxInitApi {

    /**
     * Required by IWxInitApi; initView calls initWxApi with the fragment's context.
     */
    override var wxApi: IWXAPI? = null
    /**
     * getShareLinkView stores the presenter's link here just before calling shareDialog.
     */
    override var linkUrl: String? = ""

    /**
     * Last trend list given to agentIncomeTrendV; the X-axis formatter indexes it by entry x, so x
     * values must equal list positions.
     */
    var curIncomeList: List<IncomeDataBean>? = null
    /**
     * Selected income period button, 1 to 4; the formatter shows dates for 1 and 2 and weekdays
     * for 3 and 4, and every profile load resets it to 4.
     */
    var curIncomeStatus: Int? = 1

    //图表上最后选中点的X值
    private var onClickX = 0f

    /**
     * Called when the base class runs its lazy load; passes false as the second argument, unlike
     * the one-argument call in initView.
     */
    override fun lazyLoad() {
        println("lazyLoad")
        context?.apply {
            presenter.getAgentInfo(this, false)
        }
    }

    /**
     * Registers this fragment as click listener for the navigation views, requests agent info, and
     * wires the four income period buttons.
     */
    override fun initView(view: View) {
        initWxApi(context!!)
        requireView().findViewById<RightView>(R.id.rightCostumer)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llRecommendCode)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llRecommendPerson)
            .setOnClickListener(this)
        requireView().findViewById<RightView>(R.id.rightQuestion)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSet)
            .setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.ivMessage)
            .setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivHeadImage)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvUseName)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvUsePhone)
            .setOnClickListener(this)

        requireView().findViewById<RightView>(R.id.rightAbout)
            .setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.llAuthorization)
            .setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.llUpgrade)
            .setOnClickListener(this)

        requireView().findViewById<RightView>(R.id.rightSmallProcedures)
            .setOnClickListener(this)

        // The only getAgentInfo call that relies on the presenter's default second argument.
        context?.apply {
            presenter.getAgentInfo(this)
        }

        // Each period button stores its number before refreshing, so later presenter callbacks and
        // the axis formatter read the new period.
        requireView().findViewById<Button>(R.id.btn_income_1).setOnClickListener {
            curIncomeStatus = 1
            refreshCurIncomeStatus(curIncomeStatus!!)
        }
        requireView().findViewById<Button>(R.id.btn_income_2).setOnClickListener {
            curIncomeStatus = 2
            refreshCurIncomeStatus(curIncomeStatus!!)
        }
        requireView().findViewById<Button>(R.id.btn_income_3).setOnClickListener {
            curIncomeStatus = 3
            refreshCurIncomeStatus(curIncomeStatus!!)
        }
        requireView().findViewById<Button>(R.id.btn_income_4).setOnClickListener {
            curIncomeStatus = 4
            refreshCurIncomeStatus(curIncomeStatus!!)
        }
    }

    /**
     * Reloads agent info whenever a UserInfoRefreshBus event is delivered, on the main thread as
     * the annotation requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun message(event: UserInfoRefreshBus) {
        context?.apply {
            presenter.getAgentInfo(this, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // isVisible is false while the fragment is hidden or detached, so a resume in that state
        // skips the reload.
        if (isVisible == true){
            context?.apply {
                presenter.getAgentInfo(this, false)
            }
        }
    }

    override fun onClick(v: View?) {
        // Every branch acts only when CommonUtil.isFastClick() returns true; the helper decides
        // which taps are dropped.
        when (v?.id) {
            // The presenter fetches the recommender and answers through getRecommenderPersonView.
            R.id.llRecommendPerson -> {
                if (CommonUtil.isFastClick()) {
                    presenter.getParentInfoP(context!!)
                }
            }

            // The presenter fetches the code and answers through getRecommendCodeView.
            R.id.llRecommendCode -> {

                if (CommonUtil.isFastClick()) {
                    presenter.recommendCodeM(context!!)
                }
            }

            R.id.ivSet -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<SetActivity>(
                    )
                }
            }

            R.id.rightCostumer -> {
                if (CommonUtil.isFastClick()) {
                    // The number comes from a string resource; confirming opens the dialer with a
                    // tel: URI, and ACTION_DIAL only fills in the number without placing a call.
                    val mobile = context!!.resStr(R.string.call_num)
                    DialogManagerUtils.getInstance().showTelPhonePop(context!!,
                        mobile, confirm = {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity?.startActivity(intent)
                        })
                }
            }

            // The WebActivity branches differ only in the WebStatus extra, which tells WebActivity
            // which page to open.
            R.id.llAuthorization -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<WebActivity>(
                        "WebStatus" to ConstantProUtil.WEB_AUTHORIZATION
                    )
                }
            }

            R.id.llUpgrade -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<WebActivity>(
                        "WebStatus" to ConstantProUtil.WEB_UPGRADE
                    )
                }
            }

            R.id.ivMessage -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<MsgActivity>(
                    )
                }
            }

            // Name, avatar and phone all open the personal info screen.
            R.id.tvUseName, R.id.ivHeadImage, R.id.tvUsePhone -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<PersonalInfoActivity>(
                    )
                }
            }

            R.id.rightQuestion -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<QuestionActivity>()
                }
            }

            R.id.rightAbout -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<WebActivity>(
                        "WebStatus" to ConstantProUtil.WEB_ABOUT
                    )
                }
            }

            R.id.rightSmallProcedures -> {
                if (CommonUtil.isFastClick()) {
                    startActivity<WebActivity>(
                        "WebStatus" to ConstantProUtil.WEB_GUIDE
                    )
                }
            }
        }
    }

    override fun createPresenter(): MeFragmentPresenter {
        return MeFragmentPresenter()
    }

    /**
     * Nothing is shown when result is false; the dialog's share action asks for a link, which
     * returns through getShareLinkView.
     */
    override fun getRecommendCodeView(result: Boolean, code: String) {
        if (result) {
            DialogManagerUtils.getInstance().recommendCodeDialog(context!!, code, shareCode = {
                presenter.getAgentShareLinkP(context!!)  //生成链接
            })
        }
    }

    /**
     * Null name or phone is shown as an empty string.
     */
    override fun getRecommenderPersonView(recommenderBeen: RecommenderBeen) {
        DialogManagerUtils.getInstance()
            .recommendDialog(context!!, recommenderBeen.name ?: "", recommenderBeen.phone ?: "")
    }

    /**
     * Fills the profile header. Rate: 0.125 moves two places to 12.5, truncates to 12 and shows
     * "12%"; a null rate shows "0%". upgradeConditions is scaled by 100, so 0.456 gives progress
     * 45.
     */
    override fun getPersonalInfoBeenView(infoBeen: PersonalInfoBeen) {
        requireView().findViewById<TextView>(R.id.tvGrade).text = infoBeen.agentLevel
        requireView().findViewById<TextView>(R.id.tvUpTotal).text = infoBeen.upTotal.toString()
        requireView().findViewById<TextView>(R.id.tvCurrentRate).text =
            BigDecimal.valueOf(infoBeen.rate ?: 0.0).movePointRight(2).toInt().toString() + "%"
        requireView().findViewById<TextView>(R.id.tvMin).text =
            infoBeen.agentLevel.toString()
        requireView().findViewById<TextView>(R.id.tvNextLevel).text =
            infoBeen.nextLevel.toString()
        requireView().findViewById<TextView>(R.id.tvUseName).text =
            infoBeen.name.noName().toString()
        requireView().findViewById<TextView>(R.id.tvUsePhone).text =
            infoBeen.phone.toString()
        requireView().findViewById<ProgressBarNumber>(R.id.progressNum).progress =
            ((infoBeen.upgradeConditions ?: 0.0) * 100).toInt()
        requireView().findViewById<ProgressBarNumber>(R.id.progressNum).setTextProgress(
            infoBeen.upTotal.toString()
        )
        // The avatar is loaded only for a non-empty icon; otherwise the image view keeps what it
        // had.
        if (infoBeen.icon.isNotNullOrEmpty())
            PictureUtil.loadRoundImg(
                requireView().findViewById(R.id.ivHeadImage), infoBeen.icon,
                activity
            )
        // The grey-out check runs on every load, but the prompt inside is limited by the isPOP
        // flag.
        showNoNameDialog(infoBeen.name.charReturnStr())
        // Each profile load overrides the user's period choice with 4 and starts the trend request
        // chain through refreshCurIncomeStatus.
        curIncomeStatus = 4
        refreshCurIncomeStatus(curIncomeStatus!!)
    }


    /**
     * Reached after the share action in the recommend code dialog; the link must be stored before
     * shareDialog runs.
     */
    override fun getShareLinkView(link: String) {
        linkUrl = link
        shareDialog(context!!)
    }

    //姓名为空时置灰，并提示前往填写
    fun showNoNameDialog(string: String) {
        // An empty name greys the name text; the prompt to fill it in is shown at most once,
        // judged by the stored isPOP flag.
        if (TextUtils.isEmpty(string)) {
            requireView().findViewById<TextView>(R.id.tvUseName)
                .setTextColor(Color.parseColor("#aaaaaa"))
            // The flag is written before the dialog appears, so dismissing with "暂不完善" also counts
            // as shown.
            if (!getParamDao().getBooleanValue("isPOP")) {  //只提示一次
                getParamDao().setBooleanValue("isPOP", true)
                activity?.let {
                    DialogManagerUtils.getInstance().showTipContentPop(
                        it,
                        "您还未填写姓名，请前往填写！",
                        "前往",
                        "暂不完善",
                        confirm = {
                            if (CommonUtil.isFastClick()) {
                                setVisible(true)
                                startActivity<PersonalInfoActivity>()
                            }
                        },
                        cancel = {


                        }
                    )
                }

            }
        } else {
            // Restores the dark colour, needed because the same TextView may have been greyed by
            // an earlier load.
            requireView().findViewById<TextView>(R.id.tvUseName)
                .setTextColor(Color.parseColor("#333333"))
        }
    }

    /**
     * Chart appearance setup, run again on each data load. The marker view is bound to this chart,
     * and both axis scale flags are off, so the zoom set in agentIncomeTrendV can be panned by
     * dragging but not changed by the user.
     */
    private fun setChart(mLineChar: LineChart) {
        mLineChar.setMarker(
            MyMarkerView(
                requireContext(),
                R.layout.item_markerview
            ).also { it.chartView = mLineChar })
        //背景色
        mLineChar.setBackgroundColor(Color.WHITE)
        //不显示图表网格
        mLineChar.setDrawGridBackground(false)
        //不显示边框
        mLineChar.setDrawBorders(false)
        mLineChar.isDragEnabled = true
        mLineChar.setTouchEnabled(true)
        // The 1500 ms Y animation replays every time setChart runs, that is on every trend load.
        mLineChar.animateY(1500)

        mLineChar.setPinchZoom(true)

        //设置数据为空时显示的文字
        mLineChar.setNoDataText("暂无数据")
        mLineChar.setScaleYEnabled(false)
        mLineChar.setScaleXEnabled(false)
        //图例
        mLineChar.legend.apply {
            isEnabled = false
        }
        //右下角描述
        mLineChar.description = Description().apply {
            isEnabled = false
        }
    }

    /**
     * Styles a data set and installs the chart's selection listener. Each call replaces the
     * earlier listener, so only the newest data set follows taps.
     */
    private fun initLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode?
    ) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)         //折点的圆圈颜色
        lineDataSet.circleRadius = 3f          //圆大小
        lineDataSet.setDrawValues(false)// 不显示坐标点对应的值
        //点击当前的Entry高亮的颜色
        lineDataSet.setHighLightColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_color_108eec
            )
        )

        lineDataSet.isHighlightEnabled = true          //Sets whether highlights are enabled on this DataSet
        lineDataSet.highlightLineWidth = 2f
        lineDataSet.setCircleHoleRadius(2f)
        lineDataSet.setDrawHighlightIndicators(true)

        lineDataSet.setDrawVerticalHighlightIndicator(true)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        //高亮线设为虚线
        lineDataSet.enableDashedHighlightLine(10f, 5f, 1f)
        //线段宽度
        lineDataSet.lineWidth = 2f
        //设置折线拐点圆点
        lineDataSet.setDrawCircles(true)
        //是否显示拐点取中间空心点
        lineDataSet.setDrawCircleHole(true)
        //文字大小
        lineDataSet.valueTextSize = 10F
        //填充区域
        lineDataSet.setDrawFilled(true)
        // The gradient drawable is drawn under the line because setDrawFilled is on.
        lineDataSet.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        lineDataSet.formLineWidth = 1f
        lineDataSet.formSize = 15f
        // A null mode falls back to CUBIC_BEZIER; agentIncomeTrendV passes CUBIC_BEZIER
        // explicitly.
        if (mode == null) {
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER    //折线转折处变成曲线
        } else {
            lineDataSet.mode = mode
        }
        //点击监听
        requireView().findViewById<LineChart>(R.id.lc_gain).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onNothingSelected() {
            }

            // Stores the tapped x in onClickX and passes it to the data set so the marked point
            // follows the tap; onNothingSelected leaves it unchanged.
            override fun onValueSelected(e: Entry, h: Highlight) {
                onClickX = h.x
                lineDataSet?.setDrawCirclesXValue(onClickX)
            }
        })
        // Applies the stored x to a new data set, so a point selected before a reload stays
        // marked; at start, 0 marks the first point.
        lineDataSet.setDrawCirclesXValue(onClickX)    //设置初始选中点
    }

    /**
     * Configures axes for a chart whose x values are list indices 0..xMaxLenth-1; the right axis
     * is disabled.
     */
    private fun setXYAxis(
        mChartCustom: LineChart,
        xMaxLenth: Float,
        yMax: Float? = 7.5f,
        yMin: Float? = 0f
    ) {
        val xAxis = mChartCustom.xAxis
        val axisLeft = mChartCustom.axisLeft
        val axisRight = mChartCustom.axisRight
        //X轴字体颜色
        xAxis.textColor = resources.getColor(R.color.text_color_AAAAAA)
        //X在底部显示
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        xAxis.axisMaximum = 0f
        // The maximum is size minus one, so with 7 points the axis runs 0 to 6 and the last point
        // sits at the right edge.
        xAxis.axisMaximum = xMaxLenth - 1
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setSpaceMax(6f)
        // A granularity of 1 keeps labels on whole indices, which the formatter needs because it
        // truncates value to an Int list index.
        xAxis.granularity = 1f
        xAxis.labelCount = 6
        xAxis.valueFormatter = object :
            com.github.mikephil.charting.formatter.IAxisValueFormatter {
            // With periods 1 or 2 the label is the third "-"-separated part of the date, which is
            // the day for a year-month-day string. With 3 or 4, weekOrdinal "1".."7" maps to
            // Monday through Sunday. An unknown ordinal, a null, an index out of range or a date
            // with fewer than three parts all give "".
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val i = value.toInt()
                return try {
                    if (curIncomeStatus == 1 || curIncomeStatus == 2) {
                        curIncomeList?.get(i)?.date?.split("-")?.get(2)
                    } else if (curIncomeStatus == 3 || curIncomeStatus == 4) {
                        when (curIncomeList?.get(i)?.weekOrdinal) {
                            "1" -> "周一"
                            "2" -> "周二"
                            "3" -> "周三"
                            "4" -> "周四"
                            "5" -> "周五"
                            "6" -> "周六"
                            "7" -> "周日"
                            else -> {
                                ""
                            }
                        }
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                } ?: ""
            }
        }
        //左侧Y轴字体颜色
        axisLeft.textColor = resources.getColor(R.color.text_color_AAAAAA)
        //Y轴最大值和最小值

        axisLeft.axisMaximum = yMax ?: 7.5f
        // yMin comes from agentIncomeTrendV and is 0 unless some income is negative.
        axisLeft.axisMinimum = yMin ?: 0f
        axisRight.axisMinimum = yMin ?: -1f

        //禁用右边
        axisRight.isEnabled = false

        // Only the left axis draws grid lines, dashed 10 px on and 10 px off.
        xAxis.setDrawGridLines(false)
        axisRight.setDrawGridLines(false)
        axisLeft.setDrawGridLines(true)
        axisLeft.enableGridDashedLine(10f, 10f, 0f)

    }

    /**
     * Builds 12 points at x 0..11, each with a random whole y from 0 to 299.
     */
    private fun loadData(): List<Entry> {
        val entries = ArrayList<Entry>()
        for (i in 0..11) {
            val m = Random().nextInt(300).toFloat()
            val entry = Entry(i.toFloat(), m)
            entries.add(entry)
        }
        return entries
    }

    /**
     * Stores the list before building entries, so the formatter reads the matching list. Either
     * branch maps element i to Entry(i, income), with a null income as 0; an empty list gives an
     * empty data set.
     */
    override fun agentIncomeTrendV(mutableList: MutableList<IncomeDataBean>) {
        curIncomeList = mutableList as List<IncomeDataBean>
        //收益数据转换为图表点
        val entries = ArrayList<Entry>()
        if (mutableList.size > 0) {
            if (mutableList[0]?.weekOrdinal.isNotNullOrEmpty()) {
                for (i in 0 until mutableList.size) {
                    val entry =
                        Entry(i.toFloat(), mutableList[i].income?.toFloat() ?: 0f)
                    entries.add(entry)
                }
            } else {
                for (i in 0 until mutableList.size) {
                    val entry =
                        Entry(i.toFloat(), mutableList[i].income?.toFloat() ?: 0f)
                    entries.add(entry)
                }
            }
        }
        //图表设置
        val chartDataSet =
            LineDataSet(entries, "")
        initLineDataSet(
            chartDataSet,
            ContextCompat.getColor(requireContext(), R.color.text_color_108eec),
            LineDataSet.Mode.CUBIC_BEZIER
        )
        val chartLineData = LineData(chartDataSet)

        // The Y range starts at 0..7.5 and only widens. Incomes 3, -2 and 12 give yMin -2 and yMax
        // 12, while incomes all within 0..7.5 keep the default range. A failed conversion counts
        // as 0.
        var yMin = 0f
        var yMax = 7.5f
        mutableList.forEach {
            val pri = try {
                it.income?.toFloat()
            } catch (e: Exception) {
                null
            } ?: 0f
            if (pri < yMin) {
                yMin = pri
            }
            if (pri > yMax) {
                yMax = pri
            }
        }
        // The list size sets the X range, so x positions match list indices.
        setXYAxis(requireView().findViewById(R.id.lc_gain), mutableList.size.toFloat(), yMax, yMin)
        val matrix = Matrix()
        // More than 10 points gets a 4x horizontal zoom, showing about a quarter of the points at
        // once; otherwise an identity scale clears zoom left over from a longer list.
        if (mutableList.size > 10) {
            matrix.postScale(4f, 1f);//图表放大的倍数
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(
                matrix,
                requireView().findViewById<LineChart>(R.id.lc_gain), false
            ) //    刷新图表，实现放大
        } else {
            matrix.postScale(1f, 1f);//图表放大的倍数
            requireView().findViewById<LineChart>(R.id.lc_gain).viewPortHandler.refresh(
                matrix,
                requireView().findViewById<LineChart>(R.id.lc_gain), false
            ) //    刷新图表，实现放大
        }
        // Styling is applied before the data is set, and invalidate then redraws with the new data
        // and axes.
        setChart(requireView().findViewById<LineChart>(R.id.lc_gain))
        requireView().findViewById<LineChart>(R.id.lc_gain).data = chartLineData
        requireView().findViewById<LineChart>(R.id.lc_gain).invalidate()
    }

    /**
     * Only "2" shows the chart area and requests trend data for the current period, or 4 if it is
     * null; any other value hides the area and requests nothing.
     */
    override fun showTrendV(data: String) {
        if (data == "2") {
            requireView().findViewById<LinearLayout>(R.id.ll_me_chat_view).visibility = View.VISIBLE
            presenter.agentIncomeTrendP(requireContext(), curIncomeStatus?: 4)
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_me_chat_view).visibility = View.GONE
        }
    }

    /**
     * Resets all four period buttons to the normal style and then highlights the one matching
     * status; a value outside 1..4 leaves none highlighted.
     */
    private fun refreshCurIncomeStatus(status: Int) {
        val shapeNormalDrawable = resources.getDrawable(R.drawable.shape_income_normal)
        val shapeNormalColor = resources.getColor(R.color.text_color_666666)
        val shapeChoiceDrawable = resources.getDrawable(R.drawable.shape_income_choice)
        val shapeChoiceColor = resources.getColor(R.color.text_color_108eec)

        requireView().findViewById<Button>(R.id.btn_income_1).background = shapeNormalDrawable
        requireView().findViewById<Button>(R.id.btn_income_1).setTextColor(shapeNormalColor)
        requireView().findViewById<Button>(R.id.btn_income_2).background = shapeNormalDrawable
        requireView().findViewById<Button>(R.id.btn_income_2).setTextColor(shapeNormalColor)
        requireView().findViewById<Button>(R.id.btn_income_3).background = shapeNormalDrawable
        requireView().findViewById<Button>(R.id.btn_income_3).setTextColor(shapeNormalColor)
        requireView().findViewById<Button>(R.id.btn_income_4).background = shapeNormalDrawable
        requireView().findViewById<Button>(R.id.btn_income_4).setTextColor(shapeNormalColor)
        when (status) {
            1 -> {
                requireView().findViewById<Button>(R.id.btn_income_1).background =
                    shapeChoiceDrawable
                requireView().findViewById<Button>(R.id.btn_income_1).setTextColor(shapeChoiceColor)
            }
            2 -> {
                requireView().findViewById<Button>(R.id.btn_income_2).background =
                    shapeChoiceDrawable
                requireView().findViewById<Button>(R.id.btn_income_2).setTextColor(shapeChoiceColor)
            }
            3 -> {
                requireView().findViewById<Button>(R.id.btn_income_3).background =
                    shapeChoiceDrawable
                requireView().findViewById<Button>(R.id.btn_income_3).setTextColor(shapeChoiceColor)
            }
            4 -> {
                requireView().findViewById<Button>(R.id.btn_income_4).background =
                    shapeChoiceDrawable
                requireView().findViewById<Button>(R.id.btn_income_4).setTextColor(shapeChoiceColor)
            }
        }
        // Asks the presenter whether the trend is available; the answer returns through
        // showTrendV, which then loads data for curIncomeStatus.
        presenter.showTrendP(requireContext())
    }
    /**
     * Nothing is restored from saved state; every value is reloaded from the presenter.
     */
    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * Takes nothing from fragment arguments.
     */
    override fun argumentsParam(arguments: Bundle) {

    }

    /**
     * The layout must contain every view id looked up here, including lc_gain and ll_me_chat_view.
     */
    override fun initLayoutRes(): Int {
        return R.layout.fragment_me
    }

}
