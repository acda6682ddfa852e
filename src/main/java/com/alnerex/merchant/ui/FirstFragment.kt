/*
 * An open fragment that inflates R.layout.activity_add_bank and leaves each of its other
 * overridden BaseFragment hooks empty, so subclasses override only what they need.
 */
package com.alnerex.merchant.ui

import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.BaseFragment

import com.alnerex.merchant.R

open class FirstFragment:BaseFragment(){
    override fun initLayoutRes(): Int {
     return R.layout.activity_add_bank
    }

    override fun initView(view: View) {
    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun lazyLoad() {
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

}
