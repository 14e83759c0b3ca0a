/*
 * Builds one page of the walkthrough carousel. newInstance packs the image, position, name, HTML
 * description and scale into the fragment's arguments. onCreateView reads them back, fills the
 * page with asset fonts, applies the scale to the carousel root and wires the skip button. The
 * skip handler casts the host to WalkThroughActivity, so the page must live in that activity.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.WalkThroughActivity;
import com.welrilia.suncoast_wholesale.customview.CarouselLinearLayout;

public class WalkThroughRowFragment extends Fragment {

    /**
     * Fragment.instantiate creates the fragment through its no-argument constructor and attaches
     * the bundle, so the values are restored when the system recreates the page.
     */
    public static Fragment newInstance(Activity context, int pos, Integer imageResId, String name, String description, float scale) {
        Bundle args = new Bundle();
        args.putInt("Image", imageResId);
        args.putInt("position", pos);
        args.putString("Name", name);
        args.putString("Description", description);
        args.putFloat("scale", scale);
        return Fragment.instantiate(context, WalkThroughRowFragment.class.getName(), args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container no view is built and null is returned.
        if (container == null) {
            return null;
        }

        LinearLayout rootView = (LinearLayout) inflater
                .inflate(R.layout.walk_through_row, container, false);
        int pos = this.getArguments().getInt("position");
        String name = this.getArguments().getString("Name");
        String description = this.getArguments().getString("Description");
        // getInt returns 0 when the "Image" key is missing.
        Integer resId = this.getArguments().getInt("Image");

        TextView productName = rootView.findViewById(R.id.productName);
        TextView productDescription = rootView.findViewById(R.id.productDescription);
        ImageView imageView = rootView.findViewById(R.id.productImage);
        Button btnSkip = rootView.findViewById(R.id.btnSkip);

        // The three font files are loaded from assets each time a page view is created.
        Typeface regularFont = Typeface.createFromAsset(
                getActivity().getAssets(), "Roboto-Regular_0.ttf");
        productDescription.setTypeface(regularFont);

        Typeface mediumFont = Typeface.createFromAsset(
                getActivity().getAssets(), "Roboto-Medium_0.ttf");
        productName.setTypeface(mediumFont);


        Typeface lightFont = Typeface.createFromAsset(
                getActivity().getAssets(), "Roboto-Light_0.ttf");
        btnSkip.setTypeface(lightFont);
        imageView.setImageResource(resId);
        productName.setText(name);
        // The description is parsed as HTML, so tags in it render as styling.
        productDescription.setText(Html.fromHtml(description));
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalkThroughActivity)getActivity()).skip();
            }
        });
        CarouselLinearLayout root = rootView.findViewById(R.id.item_root);
        // Applies the scale given at creation to the carousel root layout.
        root.setScaleBoth(this.getArguments().getFloat("scale"));

        return rootView;
    }


}
