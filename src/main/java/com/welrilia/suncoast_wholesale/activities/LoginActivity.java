package com.welrilia.suncoast_wholesale.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.base.BaseActionBarActivityClass;
import com.welrilia.suncoast_wholesale.fragment.LoginFragment;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetSplashStatusResponse;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Launcher. Hosts the pre-login fragments in activity_login_framelayout. A stored login goes
 * straight on; otherwise the server status and the app features are loaded before LoginFragment,
 * since later screens read KEY_FEATURE without checks.
 */
public class LoginActivity extends BaseActionBarActivityClass {

    /**
     * Preference flag set once the first-run tour was skipped.
     */
    public static final String KEY_WALKTHROUGH_SEEN = "IS_WALKTHROUGH_SEEN";

    private Toolbar mTopbar;
    private ImageView mRightIcon;
    private OnRightIconClick onRightIconClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTopbar = findViewById(R.id.toolbar);
        mRightIcon = findViewById(R.id.right_icon);
        mRightIcon.setOnClickListener(this);
        hideTopbar();

        // Fragments come back by themselves when the activity is re-created.
        if (savedInstanceState != null) {
            return;
        }
        if (PreferenceHandler.readBoolean(this, "IS_LOGIN", false)) {
            goNext();
        } else {
            getSplashStatus();
        }
    }

    /**
     * Auto-login: a sales rep on a tablet goes to HomeActivity, everyone else to MainActivity.
     */
    private void goNext() {
        String userType = PreferenceHandler.readString(this, PreferenceHandler.USER_TYPE, "");
        Intent intent;
        if (!userType.equals(Constants.KEY_ROLE) && Utilities.isTablet(this)) {
            intent = new Intent(this, HomeActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void getSplashStatus() {
        if (CommonUtils.isOnline(this)) {
            RetroUtils.getHostAdapter(this, ApiEndpointInterface.SPLASH_URL).create(ApiEndpointInterface.class).getSplashStatus(new Callback<GetSplashStatusResponse>() {
                @Override
                public void success(GetSplashStatusResponse getSplashStatusResponse, Response response) {
                    // A false status means the service is not available.
                    if (getSplashStatusResponse != null && getSplashStatusResponse.result) {
                        getMainFeatures();
                    } else {
                        showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                }
            });
        } else {
            showToast(getString(R.string.no_internet), Toast.LENGTH_LONG);
        }
    }

    /**
     * Stores the app-wide features under KEY_FEATURE, then shows the tour or the login screen.
     */
    private void getMainFeatures() {
        RetroUtils.getHostAdapter(this, "https://api.shop.example/service").create(ApiEndpointInterface.class).getMainFeature(new Callback<AllFeaturesResponse>() {
            @Override
            public void success(AllFeaturesResponse allFeaturesResponse, Response response) {
                Utilities.getInstance(LoginActivity.this).writeObjectOnSharedPreference("PEOPLE_PREFERENCES", allFeaturesResponse, PreferenceHandler.KEY_FEATURE);
                if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isShowWalkthrough()
                        && !PreferenceHandler.readBoolean(LoginActivity.this, KEY_WALKTHROUGH_SEEN, false)) {
                    startActivity(new Intent(LoginActivity.this, WalkThroughActivity.class));
                    finish();
                } else {
                    replaceFragment(R.id.activity_login_framelayout, new LoginFragment(), LoginFragment.class.getName(), false, LoginActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_icon && onRightIconClick != null) {
            onRightIconClick.onRightClick();
        }
    }

    public void showTopbar() {
        mTopbar.setVisibility(View.VISIBLE);
    }

    public void hideTopbar() {
        mTopbar.setVisibility(View.GONE);
    }

    /**
     * Null removes the listener, so the right icon then does nothing.
     */
    public void setOnRightIconClick(OnRightIconClick onRightIconClick) {
        this.onRightIconClick = onRightIconClick;
    }

    public interface OnRightIconClick {
        void onRightClick();
    }
}
