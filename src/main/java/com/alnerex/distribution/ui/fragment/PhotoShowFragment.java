/*
 * Displays one picture and leaves the screen when it is tapped. The host passes the picture string
 * in the "pic" argument. lazyLoad looks up the ImageView in the fragment's root view, loads the
 * picture through PictureUtil and makes a tap act like the back button.
 */
package com.alnerex.distribution.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import client.xiudian_overseas.base.ui.BaseFragment;

import com.torsavan.provider.util.PictureUtil;
import com.alnerex.distribution.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoShowFragment extends BaseFragment {

    private ImageView mIv;
    private View view;

    @Override
    protected void argumentsParam(@NotNull Bundle savedInstanceState) {

    }

    @Override
    protected void initViewInstanceState(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view) {
        mIv = view.findViewById(R.id.iv);
    }

    @Override
    protected void lazyLoad() {
        // The ImageView is looked up here so mIv is set before use; this needs the root view to
        // exist already.
        initView(getView());

        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and no tap handler is set.
        if (bundle != null) {
            String pic = bundle.getString("pic");
            PictureUtil.loadImg(mIv, pic, getActivity());
            mIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap behaves like pressing back in the host activity.
                    getActivity().onBackPressed();
                }
            });
        }

    }

    @Override
    public int initLayoutRes() {
        return R.layout.fragment_photo_show;
    }

}
