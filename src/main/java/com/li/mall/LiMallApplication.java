package com.li.mall;

import android.app.Activity;
import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.li.mall.dao.DBManager;
import com.li.mall.util.FileUtils;
import com.li.mall.util.FrescoImageLoader;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: owns the Volley queue that every screen sends its requests through, the list
 * of open activities, and the flag LoadingActivity reads to tell a fresh start from a return after
 * an exit; starts the libraries the screens expect to be set up.
 */
public class LiMallApplication extends Application {

    private static LiMallApplication instance;
    private static RequestQueue requestQueue;

    private final List<Activity> activities = new LinkedList<>();
    /** True on a fresh start; set false when the main screen exits, so LoadingActivity closes too. */
    private boolean firstLoad = true;

    public static LiMallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
        DBManager.getInstance().init(this);
        FileUtils.init(this);
        Fresco.initialize(this);
        // The customer-service account's app key is not in the code.
        Unicorn.init(this, "", new YSFOptions(), new FrescoImageLoader(this));
    }

    public static Request addRequest(Request request) {
        return requestQueue.add(request);
    }

    public static void cancelAllRequest(Object tag) {
        requestQueue.cancelAll(tag);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void destroyActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean getFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
