/*
 * Shows the signed-in user's profile and either a bound-accounts list or a VIP status row.
 * onCreate checks the saved login flags. If the user is logged in, it queries the locally stored
 * current user. Otherwise it opens LoginActivity for a result, and a cancelled login closes this
 * page. user, mVipStatus, mVipExpireDate, infos and bindAdapter are package-visible fields that
 * the listener objects built with this activity can reach. setData only paints what those fields
 * hold at call time. logout(true) clears the saved session so that the next isLogin check fails.
 */
package com.sohu.sohuvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.app.DataProvider;
import com.sohu.app.DataProvider.DataListener;
import com.sohu.app.appHelper.manufacturerHelper.FeeHelper;
import com.sohu.app.constants.AppConstants;
import com.sohu.app.constants.UserConstants;
import com.sohu.app.constants.url.URLFactory;
import com.sohu.app.database.impl.SohuUserAccess;
import com.sohu.app.entity.SohuUser;
import com.sohu.app.entity.ThirdAppAccountInfo;
import com.sohu.app.sharepreferences.ConfigurationSharedPreferences;
import com.sohu.sohuvideo.adapter.BindAccountListAdapter;
import com.sohu.sohuvideo.widget.BindThirdAppListView;
import com.sohu.tvpay1602.R;

import java.util.List;

/**
 * 个人信息显示界面
 *
 */
public class PersonalInformationActivity extends SohuActivityRoot {

    /**
     * Entries that loadThirdAppList appends to for non-built-in users before handing the list to
     * bindAdapter. It must be non-null by then.
     */
    List<ThirdAppAccountInfo> infos;
    BindAccountListAdapter bindAdapter;
    private BindThirdAppListView bindAccountListView;
    /**
     * Starts as an empty user so that isSohuUser and setData have an object to read before a query
     * result replaces it.
     */
    SohuUser user = new SohuUser();// 本地用户信息
    private TextView noLoginText;
    /**
     * Request code passed to startActivityForResult for LoginActivity and matched again in
     * onActivityResult.
     */
    private int LOGIN = 1;
    private TextView mExpireDateText;
    private TextView mXufeiTView;
    /**
     * Read only by setData. A VIP status with a null expire date selects the red renew prompt, and
     * a non-null date selects the expiry label.
     */
    String mVipStatus;
    String mVipExpireDate;

    /**
     * Receives the bound-accounts response requested in loadThirdAppList.
     */
    private DataListener thirdAppsDataListener = new ThirdAppAccountListener(this);

    /**
     * One click handler shared by the expire-date text and the renew view, whichever setData makes
     * clickable.
     */
    View.OnClickListener mListener = new VipOpenClickListener(this);

    private void getLogin() {
        finish();
    }

    /**
     * 查询当前登录用户信息
     */
    private void getUser_2() {
        // Hides the not-logged-in hint before the asynchronous user query, so it is not shown
        // while the result is pending.
        noLoginText.setVisibility(View.GONE);
        SohuUserAccess.queryCurrentLoginUser(new UserQueryListener(this));
    }

    final boolean isSohuUser() {
        // The constant is on the left, so a null provider gives false instead of throwing.
        return "sohu".equals(user.getProvider());
    }

    private void loadThirdAppList() {
        if (isSohuUser()) {
            // The user's passport is formatted into the bind-list URL, so it must be set before
            // this call.
            String url = String.format(URLFactory.URL_THIRD_APP_BIND_LIST, user.getPassport());
            DataProvider.getInstance().getData(url, thirdAppsDataListener, 18);
        } else { // 第三方用户
            // A third-party user gets a single local row: the small photo fills all three icon
            // slots and the app name is the label. No request is made.
            ThirdAppAccountInfo info = new ThirdAppAccountInfo();
            info.setIconUrl(user.getSmallPhoto());
            info.setIconLoginSmall(user.getSmallPhoto());
            info.setIconLoginLarge(user.getSmallPhoto());
            info.setName(user.getAppName());

            infos.add(info);
            bindAdapter.setAdapter(infos);
        }
    }

