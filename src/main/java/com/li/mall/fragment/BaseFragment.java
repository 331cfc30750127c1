/*
 * Shared base for the app's fragments. It gets the DBManager in onCreate, tags Volley requests
 * with the fragment so that onDestroy can cancel them by the same tag, and reports page start and
 * end to analytics on resume and pause. It also adds navigation that is gated on login, and show
 * and finish helpers built on the back stack.
 */
package com.li.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.Request;
import com.li.mall.LiMallApplication;
import com.li.mall.activity.LoginActivity;
import com.li.mall.dao.DBManager;
import com.li.mall.util.T;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    /**
     * Null until onCreate, so the login checks must not run before then.
     */
    protected DBManager dbManager;
    /**
     * Adds this fragment over the activity's content root and pushes it onto the back stack, so
     * back or finish pops it.
     */
    public void show(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        ft.add(android.R.id.content, this);

        ft.show(this);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void addRequest(Request request) {
        // The tag is this fragment, and onDestroy passes the same object to cancel.
        request.setTag(this);
        LiMallApplication.addRequest(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager=DBManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LiMallApplication.cancelAllRequest(this);
        System.gc();
    }

    public void finish() {
        // Pops the back stack if it can; if nothing was popped, it closes the whole host activity.
        if (!getFragmentManager().popBackStackImmediate()) {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every subclass reports the same page name, "fragment".
        MobclickAgent.onPageEnd("fragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "fragment");
    }
    /**
     * When logged in, starts act with CLEAR_TOP; otherwise it shows a toast and opens the login
     * screen, and act is not passed along.
     */
    protected void checkLoginAndskipAct(Class<? extends Activity> act) {
        if (dbManager.isLogined()) {
            startActivity(new Intent(getActivity(), act).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            T.showShort(getActivity(), "请先登录再操作");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
    /**
     * Adds CLEAR_TOP to the caller's own Intent object before starting it.
     */
    protected void checkLoginAndskipAct(Intent intent) {
        if (dbManager.isLogined()) {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            T.showShort(getActivity(), "请先登录再操作");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
