/*
 * Provides a reusable search bar for an activity: initSearchLayout binds the bar's views by id and
 * wires their clicks, and the implementer's search receives each trimmed query. Queries reach
 * search from a tap on the right-hand area, and, because isEditAutoSearch defaults to true, on
 * every text change. The view properties are filled only by initSearchLayout, so it must run
 * before any other method here that touches them. The remaining methods switch between title and
 * search box, set hints and title, and restrict what can be typed.
 */
package com.torsavan.provider.ui.bridge

import android.app.Activity
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.R
import com.torsavan.provider.ext.setEditTextInputLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChat
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndLength
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNum
import com.torsavan.provider.ext.setEditTextInputSpaceAndSpeChatAndNumAndLength

/**
 * 搜索接口
 */
interface IEditSearch {
 var searchBack: LinearLayout
 var searchEdit: EditText
 var searchRight: LinearLayout
 var ivDeleteSearch: ImageView
 var tvTitle: TextView
 var llSearch: LinearLayout
 var tvRight: TextView
 var tvSearchEdit: TextView
 var ivRight: ImageView
 var searchEditContent: String
 var searchAble: Boolean
 fun initSearchLayout(activity: Activity) {
  searchBack = activity.findViewById(R.id.searchBack)
  searchEdit = activity.findViewById(R.id.searchEdit)
  searchRight = activity.findViewById(R.id.searchRight)
  ivDeleteSearch = activity.findViewById(R.id.ivDeleteSearch)
  tvTitle = activity.findViewById(R.id.tvTitle)
  llSearch = activity.findViewById(R.id.llSearch)
  tvSearchEdit = activity.findViewById(R.id.tvSearchEdit)
  tvRight = activity.findViewById(R.id.tvRight)
  ivRight = activity.findViewById(R.id.ivRight)

  // A tap on the right-hand area trims the current text, stores it in searchEditContent and passes
  // it to search.
  searchRight.onClick {
   searchEditContent = (searchEdit.text).toString().trim()
   search(searchEditContent)
  }
  searchBack.onClick {
   activity.onBackPressed()
  }
  // With the default of true, every keystroke calls search, including with an empty string once
  // the text is cleared.
  if (isEditAutoSearch()) {
   searchEdit.addTextChangedListener(object : TextWatcherUtils() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
     searchEditContent = s.toString().trim()
     search(searchEditContent)
     // The clear icon changes only when isDeleteEditIVVisibility returns true; with the default
     // false, its visibility stays as the layout set it.
     if (isNotNullOrEmpty(searchEditContent) && isDeleteEditIVVisibility()) {
      ivDeleteSearch.visibility = View.VISIBLE
     } else if (isDeleteEditIVVisibility()) {
      ivDeleteSearch.visibility = View.GONE
     }
    }
   })
  }
  ivDeleteSearch.onClick {
   // When auto search is on, clearing the text also fires the watcher, so search runs again with
   // an empty string.
   searchEdit.setText("")
  }
 }

 fun isEditAutoSearch(): Boolean {
  return true
 }

 fun search(
  searchContent:
  String
 )

 fun setEditSearchHint(hint: String) {
  searchEdit.hint = hint
  tvSearchEdit.hint = hint
 }

 fun isDeleteEditIVVisibility(): Boolean {
  return false
 }

 fun setSearchRightGone(able: Boolean) {
  searchRight.visibility = if (able) View.GONE else View.VISIBLE
 }

 fun setSearchRightInVisible(able: Boolean) {
  searchRight.visibility = if (able) View.INVISIBLE else View.VISIBLE
 }

 /**
  * 设置搜索框
  */
 fun setBankSearchIsVisibility(activity: Activity, able: Boolean) {
  // Each call re-registers click listeners on ivRight and tvRight that call this method with the
  // negated flag, so each tap flips between search box and title. Example: with able = true,
  // tvRight shows the cancel string and ivRight is hidden; tapping cancel calls this with false,
  // showing the title and ivRight again.
  searchAble = able
  llSearch.visibility = if (able) View.VISIBLE else View.GONE
  tvTitle.visibility = if (able) View.GONE else View.VISIBLE
  tvRight.visibility = View.GONE
  ivRight.visibility = View.VISIBLE
  ivRight.onClick {
   setBankSearchIsVisibility(activity, !searchAble)
  }
  tvRight.onClick {
   setBankSearchIsVisibility(activity, !searchAble)
  }
  if (!searchAble) {
   tvRight.visibility = View.GONE
   ivRight.visibility = View.VISIBLE
  } else {
   tvRight.visibility = View.VISIBLE
   ivRight.visibility = View.GONE
   tvRight.text = activity.resStr(R.string.cancel)
  }
 }

 fun setSearchTitle(title: String) {
  tvTitle.text = title
 }

 fun setSearchInputFilter() {
  searchEdit.setEditTextInputSpaceAndSpeChat()
 }

 fun setSearchInputFilterSpaceNum() {
  searchEdit.setEditTextInputSpaceAndSpeChatAndNum()
 }

 fun setSearchEditNum(activity:Activity) {
  searchEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER)
  // Only characters listed in the rule_no_chinese string can be typed, and the length is then
  // capped at the default of 30.
  searchEdit.keyListener = DigitsKeyListener.getInstance(activity.resStr(R.string.rule_no_chinese))
  setSearchEditLength()
 }

 fun setSearchEditLength(length: Int = 30) {
  // The same length sets the maximum width in ems and also goes to the input filter.
  searchEdit.maxEms = length
  searchEdit.setEditTextInputLength(length)
 }

 fun setSearchEditInputSpaceAndSpeChatAndNumAndLength(length: Int = 30) {
  searchEdit.maxEms = length
  searchEdit.setEditTextInputSpaceAndSpeChatAndNumAndLength(length)
 }

 fun setSearchInputSpaceAndSpeChat(length: Int = 30) {
  searchEdit.maxEms = length
  searchEdit.setEditTextInputSpaceAndSpeChatAndLength(length)
 }
}
