/*
 * Defines the one callback for receiving application records, and its default body ignores the
 * list.
 */
package com.alnerex.merchant.mvp.applyrecord

import client.xiudian_overseas.base.mvp.view.IBaseView

import com.alnerex.merchant.been.ApplyRecordBean

interface ApplyRecordView : IBaseView {

    fun setList(list: List<ApplyRecordBean>){

    }


}
