/*
 * Builds and shows the app's modal popups and dialogs from one helper with no state, reached
 * through a lazily created shared instance in the companion object. Each popup method creates a
 * new popup, shows it at once, then sets an icon style, text and a click listener that hands taps
 * back to the caller's lambdas. The toast methods wrap a ToastDialog and report when it is
 * dismissed, while the recommend methods fill a dialog with data before showing it. Nothing is
 * kept between calls, so each call opens its own window and the caller handles any follow-up, such
 * as closing a loading popup.
 */
package com.torsavan.provider.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View

import client.xi.ResultOneButPopup
import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.ui.dialog.ToastDialog
import client.xiudian_overseas.base.ui.pop.ResultOneViceButPopup
import client.xiudian_overseas.base.ui.pop.ResultPopup
import client.xiudian_overseas.base.ui.pop.ResultTwoViceButPopup
import client.xiudian_overseas.base.ui.pop.ShowLeftPopup
import client.xiudian_overseas.base.ui.pop.ShowOneButPopup
import client.xiudian_overseas.base.ui.pop.ShowPopup

import com.torsavan.provider.ui.dialog.RecommendCodeDialog
import com.torsavan.provider.ui.dialog.RecommendDialog

/**
 * Has no fields, so an instance made with the public constructor behaves the same as the shared
 * one.
 */
class DialogManagerUtils {

