/*
 * Shows a swipeable full-screen gallery of pictures. The launching intent supplies a list of
 * picture strings under "pics" and a start index under "pos". initIntentData stores both values.
 * initView reads pics, so initIntentData must run first. initView then builds one
 * PhotoShowFragment per picture, gives the list to a BasePagerAdapter on the NoScrollViewPager and
 * jumps to the start index.
 */
package com.alnerex.distribution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import client.xiudian_overseas.base.ui.BaseActivity;
import client.xiudian_overseas.base.ui.adapter.BasePagerAdapter;
import client.xiudian_overseas.base.widget.NoScrollViewPager;

import com.alnerex.distribution.R;
import com.alnerex.distribution.ui.fragment.PhotoShowFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoShowActivity extends BaseActivity {

    private NoScrollViewPager mViewpager;
    private BasePagerAdapter viewPagerAdapter;
    private ArrayList<String> pics;
    /**
     * Page shown first; it defaults to 0 when the intent has no "pos" extra.
     */
    private int pos;

    @Override
    public void initIntentData(@NotNull Intent intent) {
        pics = intent.getStringArrayListExtra("pics");
        pos = intent.getIntExtra("pos", 0);
    }

    @Override
    public void initView() {
        mViewpager = findViewById(R.id.viewpager);

        // No titles are added, so the adapter gets an empty title list next to the fragments.
        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i=0; i<pics.size(); i++){
            PhotoShowFragment cardHolderFragment = new PhotoShowFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its picture from the "pic" argument when it loads, so this key
            // must match PhotoShowFragment.
            bundle.putString("pic", pics.get(i));
            cardHolderFragment.setArguments(bundle);
            fragments.add(cardHolderFragment);
        }

        viewPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewpager.setAdapter(viewPagerAdapter);
        // This runs after setAdapter so the index refers to existing pages; for example, pos 2
        // with three pictures opens on the last one.
        mViewpager.setCurrentItem(pos);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_photo_show;
    }

    @Override
    public void initViewInstanceState(@Nullable Bundle savedInstanceState) {

    }
}
