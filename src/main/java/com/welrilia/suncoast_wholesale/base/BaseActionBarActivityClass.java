package com.welrilia.suncoast_wholesale.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the app's activities. Swaps fragments into a container, pops them again and shows
 * toasts. Fragments go on the back stack under their tag, so they can be popped by that tag.
 */
public class BaseActionBarActivityClass extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaces whatever the container shows with the given fragment.
     *
     * @param containerId      id of the container view
     * @param fragment         fragment to show
     * @param tag              tag of the fragment, also its back stack name
     * @param isAddToBackStack true to let back return to the previous screen
     * @param context          the activity hosting the container
     */
    public void replaceFragment(int containerId, Fragment fragment, String tag, boolean isAddToBackStack, Context context) {
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Server answers can arrive after the state was saved, so the loss is allowed.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops the top fragment of the back stack.
     */
    public void popFragment(int containerId, Context context) {
        ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
    }

    /**
     * Goes back one screen; with nothing left on the back stack the activity finishes.
     */
    public void onBackPress(int containerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override
    public void onClick(View v) {
    }
}
