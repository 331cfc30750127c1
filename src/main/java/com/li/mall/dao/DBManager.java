/*
 * Keeps the app's settings and the signed-in user's data in one shared object. Small values go
 * into the "settings" SharedPreferences file: screen metrics, the push key, token, mobile number,
 * search history and first-run flags. User and Invoice records go into a greenDAO database named
 * after the user id, for example "42.db". init must run first, since the preference methods read
 * sharedPreferences, which stays null until then. The database session opens in init when a user
 * id is already stored, or in saveUser at login; until then the invoice methods fail with
 * NullPointerException. The id from getUserId links both stores.
 */
package com.li.mall.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.li.dao.user.DaoMaster;
import com.li.dao.user.DaoSession;
import com.li.dao.user.Invoice;
import com.li.dao.user.InvoiceDao;
import com.li.dao.user.User;
import com.li.dao.user.UserDao;
import com.li.mall.bean.LmUser;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.util.SystemUtils;
import com.li.mall.util.TimeUtil;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DBManager {
    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * The single instance, created lazily by getInstance on its first call.
     */
    private static DBManager DBManager;
    /**
     * Helper for the current user's database file. It is replaced when a user with a different id
     * is saved.
     */
    private DBUserOpenHelper userHelper;
    private DaoSession userDaoSession;

    private DBManager()
    {

    }

    public static DBManager getInstance(){
        if (DBManager == null)
        {
            DBManager = new DBManager();
        }
        return DBManager;
    }

    /**
     * Opens the per-user database only when a non-zero user id is already stored. On a fresh
     * install the session stays null until saveUser runs.
     */
    public void init(Context context)
    {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        if (getUserId() != 0)
        {
            userHelper = new DBUserOpenHelper(context, getUserId() + ".db", null);
            SQLiteDatabase db = userHelper.getWritableDatabase();
            userDaoSession = new DaoMaster(db).newSession();
        }
    }

    /**
     * Drops the session and closes the database. Any later database call needs init or saveUser to
     * open it again.
     */
    public void close()
    {
        userDaoSession = null;
        if(userHelper!=null){//close db
            userHelper.close();
        }
    }

    public void setScreenWidth(int width)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("screenWidth", width);
        editor.apply();
    }

    public void setPushKey(String pushKey)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pushkey", pushKey);
        editor.apply();
    }

    public void setPushDefaultKey()
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pushkey", Utils.getDefaultKey());
        editor.apply();
    }

    public String getPushKey()
    {
        return sharedPreferences.getString("pushkey", "");
    }

    public int getScreenWidth()
    {
        return sharedPreferences.getInt("screenWidth", 0);
    }

    public void setScreenHeight(int height)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("screenHeight", height);
        editor.apply();
    }

    public int getScreenHeight()
    {
        return sharedPreferences.getInt("screenHeight", 0);
    }

    public void setIsLoginFirst(int lo)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isLoginFirst", lo);
        editor.apply();
    }

    public int getIsLoginFirst()
    {
        return sharedPreferences.getInt("isLoginFirst", 0);
    }

    public void setStatusBarHeight(int height)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("statusBarHeight", height);
        editor.apply();
    }

    public int getStatusBarHeight()
    {
        return sharedPreferences.getInt("statusBarHeight", 0);
    }

    /**
     * Usable height below the status bar, for example 1920 - 72 = 1848. Both defaults are 0, so
     * this returns 0 before either size is stored.
     */
    public int getAppHeight()
    {
        return getScreenHeight() - getStatusBarHeight();
    }

    public void setScreenDensity(float density)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("screenDensity", density);
        editor.apply();
    }

    public float getScreenDensity()
    {
        return sharedPreferences.getFloat("screenDensity", 0.0f);
    }

    /**
     * The key includes the stored version string, so each version has its own flag. A version not
     * yet marked reads as true until setFirstRunned is called.
     */
    public boolean isFirstRun()
    {
        return sharedPreferences.getBoolean("isFirstRun_v" + getVersionCode(), true);
    }

    public void setFirstRunned()
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstRun_v" + getVersionCode(), false);
        editor.apply();
    }

    public int getUserId()
    {
        return sharedPreferences.getInt("id", 0);
    }

    public void setUserId(int userId)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("id", userId);
        editor.apply();
    }

    /**
     * Coordinates and time are stored as strings. getLongitude and getLatitude return "0.0" when
     * nothing was saved, and updateTime has no getter here.
     */
    public void saveUserLongitudeAndLatitude(double longitude, double latitude, long updateTime)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("longitude", String.valueOf(longitude));
        editor.putString("latitude", String.valueOf(latitude));
        editor.putString("updateTime", String.valueOf(updateTime));
        editor.apply();
    }

    public String getLongitude()
    {
        return sharedPreferences.getString("longitude", "0.0");
    }

    public String getLatitude()
    {
        return sharedPreferences.getString("latitude", "0.0");
    }

    /**
     *  是否需要提示更新
     */
    public boolean isUpdateHint()
    {
        // Calling this consumes the hint: whenever it returns true, it also stores the current
        // time as the new reference. The first call, with no stored time, returns true at once.
        // Later calls return true only when TimeUtil.greaterthan(now, stored, 3) does.
        long updateTime =  sharedPreferences.getLong("updateHintTime", 0);
        Date date = new Date();
        if (updateTime == 0)
        {
            setUpdateHintime(date.getTime());
            return true;
        } else {
            if (TimeUtil.greaterthan(date.getTime(), updateTime, 3))
            {
                setUpdateHintime(date.getTime());
                return true;
            } else {
                return false;
            }
        }
    }

    public void setUpdateHintime(long time)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("updateHintTime", time);
        editor.apply();
    }

    /**
     * Login is judged by the stored mobile number alone, not by the token; saveUser(null) clears
     * that number.
     */
    public boolean isLogined()
    {
        return !TextUtils.isEmpty(getMobile());
    }

    public String getVersionCode()
    {
        return sharedPreferences.getString("version", "");
    }

    /**
     * Stores the app's version name, which isFirstRun and setFirstRunned then use as part of their
     * key.
     */
    public void setVersionCode()
    {
        String versionname = SystemUtils.getAppVersionName(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("version", versionname);
        editor.apply();
    }

    public String getMobile()
    {
        return sharedPreferences.getString("mobile", "");
    }

    public void setMobile(String mobile)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobile", mobile);
        editor.apply();
    }

    /**
     * 获取用户登录token
     */
    public String getUserToken()
    {
        return sharedPreferences.getString("token", "");
    }

    public void setUserToken(String token)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * 保存临时足记
     */
    public void setTempFootball( FootballItem tempFootball) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the item's toString form, or an empty string for null. getTempFootball therefore
        // returns "" both when nothing was saved and after clearing.
        editor.putString("temp_football", tempFootball==null?"":tempFootball.toString());
        editor.apply();
    }

    /**
     * 获取临时足记
     */
    public String getTempFootball() {
        return sharedPreferences.getString("temp_football", "");
    }
    /**
     * 获取是否有新消息
     * @return int  0没有    1有
     */
    public int getHaveNew() {
        return sharedPreferences.getInt("havenew", 0);
    }


    /**
     * 保存是否有新消息
     */
    public void setHaveNew(int havenew) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("havenew",havenew);
        editor.apply();
    }

    /**
     * 获取搜索历史
     *
     */
    public List<String> getSearchHistory() {
        // A missing key gives an empty list. Otherwise the stored Gson JSON array is parsed back
        // into a list of strings.
        List<String> searchHistoryList = new ArrayList<>();
        String searchHistory = sharedPreferences.getString("searchHistory", null);
        if (searchHistory == null){
            return searchHistoryList;
        }
        Gson gson = new Gson();
        searchHistoryList = gson.fromJson(searchHistory, new TypeToken<List<String>>(){}.getType());
        return searchHistoryList;
    }

    /**
     * 添加搜索历史
     *
     */
    public void addSearchHistory(String history) {
        // New entries go to the end, and exact duplicates are skipped, so adding "shoes" twice
        // keeps a single entry.
        List<String> searchHistoryList = getSearchHistory();
        if (!searchHistoryList.contains(history)) {
            searchHistoryList.add(history);
            addHistory(searchHistoryList);
        }
    }

    /**
     * 删除搜索历史
     *
     */
    public void removeSearchHistory(int position) {
        List<String> searchHistoryList = getSearchHistory();
        // Only the upper bound is checked, so position must not be negative.
        if(position<searchHistoryList.size()) {
            searchHistoryList.remove(position);
            addHistory(searchHistoryList);
        }
    }

    public  void addHistory(List<String> searchHistoryList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String result = gson.toJson(searchHistoryList);
        editor.putString("searchHistory", result);
        // commit writes synchronously, unlike apply used elsewhere, and the whole list replaces
        // the previous value.
        editor.commit();
    }

    /**
     * A null user logs out by clearing id, token and mobile, but leaves the database helper open.
     * Otherwise the helper is switched to "<id>.db" if needed and the preference fields are set.
     * The User row is then updated if present or inserted if not.
     */
    public void saveUser(LmUser user)
    {
        if (user == null)
        {
            setUserId(0);
            setUserToken("");
            setMobile("");
            return;
        }
        int id = user.getId();

        if (userHelper != null) {//user different login
            // Example: with a helper on "12.db", a user with id 34 causes it to close and "34.db"
            // to open. The same id keeps the open helper.
            if (!String.format("%d.db", id).equals(userHelper.getName())) {
                userHelper.close();
                userHelper = new DBUserOpenHelper(context, id + ".db", null);
            }
        } else {
            userHelper = new DBUserOpenHelper(context, id + ".db", null);
        }

        setUserId(id);
        if(!TextUtils.isEmpty(user.getToken()))
        {

            setUserToken(user.getToken());
        }
        else
        {
            setUserToken("");
        }

        if (!TextUtils.isEmpty(user.getMobile()))
        {
            setMobile(user.getMobile());
        } else {
            setMobile("");
        }
        SQLiteDatabase db = userHelper.getWritableDatabase();
        userDaoSession = new DaoMaster(db).newSession();
        UserDao userDao = userDaoSession.getUserDao();
        // getUserId reads back the id set above. apply updates the in-memory preferences at once,
        // so the new id is already visible here.
        User userLocal = userDao.load((long)getUserId());
        if (userLocal != null)
        {
            userLocal.setUser(user);
            userLocal.update();
        } else {
            userDao.insert(new User(user));
        }
    }

    public User getUser()
    {
        // Returns null on any exception, including no open session or no row for the stored id.
        // Otherwise the row's token is refreshed from the stored token and written back.
        User user = null;
        try {
            user = userDaoSession.getUserDao().load((long) getUserId());
            user.setToken(getUserToken());
            user.update();
        } catch (Exception ignored){
            return null;
        }
        return user;
    }

    public void deleteUser()
    {
        try {
            // Only NullPointerException is swallowed, which covers a session that was never
            // opened.
            userDaoSession.getUserDao().deleteByKey((long) getUserId());
        } catch (NullPointerException ignored){
        }
    }

    public Invoice getUsualInvoice()
    {
        // Returns the first invoice whose Usual column is 1, or null when none is marked.
        List<Invoice> list = userDaoSession.getInvoiceDao().queryBuilder()
                .where(InvoiceDao.Properties.Usual.eq(1))
                .build().list();
        if (list != null && list.size() > 0)
        {
            return list.get(0);
        }
        return null;
    }

    public List<Invoice> getInvoices()
    {
        // Highest id first; an empty list is returned instead of null.
        List<Invoice> list = userDaoSession.getInvoiceDao().queryBuilder()
                .orderDesc(InvoiceDao.Properties.Id)
                .build().list();
        if (list!= null && list.size() > 0)
        {
            return list;
        }
        return new ArrayList<>();
    }

    public void addInvoice(Invoice invoice)
    {
        userDaoSession.getInvoiceDao().insert(invoice);
    }

    public void deleteInvoice(long id)
    {
        userDaoSession.getInvoiceDao().deleteByKey(id);
    }

    public void updateInvoice(Invoice invoice)
    {
        userDaoSession.getInvoiceDao().update(invoice);
    }

    public boolean checkActionFirstGet(String eventid)
    {
        // Returns true only when eventid differs from the last one stored, and then stores it, so
        // asking again with the same id returns false. eventid must be non-null.
        String oldid = sharedPreferences.getString("eventid", "");
        if (!eventid.equals(oldid))
        {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("eventid", eventid);
            editor.apply();
            return true;
        } {
            return false;
        }
    }
}