    /**
     * 注销
     */
    final void logout(boolean flag) {
        // Only true clears the session. false leaves everything as is and keeps the page open.
        if (true == flag) {
            // 清除用户的登录信息
            UserConstants.getInstance().setPassPort("");
            ConfigurationSharedPreferences.setIsAutoLogin(this, false);
            ConfigurationSharedPreferences.setIsLogin(this, false);
            ConfigurationSharedPreferences.setLastSubscribeId(getApplicationContext(), 0);
            ConfigurationSharedPreferences.setLastUserSubscribeChannelId(getApplicationContext(), 0);
            finish();
        }
    }

    /**
     * 填充数据
     */
    final void setData() {

        mExpireDateText = (TextView) findViewById(R.id.expireDate);
        mXufeiTView = (TextView) findViewById(R.id.vip_xufei);
        // The VIP row is used only when the current partner number is recognised. Otherwise both
        // views become INVISIBLE, which still keeps their layout space.
        if (FeeHelper.isContainsPartnerNo(
                AppConstants.getInstance().mPartnerNo)) {
            if (FeeHelper.VIP_FOR_LENOVO.equals(mVipStatus)) {
                mExpireDateText.setVisibility(View.VISIBLE);
                // Example: VIP status with a null date gives red clickable renew text and hides
                // the renew view entirely. A non-null date shows "label date" in white and makes
                // the renew view the clickable one.
                if (mVipExpireDate == null) {
                    mExpireDateText.setText(getResources().getString(R.string.xufei));
                    mExpireDateText.setTextColor(Color.RED);

                    mExpireDateText.setOnClickListener(mListener);
                    mXufeiTView.setVisibility(View.GONE);
                } else {

                    mExpireDateText.setText(getString(R.string.vip_expire_date) + " " + mVipExpireDate);
                    mExpireDateText.setTextColor(Color.WHITE);

                    mXufeiTView.setVisibility(View.VISIBLE);
                    mXufeiTView.setOnClickListener(mListener);
                }
            } else if (FeeHelper.NOT_VIP_FOR_LENOVO.equals(mVipStatus)) {
                mExpireDateText.setVisibility(View.VISIBLE);
                mExpireDateText.setText(getResources().getString(R.string.xufei));
                mExpireDateText.setTextColor(Color.RED);
                mExpireDateText.setOnClickListener(mListener);

                mXufeiTView.setVisibility(View.INVISIBLE);
            }
        } else {
            mExpireDateText.setVisibility(View.INVISIBLE);
            mXufeiTView.setVisibility(View.INVISIBLE);
        }

        // The greeting prefers the name, then the nickname, else shows the greeting alone. trim()
        // makes a whitespace-only value count as empty, so a name of "  " falls through to the
        // nickname.
        if (user.getName() != null && !"".equals(user.getName().trim())) {
            ((TextView) findViewById(R.id.personalNameText)).setText(getString(R.string.hi)
                    + user.getName());
        } else if (user.getNickName() != null && !"".equals(user.getNickName().trim())) {
            ((TextView) findViewById(R.id.personalNameText)).setText(getString(R.string.hi)
                    + user.getNickName());
        } else {
            ((TextView) findViewById(R.id.personalNameText)).setText(getString(R.string.hi));
        }

        // Each remaining field follows the same rule: the label plus the value when the value is
        // non-blank, otherwise the label alone.
        if (user.getBirthday() != null && !"".equals(user.getBirthday().trim())) {
            ((TextView) findViewById(R.id.personalBirthdaynameText)).setText(getString(
                    R.string.birthday)
                    + user.getBirthday());
        } else {
            ((TextView) findViewById(R.id.personalBirthdaynameText)).setText(getString(R.string.birthday));
        }

        if (user.getMail() != null && !"".equals(user.getMail().trim())) {
            ((TextView) findViewById(R.id.personalEmailText)).setText(getString(R.string.email)
                    + user.getMail());
        } else {
            ((TextView) findViewById(R.id.personalEmailText)).setText(getString(R.string.email));
        }

        if (user.getScore() != null && !"".equals(user.getScore().trim())) {
            ((TextView) findViewById(R.id.personalIntegralText)).setText(getString(R.string.integral)
                    + user.getScore());
        } else {
            ((TextView) findViewById(R.id.personalIntegralText)).setText(getString(R.string.integral));
        }

        if (user.getLevel() != null && !"".equals(user.getLevel().trim())) {
            ((TextView) findViewById(R.id.personalLevelText)).setText(getString(R.string.level)
                    + user.getLevel());
        } else {
            ((TextView) findViewById(R.id.personalLevelText)).setText(getString(R.string.level));
        }


        if (user.getNickName() != null && !"".equals(user.getNickName().trim())) {
            ((TextView) findViewById(R.id.personalNicknameText)).setText(getString(R.string.nickname)
                    + user.getNickName());
        } else {
            ((TextView) findViewById(R.id.personalNicknameText)).setText(getString(R.string.nickname));
        }


        if (user.getSex() != null && !"".equals(user.getSex().trim())) {
            ((TextView) findViewById(R.id.personalSexText)).setText(getString(R.string.sex)
                    + user.getSex());
        } else {
            ((TextView) findViewById(R.id.personalSexText)).setText(getString(R.string.sex));
        }


        if (user.getMobile() != null && !"".equals(user.getMobile().trim())) {
            ((TextView) findViewById(R.id.personalTelText)).setText(getString(R.string.tel)
                    + user.getMobile());
        } else {
            ((TextView) findViewById(R.id.personalTelText)).setText(getString(R.string.tel));
        }

        // 注销
        findViewById(R.id.personalLoginOutBtn).setOnClickListener(new LogoutClickListener(this));

        // 显示头像
        ImageView image = (ImageView) findViewById(R.id.personalPhotoImage);
        String photo = user.getSmallPhoto();
        // A non-blank photo URL is stored as the view's tag and loaded asynchronously. A null or
        // blank URL shows the default user icon.
        if (photo != null && !"".equals(photo.trim())) {
            image.setTag(photo);
            DataProvider.getInstance().getImage(photo, image, 2);
        } else {
            image.setImageDrawable(this.getResources().getDrawable(
                    R.drawable.usericon));
        }
        // The account-manager section is always hidden on this screen.
        findViewById(R.id.accountmanager_layout).setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful login re-runs the same user query as onCreate. A cancelled login finishes,
        // since there is no user to show.
        if (requestCode == LOGIN && resultCode == Activity.RESULT_OK) {
            noLoginText.setVisibility(View.GONE);
            SohuUserAccess.queryCurrentLoginUser(new UserQueryListener(this));
        } else if (requestCode == LOGIN && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
        // Request and result code 3 carry a provider and a bind flag, which defaults to true. Only
        // that provider's row in the adapter is updated, and data must be non-null here.
        if (requestCode == 3
                && resultCode == 3) {
            String provider = data.getStringExtra("provider");//取消绑定的provider
            boolean success = data.getBooleanExtra("bind", true);
            //NOTE: 刷新绑定状态：只刷新单个操作的provider
            bindAdapter.replaceBindInfoByProvider(provider, success);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);
        // Unless auto orientation is enabled, the integer resource picks the fixed orientation: 0
        // means landscape and any other value means portrait.
        if (!this.getResources().getBoolean(R.bool.support_auto_orientation)) {
            if (this.getResources().getInteger(R.integer.origentation) == 0) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        noLoginText = (TextView) findViewById(R.id.personalNoLoginText);

        // isLogin is true when either the auto-login flag or the login flag is set.
        if (isLogin()) {
            noLoginText.setVisibility(View.GONE);
            // 到本地查询当前的登录用户信息
            SohuUserAccess.queryCurrentLoginUser(new UserQueryListener(this));
        } else {
            // 没有登录就仅仅跳转到登录界面。
            startActivityForResult(new Intent(PersonalInformationActivity.this,
                    LoginActivity.class), LOGIN);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
