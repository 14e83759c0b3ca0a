/*
 * Builds the walkthrough pages as fragments from a list of items and also acts as the pager's page
 * transformer. Each fragment receives its index, image, name, description and a starting scale. On
 * every scroll step, transformPage then rescales each page's item_root layout by its distance from
 * centre.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.customview.CarouselLinearLayout;
import com.welrilia.suncoast_wholesale.fragment.WalkThroughRowFragment;
import com.welrilia.suncoast_wholesale.model.WalkThrough;

import java.util.List;

public class WalkThroughAdapter extends FragmentPagerAdapter implements ViewPager.PageTransformer {

    private Activity mContext;
    private List<WalkThrough> mList;
    public static final float SMALL_SCALE = 0.7f;
    /**
     * This is the amount shrunk per page of offset, about 0.3.
     */
    public static final float DIFF_SCALE = 1 - SMALL_SCALE;
    public static final float BIG_SCALE = 1.0f;
    private float mScale;

    public WalkThroughAdapter(Activity context, List<WalkThrough> mList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int i) {

        // Only the first page starts at full size, since it is the one centred when the pager
        // opens; the others start at 0.7.
        if (i == 0) {
            mScale = BIG_SCALE;
        } else {
            mScale = SMALL_SCALE;
        }

        return WalkThroughRowFragment.newInstance(mContext, i, mList.get(i).getImgSource(), mList.get(i).getProductName(), mList.get(i).getProductDescription(), mScale);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        CarouselLinearLayout root = page.findViewById(R.id.item_root);
        float scale = BIG_SCALE;
        // Scale falls linearly with distance from centre: position 0.5 gives 0.85, 1 or -1 gives
        // 0.7, and -2 gives 0.4.
        if (position > 0) {
            scale = scale - position * DIFF_SCALE;
        } else {
            scale = scale + position * DIFF_SCALE;
        }
        // Beyond about 3.33 pages away the formula turns negative, so it is clamped to 0.
        if (scale < 0) scale = 0;
        root.setScaleBoth(scale);
    }
}