    // 警告弹窗
    fun showTipResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        // showPopupWindow runs before the style, text and listener are set, so these setters act
        // on a popup that is already showing; the popup methods below follow the same order.
        val popup = ResultPopup(context)
        popup.showPopupWindow()
        popup.setTip()
        popup.setContent(content)
        // The confirm and cancel lambdas are called as they are; the View passed to onConfirmClick
        // is dropped, so callers cannot tell which view was tapped.
        popup.setOnClickListener(object : ResultPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    // 疑问弹窗
    fun showQuestionResultPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        // Same flow as showTipResultPop, except that setQuestion replaces setTip.
        val popup = ResultPopup(context)
        popup.showPopupWindow()
        popup.setQuestion()
        popup.setContent(content)
        popup.setOnClickListener(object : ResultPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * Two-button tip popup on ResultTwoViceButPopup that also sets a hint string after the main
     * content.
     */
    fun showTipResultHintPop(
        context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit
    ) {
        val popup = ResultTwoViceButPopup(context)
        popup.showPopupWindow()
        popup.setTip()
        popup.setContent(content)
        popup.setHintText(hint)
        popup.setOnClickListener(object : ResultTwoViceButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick() {
                cancel()
            }
        })
    }

    /**
     * One-button popup with no cancel path, so confirm is the only callback the caller gets.
     */
    fun showSuccessOneResultPop(context: Context, content: String, confirm: () -> Unit) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setSuccess()
        popup.setContent(content)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Unlike the other popup methods, it returns the popup so the caller can close or update the
     * loading popup when the work ends; nothing in this method closes it.
     */
    fun showGifLoadingPop(context: Context, content: String, confirm: () -> Unit): ResultOneButPopup {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setLoadingGif()
        popup.setContent(content)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
        return popup
    }

    /**
     * Adds a second line of text with setViceContent after the main content.
     */
    fun showSuccessViceOneResultPop(context: Context, content: String, viceContent: String, confirm: () -> Unit) {
        val popup = ResultOneViceButPopup(context)
        popup.showPopupWindow()
        popup.setSuccess()
        popup.setContent(content)
        popup.setViceContent(viceContent)
        popup.setOnClickListener(object : ResultOneViceButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }


    fun showFreeTimeOneResultPop(
        context: Context,
        isok: Boolean,
        isbolo: Boolean,
        firmstr: String,
        content: String,
        viceContent: String,
        confirm: () -> Unit
    ) {
        // isok picks the icon: true calls setSuccess and false calls setError. For example,
        // isok=false with isbolo=true gives setError, then setContentBolo, then the text setters.
        val popup = ResultOneViceButPopup(context)
        popup.showPopupWindow()
        if (isok) {
            popup.setSuccess()
        } else {
            popup.setError()
        }
        // setContentBolo runs only when isbolo is true; false leaves the popup's own content
        // styling.
        if (isbolo) {
            popup.setContentBolo()
        }
        // firmstr becomes the button label and is set before content and viceContent.
        popup.setConfirmContent(firmstr)
        popup.setContent(content)
        popup.setViceContent(viceContent)
        popup.setOnClickListener(object : ResultOneViceButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * content is the message and confirmContent is the button label.
     */
    fun showErrorOneResultPop(context: Context, content: String, confirmContent: String, confirm: () -> Unit) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setError()
        popup.setContent(content)
        popup.setConfirmContent(confirmContent)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Same as showErrorOneResultPop apart from the added setBackPressEnable(false) call.
     */
    fun showErrorOneResultPopNotBackClose(
        context: Context, content: String, confirmContent: String, confirm: () -> Unit
    ) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setError()
        popup.setContent(content)
        popup.setConfirmContent(confirmContent)
        popup.setBackPressEnable(false)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Keeps the popup's own button label; the overload below takes one as an argument.
     */
    fun showTipOneResultPop(context: Context, content: String, confirm: () -> Unit) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setTip()
        popup.setContent(content)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * The argument order differs from the three-argument overload: the first string is the button
     * label and the second is the message, so showTipOneResultPop(ctx, "OK", "Saved") shows
     * "Saved" with an "OK" button.
     */
    fun showTipOneResultPop(context: Context, confirmContent: String, content: String, confirm: () -> Unit) {
        val popup = ResultOneButPopup(context)
        popup.showPopupWindow()
        popup.setTip()
        popup.setContent(content)
        popup.setConfirmContent(confirmContent)
        popup.setOnClickListener(object : ResultOneButPopup.OnConfirmClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    /**
     * Two-button content popup that keeps the popup's own button labels; here onCancelClick also
     * receives a View, which is ignored.
     */
    fun showTipContentPop(context: Context, content: String, confirm: () -> Unit, cancel: () -> Unit) {
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * Same as the overload above, plus custom confirm and cancel labels set after the content.
     */
    fun showTipContentPop(
        context: Context, content: String, confirmText: String, cancelText: String, confirm: () -> Unit, cancel: () -> Unit
    ) {
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setConfirmAndCancel(confirmText, cancelText)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    fun showTipContentAndHintPop(
        context: Context,
        content: String,
        hint: String,
        confirm: () -> Unit,
        cancel: () -> Unit
    ) {
        // Sets a hint string with setHintContent after the main content, with the same two
        // callbacks as showTipContentPop.
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setHintContent(hint)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    fun showTipContentAndHintLeftPop(
        context: Context, content: String, hint: String, confirm: () -> Unit, cancel: () -> Unit
    ) {
        // Same steps as showTipContentAndHintPop, but built on ShowLeftPopup and its own listener
        // type.
        val popup = ShowLeftPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        popup.setHintContent(hint)
        popup.setOnClickListener(object : ShowLeftPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            override fun onCancelClick(view: View) {
                cancel()
            }
        })
    }

    /**
     * Takes no cancel lambda; the label comes from the R.string.call resource and is passed to
     * setTelPhone together with content.
     */
    fun showTelPhonePop(context: Context, content: String, confirm: () -> Unit) {
        val popup = ShowPopup(context)
        popup.showPopupWindow()
        popup.setTelPhone(context.resStr(R.string.call), content)
        popup.setOnClickListener(object : ShowPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }

            // Left empty, so a tap on cancel runs no caller code.
            override fun onCancelClick(view: View) {
            }
        })

    }

    //单个按钮的通用弹窗
    fun showTipContentOnePop(
        context: Context,
        content: String,
        confirm: () -> Unit,
        showleft: Boolean = false,
        contenthint: String = "",
        title: String = "",
        confirmStr: String = "",
    ) {
        // Optional arguments treat false and the empty string as not given, and each setter runs
        // only for a true or non-empty value, so title = "" skips settvOneTitle and the popup
        // keeps its own title.
        val popup = ShowOneButPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        if (showleft) {
            popup.setmTvContentLeft()
        }
        if (title.isNotEmpty()) {
            popup.settvOneTitle(title)
        }
        if (confirmStr.isNotEmpty()) {
            popup.setmTvConfirmStr(confirmStr)
        }
        if (contenthint.isNotEmpty()) {
            popup.setContentHint(contenthint)
        }

        popup.setOnClickListener(object : ShowOneButPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    //单个按钮的通用弹窗
    fun showTipContentOnePop(
        context: Context,
        content: CharSequence,
        confirm: () -> Unit,
        showleft: Boolean = false,
        contenthint: String = "",
        title: String = "",
        confirmStr: String = "",
    ) {
        // This CharSequence overload lets styled text such as a SpannableString be shown; a plain
        // String argument resolves to the String overload above because that type is more
        // specific. The rest of the body matches the String overload.
        val popup = ShowOneButPopup(context)
        popup.showPopupWindow()
        popup.setContent(content)
        if (showleft) {
            popup.setmTvContentLeft()
        }
        if (title.isNotEmpty()) {
            popup.settvOneTitle(title)
        }
        if (confirmStr.isNotEmpty()) {
            popup.setmTvConfirmStr(confirmStr)
        }
        if (contenthint.isNotEmpty()) {
            popup.setContentHint(contenthint)
        }

        popup.setOnClickListener(object : ShowOneButPopup.OnClickListener {
            override fun onConfirmClick(view: View) {
                confirm()
            }
        })
    }

    fun toastDialog(context: Context, content: String, res: Int, dismiss: () -> Unit) {
        // Unlike the popups, the dialog gets its text and icon resource through the constructor.
        val dialog = ToastDialog(context, content, res)
        dialog.show()
        // The dismiss listener is attached after show(), and the caller's dismiss lambda runs when
        // the dialog is dismissed.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { dismiss() })
    }

    /**
     * The three wrappers differ only in their default icon resource; passing res overrides it, and
     * each one delegates to toastDialog.
     */
    fun toastDialogSuccess(context: Context, content: String, res: Int = R.drawable.pop_sure, dismiss: () -> Unit) {
        toastDialog(context, content, res, dismiss)
    }

    fun toastDialogError(context: Context, content: String, res: Int = R.drawable.png_error, dismiss: () -> Unit) {
        toastDialog(context, content, res, dismiss)
    }

    fun toastDialogTip(context: Context, content: String, res: Int = R.drawable.pop_error, dismiss: () -> Unit) {
        toastDialog(context, content, res, dismiss)
    }


    fun recommendDialog(context: Context, name: String, phone: String) {
        // The data is set before show(), the reverse of the popup methods, so the dialog opens
        // already filled.
        val dialog = RecommendDialog(context)
        dialog.setRecommendData(name, phone)
        dialog.show()
    }

    //分享邀请码
    fun recommendCodeDialog(context: Context, code: String, shareCode: (v: View) -> Unit) {
        val dialog = RecommendCodeDialog(context)
        dialog.setRecommendCode(code)
        // shareCode is passed straight to friendsOnClick and receives the clicked View.
        dialog.friendsOnClick(shareCode)
        dialog.show()
    }


    companion object {
        /**
         * Gives the Java getter for instance the name instance(), which keeps it from clashing
         * with the explicit getInstance() below on the JVM; Kotlin's lazy is synchronized by
         * default, so concurrent first calls create only one object.
         */
        @get:JvmName("instance")
        val instance: DialogManagerUtils by lazy { DialogManagerUtils() }

        /**
         * Gives callers a getInstance() call that returns the same lazily built object as
         * instance.
         */
        fun getInstance(): DialogManagerUtils = instance
    }
}
