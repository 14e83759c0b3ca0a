package com.welrilia.suncoast_wholesale.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.WalkThroughAdapter;
import com.welrilia.suncoast_wholesale.base.BaseActionBarActivityClass;
import com.welrilia.suncoast_wholesale.model.WalkThrough;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.WalkThroughCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * First-run tour shown from LoginActivity when the features ask for it. Skip on any page ends it.
 */
public class WalkThroughActivity extends BaseActionBarActivityClass implements WalkThroughCallBack {

    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        mViewPager = findViewById(R.id.viewPager);

        List<WalkThrough> list = new ArrayList<>();
        list.add(new WalkThrough(getString(R.string.title_walkthrough), getString(R.string.walk_though_description), R.drawable.image1));
        list.add(new WalkThrough(getString(R.string.title_walkthrough), getString(R.string.walk_though_description), R.drawable.image2));
        list.add(new WalkThrough(getString(R.string.title_walkthrough), getString(R.string.walk_though_description), R.drawable.image3));

        WalkThroughAdapter adapter = new WalkThroughAdapter(this, list, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The adapter also scales the pages as they scroll.
        mViewPager.setPageTransformer(false, adapter);
        mViewPager.setOffscreenPageLimit(list.size());
    }

    /**
     * Marks the tour as seen, so it is not shown again, and goes to the login screen.
     */
    @Override
    public void skip() {
        PreferenceHandler.writeBoolean(this, LoginActivity.KEY_WALKTHROUGH_SEEN, true);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
