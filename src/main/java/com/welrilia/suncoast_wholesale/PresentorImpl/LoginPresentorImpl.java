/*
 * Runs login from the login screen for a customer, a sales user or a guest, then routes the user
 * onward. validate checks the fields and sends a login request. onSuccessfullyLogin stores the ids
 * and session flags in preferences. For a customer it then requests that customer's features, and
 * onSuceess sets the on-hold flag before navigating. The role and parent flag from the login
 * result are kept in fields, and the cached features are kept in another field, so that the later
 * feature callback can use them.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.LoginInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.LoginInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.LoginView;

public class LoginPresentorImpl implements LoginPresentor,LoginPresentor.OnLoginResponse{
    Activity activity;
    LoginView loginView;
    LoginInteractor loginInteractor;
    /**
     * Copied from the login result so that onSuceess can pass them to goNext after the second
     * request.
     */
    private boolean isParent;
    private String role;
    /**
     * The shared-preference feature cache as read during onSuccessfullyLogin; it is null when
     * nothing is cached. onSuceess reads it again to decide the on-hold state.
     */
    private AllFeaturesResponse allFeaturesResponse;

    public LoginPresentorImpl(Activity activity,LoginView loginView){
        this.activity=activity;
        this.loginView=loginView;
        loginInteractor=new LoginInteractorImpl();
    }

    @Override
    public void validate(EditText email, EditText password, TextInputLayout txtLayoutEmail, TextInputLayout txtLayoutPassword, boolean isGuest) {
        loginView.showProgress();
        // The guest flag is stored before any check runs, so it is written even when validation or
        // the network check stops the login.
        PreferenceHandler.writeBoolean(activity, "IS_GUEST" , isGuest);
        if (!isGuest) {
            // Earlier field errors are cleared so that only the error from this attempt is shown.
            txtLayoutEmail.setError(null);
            txtLayoutPassword.setError(null);

            // Checks run in this order: email present, email valid, password present, then
            // network. Only the first failure is reported. The length check uses the untrimmed
            // text, so an email made only of spaces passes it and reaches isValidEmail as an empty
            // string.
            if (email.getText().toString().length() > 0) {
                if (Utilities.isValidEmail(email.getText().toString().trim())) {
                    if (password.getText().toString().length() > 0) {
                        if (CommonUtils.isOnline(activity)) {
                            LoginParam loginParam = new LoginParam();
                            loginParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
                            loginParam.setDeviceType(Constants.DEVICE_TYPE);
                            // Sent as "password" in both the guest and credential branches.
                            loginParam.setGrentType("password");
                            loginParam.setUserName(email.getText().toString().trim());
                            // The password is trimmed before sending, so leading or trailing
                            // spaces typed by the user are dropped.
                            loginParam.setPassword(password.getText().toString().trim());
                            loginInteractor.login(activity, loginParam, this);
                        } else {
                            loginView.noInternet();

                        }
                    } else {
                        loginView.setError(password, activity.getString(R.string.validate_password),txtLayoutPassword);
                    }
                } else {
                    loginView.setError(email, activity.getString(R.string.alert_valid_email),txtLayoutEmail);

                }
            } else {
                loginView.setError(email, activity.getString(R.string.validate_email),txtLayoutEmail);
            }
        }else {
            if (CommonUtils.isOnline(activity)) {
                LoginParam loginParam = new LoginParam();
                loginParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
                loginParam.setDeviceType(Constants.DEVICE_TYPE);
                loginParam.setGrentType("password");
                // A guest login sends blank credentials and is marked by login type "G" instead.
                loginParam.setUserName("");
                loginParam.setPassword("");
                loginParam.setLoginType("G");
                loginInteractor.login(activity, loginParam, this);
            } else {
                loginView.noInternet();
            }
        }

    }

    @Override
    public void onSuccessfullyLogin(String userId, String customerId, int userType, String role, boolean isParent) {
        loginView.hideProgress();
        this.role=role;
        this.isParent=isParent;
        if (userType == Constants.KEY_USER_TYPE_CUSTOMER) {
            PreferenceHandler.writeBoolean(activity, "IS_LOGIN", true);
            PreferenceHandler.writeInteger(activity, "USER_ID", Integer.parseInt(userId));
            // Parent-child handling applies only when the cached features exist and have
            // parent-child enabled. Without a cache, the plain customer path below is taken.
            allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(activity).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
            if(allFeaturesResponse!=null&&allFeaturesResponse.getResult()!=null&&allFeaturesResponse.getResult().isParentChild()){
                if(isParent){
                    loginView.hideProgress();
                    // A parent account also stores its id as the parent customer id. Every
                    // customer branch stores CUSTOMER_ID and then fetches features, so navigation
                    // waits for onSuceess.
                    PreferenceHandler.writeInteger(activity, PreferenceHandler.KEY_Parent_CUSTOMER_ID, Integer.parseInt(customerId));
                    PreferenceHandler.writeInteger(activity, PreferenceHandler.CUSTOMER_ID, Integer.parseInt(customerId));
                   getCustomerFeature(userId,customerId);
                }else {
                    PreferenceHandler.writeInteger(activity, PreferenceHandler.CUSTOMER_ID, Integer.parseInt(customerId));
                    getCustomerFeature(userId,customerId);
                }
            }
            else{
                PreferenceHandler.writeInteger(activity, PreferenceHandler.CUSTOMER_ID, Integer.parseInt(customerId));
                getCustomerFeature(userId,customerId);
            }
        } else {
           // Other user types navigate at once, with no feature request. A tablet opens the
           // sales-rep flow with the customer id and stores the role as USER_TYPE; this happens
           // after goNextSalesRep has been called. A phone stores the id as SALES_REP_CUSTOMER_ID
           // and uses the common goNext.
           if(Utilities.isTablet(activity)){
               loginView.hideProgress();
               loginView.goNextSalesRep(customerId);
               PreferenceHandler.writeInteger(activity, "USER_ID", Integer.parseInt(userId));
               PreferenceHandler.writeBoolean(activity, "IS_LOGIN", true);
               PreferenceHandler.writeString(activity, PreferenceHandler.USER_TYPE, role);
           }else {
               PreferenceHandler.writeBoolean(activity, "IS_LOGIN", true);
               PreferenceHandler.writeInteger(activity, PreferenceHandler.SALES_REP_CUSTOMER_ID, Integer.parseInt(customerId));
               PreferenceHandler.writeInteger(activity, "USER_ID", Integer.parseInt(userId));
               loginView.hideProgress();
               loginView.goNext(role, isParent, activity);
           }
        }

    }

    /**
     * Builds the customer-feature request from the same id strings as login, so it fails on
     * non-numeric ids in the same way.
     */
    private void getCustomerFeature(String userId,String customerId) {
        GetCustomerFeature customerFeature=new GetCustomerFeature();
        customerFeature.setUserID(Integer.parseInt(userId));
        customerFeature.setCustomerID(Integer.parseInt(customerId));
        // The request is always marked as not from a sales rep, because this path runs only for
        // the customer user type.
        customerFeature.setRepUser(false);
        loginInteractor.getCustomerFeature(activity,customerFeature,this);
    }

    @Override
    public void onFail(String errorMessage) {
        loginView.hideProgress();
        loginView.showMessage(errorMessage);
    }

    @Override
    public void onSuceess(GetCustomerFeatureResponse response) {
        // Reads the user type from preferences, not the role from the login response. The login
        // interactor writes that key from this login's role before this runs.
        String userType=PreferenceHandler.readString(activity,PreferenceHandler.USER_TYPE,"");
        // The on-hold flag is reset to false on every callback, so a value left by an earlier
        // login does not carry over. Only the role branch below can set it back to true.
        PreferenceHandler.writeBoolean(activity,"IS_ON_HOLD",false);
        if(userType.equals(Constants.KEY_ROLE)){
               // Only an explicit false from getDebtorOnHold leaves the flag cleared. A null
               // response, missing details, or a null result all mark the account on hold. This
               // also uses the first customer detail only; an empty list or missing cached
               // features also mark the account on hold.
               if(response!=null&&response.getResult()!=null&&response.getResult().getCustomerDetails()!=null&&!response.getResult().getCustomerDetails().isEmpty()&&allFeaturesResponse!=null&&allFeaturesResponse.getResult()!=null&&response.getResult().getCustomerDetails().get(0).getDebtorOnHold(activity,allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())!=null&&!response.getResult().getCustomerDetails().get(0).getDebtorOnHold(activity,allFeaturesResponse.getResult().getAllowOnHoldPostingOrder())){
                   // Both outcomes navigate with the same role and parent flag. Only the stored
                   // IS_ON_HOLD flag differs, for later screens to read.
                   loginView.hideProgress();
                   loginView.goNext(role,isParent,activity);
               }else {
                   PreferenceHandler.writeBoolean(activity,"IS_ON_HOLD",true);
                   loginView.hideProgress();
                   loginView.goNext(role,isParent,activity);
               }
        }else {
            loginView.hideProgress();
            loginView.goNext(role,isParent,activity);
        }
    }
}
