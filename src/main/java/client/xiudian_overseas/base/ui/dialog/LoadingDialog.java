/*
 * Loading dialog that uses the CustomDialog style, inflates dialog_loading, and in initView turns
 * off dismissal by touching outside it.
 */
package client.xiudian_overseas.base.ui.dialog;

import android.content.Context;

import client.xiudian_overseas.base.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    @Override
    public int initDialogLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
