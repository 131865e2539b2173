/*
 * Shows the my-page screen, choosing which views are visible from the member status string in
 * Memory, with click handlers bound through ButterKnife. setViewsByUserStatus runs once the
 * activity is created and again whenever the GDS login screen returns. Login and leave are started
 * for a result using request codes from Memory. onActivityResult compares those codes with the
 * literals 105 and 2006. A successful leave opens CompleteResignedActivity and finishes the host
 * activity.
 */
package com.norvovel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.CompleteResignedActivity;
import com.norvovel.activities.LeaveWebActivity;
import com.norvovel.activities.MembershipActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MyPageFragment extends BaseFragment {

    @BindView(R.id.relative_non_login_contents)
    RelativeLayout mRelativeNonLoginContents;

    @BindView(R.id.text_mypage_notice_status_gds_loggedin)
    TextView text_mypage_notice_status_gds_loggedin;

    @BindView(R.id.text_under_merging)
    TextView mUnderMerge;

    public MyPageFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(mActivity,"MYPAGE",1, Popinfo.getPopinfoId(mActivity));
    }

    public static MyPageFragment getInstance(String msg) {
        MyPageFragment myPageFragment = new MyPageFragment();
        Bundle args = new Bundle();
        args.putString("MSG", msg);
        myPageFragment.setArguments(args);
        return myPageFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These cases fire only if Memory.getReqCodeGDSLogin() returns 105 and
        // getReqCodeLeaveActivity() returns 2006. Both screens are started from this fragment, so
        // their results arrive here.
        switch (requestCode) {
            // GDS login screen
            case 105:
                // The views are refreshed whatever resultCode is, so the layout always matches the
                // status Memory holds after the login screen closes.
                setViewsByUserStatus();
                break;
            // leave (resign) screen
            case 2006:
                // Any result other than RESULT_OK leaves the screen unchanged. Finishing the host
                // activity removes it from the back stack behind the completion screen.
                if (resultCode == getActivity().RESULT_OK) {
                    Intent mIntent = new Intent(mActivity, CompleteResignedActivity.class);
                    startActivity(mIntent);
                    mActivity.finish();
                }
                break;
        }
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_page;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        setViewsByUserStatus();
    }

    private void setViewsByUserStatus() {
        // Each of the three statuses hides the non-login block and shows the logged-in notice; any
        // other string does the reverse. getMemberStatus must not return null, because equals is
        // called on its result.
        if (Memory.getMemberStatus(mActivity).equals("gds_loggedin")
                || Memory.getMemberStatus(mActivity).equals("insentive_merge")
                || Memory.getMemberStatus(mActivity).equals("insentive_merged")) {
            mRelativeNonLoginContents.setVisibility(View.GONE);
            text_mypage_notice_status_gds_loggedin.setVisibility(View.VISIBLE);
        } else {
            mRelativeNonLoginContents.setVisibility(View.VISIBLE);
            text_mypage_notice_status_gds_loggedin.setVisibility(View.GONE);
        }

        // For example, "gds_loggedin" or "insentive_merge" shows the under-merging text, while
        // "insentive_merged" keeps the notice but hides that text.
        if (Memory.getMemberStatus(mActivity).equals("gds_loggedin")
                || Memory.getMemberStatus(mActivity).equals("insentive_merge") ) {
            Logger.d("ユーザログイン");
            // View.findViewById checks the view's own id first, so this call resolves to
            // mUnderMerge itself.
            mUnderMerge.findViewById(R.id.text_under_merging).setVisibility(View.VISIBLE);
        } else {
            mUnderMerge.findViewById(R.id.text_under_merging).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_my_page_show_detail)
    void onClickShowDetail() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "ABOUT POINT");
        Intent mIntent = new Intent(mActivity, SimpleWebActivity.class);
        mIntent.putExtra("URL", Memory.getUrlAboutMyPagePoint());
        startActivity(mIntent);
    }

    @OnClick(R.id.btn_my_page_login)
    void onClickLogin() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "MYPAGE LOGIN");
        Gu.sendAdjustEvent("7vlx1x");
        Intent mIntent = new Intent(mActivity, SimpleWebActivity.class);
        // The login URL is fetched twice, once for the log and once for the extra. "arrow_close"
        // is sent as the isMenuType extra.
        Logger.d(Memory.apiRly1010_getGDSLogin(mActivity));
        mIntent.putExtra("URL", Memory.apiRly1010_getGDSLogin(mActivity));
        mIntent.putExtra("isMenuType", "arrow_close");
        int reqCode = Memory.getReqCodeGDSLogin();
        startActivityForResult(mIntent, reqCode);
    }

    @OnClick(R.id.lenar_my_page_member)
    void onClickMember() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "MEMBER");
        Intent mIntent = new Intent(mActivity, MembershipActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.lenar_my_page_like)
    void onClickLike() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "LIKELIST");
        Intent mIntent = new Intent(mActivity, SimpleWebActivity.class);
        mIntent.putExtra("URL", Memory.getUrlLike());
        // Alongside the URL, the like list sends "disable_browser" as isMenuType. Order history
        // below adds isShownHeader, and the terms page sends only isShownHeader.
        mIntent.putExtra("isMenuType", "disable_browser");
        startActivity(mIntent);
    }

    @OnClick(R.id.lenar_my_page_order_history)
    void onClickOrderHistory() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "ORDER HISTORY");
        Intent mIntent = new Intent(mActivity, SimpleWebActivity.class);
        mIntent.putExtra("URL", Memory.getUrlOrderHistory());
        mIntent.putExtra("isShownHeader", true);
        mIntent.putExtra("isMenuType", "disable_browser");
        startActivity(mIntent);
    }
    @OnClick(R.id.lenar_my_page_agreement)
    void onClickMyPageAgreement() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "TERMS");
        Intent mIntent = new Intent(mActivity, SimpleWebActivity.class);
        mIntent.putExtra("URL", Memory.getUrlAppAgreement());
        mIntent.putExtra("isShownHeader", true);
        startActivity(mIntent);
    }

    @OnClick(R.id.lenar_my_page_leave)
    void onClickLeave() {
        Gu.sendEvent(mActivity, "MYPAGE", "click", "LEAVE");
        Intent mIntent = new Intent(mActivity, LeaveWebActivity.class);
        // The leave request code must equal 2006 so that onActivityResult reaches the resign
        // branch.
        int reqCode = Memory.getReqCodeLeaveActivity();
        startActivityForResult(mIntent, reqCode);
    }
}
