/*
 * Drives a tab pager in which each page at positions 0 to 4 is a new PantryListFragment and each
 * tab title is an icon instead of text. The page count is taken from the constructor and must not
 * exceed five, because getItem returns null and getPageTitle throws for any higher position. Each
 * title is a one-character string whose only character is covered by an ImageSpan of that tab's
 * drawable, so the tab shows just the picture.
 */
package com.welrilia.suncoast_wholesale.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    Context mContext;
    /**
     * Shared by every getPageTitle call and overwritten each time, so it holds only the icon built
     * last.
     */
    Drawable myDrawable;
    public PagerAdapter(FragmentManager fm, int NumOfTabs, Context context) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.mContext = context;
    }

    /**
     * Every call builds a new fragment; the position selects nothing but whether a fragment is
     * returned at all.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PantryListFragment();
            case 1:
                return new PantryListFragment();
            case 2:
                return new PantryListFragment();
            case 3:
                return new PantryListFragment();

            case 4:
                return new PantryListFragment();

            // Any position outside 0 to 4 gets no fragment.
            default:
                return null;

        }
    }

    @Override
    public int getCount() {
        // This value comes from the constructor and is not checked against the five positions
        // handled below.
        return mNumOfTabs;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Position 0 uses ic_active_home, 1 ic_active_pantry, 2 ic_active_search, 3
        // ic_active_history and 4 ic_active_profile. Each branch builds its title the same way.
        if (position == 0) {
            myDrawable = mContext.getResources().getDrawable(R.drawable.ic_active_home);
            // The single space is a placeholder character that the ImageSpan draws over. The span
            // runs from index 0 to 1, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge outside it.
            final SpannableStringBuilder sb = new SpannableStringBuilder(" ");
            // ImageSpan draws the drawable within its bounds, so a drawable whose bounds were
            // never set would draw as nothing.
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            final ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER);
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } else if (position == 1) {
            myDrawable = mContext.getResources().getDrawable(R.drawable.ic_active_pantry);
            final SpannableStringBuilder sb = new SpannableStringBuilder(" ");
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            final ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER);
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } else if (position == 2) {
            myDrawable = mContext.getResources().getDrawable(R.drawable.ic_active_search);
            final SpannableStringBuilder sb = new SpannableStringBuilder(" ");
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            final ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER);
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } else if (position == 3) {
            myDrawable = mContext.getResources().getDrawable(R.drawable.ic_active_history);
            final SpannableStringBuilder sb = new SpannableStringBuilder(" ");
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            final ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER);
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } else if (position == 4) {
            myDrawable = mContext.getResources().getDrawable(R.drawable.ic_active_profile);
            final SpannableStringBuilder sb = new SpannableStringBuilder(" ");
            myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight());
            final ImageSpan span = new ImageSpan(myDrawable, ImageSpan.ALIGN_CENTER);
            sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return sb;
        } else {
            // Positions other than 0 to 4 have no icon, so this fails instead of returning an
            // empty title.
            throw new IllegalStateException("Unexpected position " + position);
        }
    }
}
