/*
 * Lets the user pick a device model for unbinding, shown as a horizontal model strip above a pager
 * that holds one UnBindFragment per model, with a serial-number field shared by all pages.
 * initView asks the presenter for models using mCode. The presenter answers through
 * haveEquipmentTypeStrView, which builds the strip entries and the fragments in the same order, so
 * a strip position is also a pager index. Model clicks and serial edits both pass the trimmed
 * serial text to the fragment at curPos.
 */
package com.alnerex.merchant.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.ui.adapter.BasePagerAdapter
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.alnerex.merchant.R
import com.alnerex.merchant.been.json.EqModelChoiceBeen
import com.alnerex.merchant.been.json.UnbindDeviceTypeBeen
import com.alnerex.merchant.mvp.un_bind_device.UnBindDevicePresenter
import com.alnerex.merchant.mvp.un_bind_device.UnBindDeviceView
import com.alnerex.merchant.ui.adapter.ScreenEqModelAdapter
import com.alnerex.merchant.ui.fragment.UnBindFragment

import kotlinx.android.synthetic.main.activity_unbind_device.*

class UnBindDeviceActivity : BaseMvpActivity<UnBindDeviceView,UnBindDevicePresenter>(), UnBindDeviceView{

    override fun initLayoutView(): Int {
        return R.layout.activity_unbind_device
    }
    private var screenAdapter: ScreenEqModelAdapter? = null
    // Stays empty if the intent has no "mCode" extra; it goes to the presenter and into every
    // fragment's arguments.
    private var mCode="";
    private var modelStrList= listOf<UnbindDeviceTypeBeen>();//设备具体型号

    private val fragmentList=java.util.ArrayList<Fragment>()
    private var pagerAdapter:BasePagerAdapter?=null
    // Parallel to fragmentList by index, one entry per model; clicks leave exactly one entry with
    // isChoice set, and none is set before the first click.
    private var eqModelChoiceBeen= mutableListOf<EqModelChoiceBeen>()//选择的型号

    override fun initView() {
        rvUnBindD.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        screenAdapter = ScreenEqModelAdapter()
        rvUnBindD.adapter = screenAdapter

        //设备型号切换
        screenAdapter?.setOnItemClickListener { adapter, view, position ->
            val eqModelChoiceBeen1 = eqModelChoiceBeen[position]
            // Tapping the model that is already selected returns here, so there is no redraw and
            // no fragment call.
            if(eqModelChoiceBeen1.isChoice){//被选中了，则不操作
                return@setOnItemClickListener
            }

            for (modelChoiceBeen in eqModelChoiceBeen) {//清除之前选中的数据
                modelChoiceBeen.isChoice=false
            }

            eqModelChoiceBeen1.isChoice=true//该项被选中

            // Fragments only exist after the presenter callback, so clicks before it change only
            // the highlight.
            if(fragmentList.size>0){
                // Stored so the serial watcher below sends text to the same fragment the pager
                // shows.
                curPos=position
                // Passing false to setCurrentItem switches pages without animation, then the page
                // gets the current serial filter.
                when(val fragment=fragmentList[position]){
                    is UnBindFragment->{viewPager.setCurrentItem(position,false)
                        fragment.showEqSnCodeList()
                        fragment.setEqSnId(etSn.text.toString().trim())
                    }
                }
            }

            screenAdapter?.notifyDataSetChanged()
        }

        // Applies the shared input extension to the serial field with 30 as its length argument.
        etSn.setEditTextInputSpaceAndSpeChatAndLength(30)
        etSn.addTextChangedListener(object :TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
                // curPos stays 0 until a model is clicked, so typing first goes to the first
                // model's fragment.
                if(fragmentList.size>0){
                    when(val fragment=fragmentList[curPos]){
                        is UnBindFragment->{
                            fragment.setEqSnId(etSn.text.toString().trim())
                        }
                    }
                }
            }
        })
        presenter.haveEquipmentTypeP(this, mCode)

        // The adapter shares the same fragmentList object, so fragments added later appear after
        // notifyDataSetChanged.
        pagerAdapter= BasePagerAdapter(supportFragmentManager,fragmentList,arrayListOf())
        viewPager.adapter=pagerAdapter
        viewPager.setNoScroll(true)
    }

    //清空输入框
    fun setEmptySn(){
        // Setting the text fires afterTextChanged, so the current fragment also gets an empty
        // serial.
        etSn.setText("")
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("mCode")) {
            mCode = intent.getStringExtra("mCode");
        }
    }

    override fun createPresenter(): UnBindDevicePresenter {
        return UnBindDevicePresenter()
    }

    private var curPos=0
    override fun haveEquipmentTypeStrView(modelList: List<UnbindDeviceTypeBeen>) {
        modelStrList = modelList;
        // For models [A, B] this appends two unselected choice entries named A and B in that
        // order.
        if(modelStrList.size>0){
            //为每个型号生成选择项
            modelStrList.apply {
                for (index in 0 until size){
                    val eqModelChoiceBeen1 = EqModelChoiceBeen()
                    eqModelChoiceBeen1.eqModel=this[index].model
                    eqModelChoiceBeen.add(eqModelChoiceBeen1)
                }
            }
            screenAdapter?.setNewData(eqModelChoiceBeen)
        }

        //将设备型号添加fragment
        modelStrList.forEach {
            val unBindFragment=UnBindFragment()
            val bundle= Bundle()
            bundle.putString("mCode",mCode)
            bundle.putString("eqModel",it.model)
            unBindFragment.arguments=bundle
            fragmentList.add(unBindFragment)
        }

        pagerAdapter?.notifyDataSetChanged()
    }
}
