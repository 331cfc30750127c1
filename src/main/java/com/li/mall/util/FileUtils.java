/*
 * Manages the app's external-storage folders and builds image file names, upload keys and CDN URLs
 * for each FileType. init must run first: it sets CACHE_DIR (Android/data/<package>/cache) and
 * then SAVE_DIR (LiMall). The other methods read CACHE_DIR through getCacheDir. The nested Qiniu
 * class maps each type to a path prefix such as image/item. getFile, genFile and the upload-key
 * methods use that prefix both as a cache subdirectory and as the start of a remote key.
 * getQiniuUrl turns a stored key into a full URL and appends a resize width chosen from the type,
 * the isSmall flag and the screen width held by DBManager.
 */
package com.li.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.li.mall.dao.DBManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;

/**
 * FileUtils
 * <p>
 *     # 缓存目录：外部存储 Android/data/[包名]/cache，按图片类型分子目录
 *     # 保存目录：外部存储 LiMall
 *     # 七牛图片地址的拼接
 * </p>
 */
public class FileUtils {

    /**
     * Image kinds; each one picks a cache subdirectory and remote prefix through Qiniu.getPrefix,
     * and a resize width in getQiniuUrl.
     */
    public enum FileType {
        TYPE_IMAGE_BANNER,
        TYPE_IMAGE_PRODUCT,
        TYPE_IMAGE_AVATAR,
        TYPE_IMAGE_CATEGORY,    //分类图片
        TYPE_IMAGE_ARTICLE,
        TYPE_IMAGE_IDENTIFY,
        TYPE_IMAGE_SHAREPIC,    //分享图片
        TYPE_IMAGE_COMMENT,
        TYPE_IMAGE_FOOTBALL,
        TYPE_IMAGE_BADGE,
        TYPE_IMAGE_CONTENT,
        TYPE_IMAGE_FILE,        //原样返回地址，不拼接
        TYPE_IMAGE_NAV;         //导航图片
    }

    private static final String TAG = "FileUtils";
    /**
     * Both stay null until init finds or creates the matching directory, so getCacheDir and
     * getSaveDir return null before that.
     */
    private static File CACHE_DIR = null;
    private static File SAVE_DIR = null;

    public static void init(Context context) {
        // 缓存目录创建失败时，不再初始化保存目录
        if (!initCacheDir(context)) {
            return;
        }
        initSaveDir();
    }

    /**
     * 初始化缓存目录
     *
     * @return 缓存目录创建失败时返回false
     */
    private static boolean initCacheDir(Context context) {
        // Builds <external storage>/Android/data/<package name>/cache one level at a time from the
        // external storage root.
        File sdcard = Environment.getExternalStorageDirectory();//external SDCARD
        File androidDir = new File(sdcard, "Android");
        File dataDir = new File(androidDir, "data");
        File appCacheDir = new File(dataDir, context.getPackageName());
        File cacheDir = new File(appCacheDir, "cache");

        // An existing directory is accepted as it is; the .nomedia marker, which makes the Android
        // media scanner skip the folder, is only written when the directory is newly created.
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return false;
            }
            // Failing to create .nomedia is only logged; the directory is still used and true is
            // returned.
            try {
                new File(cacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        CACHE_DIR = cacheDir;
        return true;
    }

    /**
     * 初始化文件保存路径
     */
    private static void initSaveDir() {
        // Uses the same external storage root as the cache, but a visible LiMall folder with no
        // .nomedia marker; on failure SAVE_DIR keeps its previous value, which is null on the
        // first run.
        File sdcard = Environment.getExternalStorageDirectory();//external SDCARD
        File saveDir = new File(sdcard, "LiMall");
        if (!saveDir.exists()) {
            if (!saveDir.mkdirs()) {
                Log.w(TAG, "Unable to create external save directory");
                return;
            }
        }
        SAVE_DIR = saveDir;
    }

    /**
     * cacheDir
     */
    public static File getCacheDir() {
        return CACHE_DIR;
    }

    /**
     * saveDir
     */
    public static File getSaveDir() {
        return SAVE_DIR;
    }

    /**
     * 获取类型目录下的文件（类型目录不存在时创建），目录创建失败时返回null
     */
    public static File getFile(FileType type, String name) {
        File file;
        // Resolves CACHE_DIR/<type prefix>; for types with an empty prefix this is CACHE_DIR
        // itself, which already exists, so no subdirectory or marker is made.
        File cacheDir = new File(getCacheDir(), Qiniu.getPrefix(type));
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                new File(cacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external images directory");
            }
        }
        // Only a File handle is returned and nothing is created at this path, so the caller must
        // write or check it. Example: AVATAR and "me.jpg" give CACHE_DIR/image/avatar/me.jpg.
        file = new File(cacheDir, name);
        return file;
    }

    /**
     * Remote key in the form "<prefix>/<fileName>"; for example, PRODUCT and "a.jpg" give
     * "image/item/a.jpg".
     */
    public static String getUploadKey(FileType type, String fileName) {
        String pathName = Qiniu.getPathName(type, fileName);
        return pathName;
    }

    /**
     * Like getUploadKey, but the file part is Utils.md5(fileName) plus ".jpg", so the same name
     * always maps to the same key.
     */
    public static String getUploadKey2(FileType type, String fileName) {
        String pathName = Qiniu.getPathName2(type, fileName);
        return pathName;
    }

    /**
     * Names a new local file for a bitmap without writing it; the type subdirectory is created
     * first because the generated name points inside it.
     */
    public static File genFile(FileType type, Bitmap bitmap) {
        File cacheDir = new File(getCacheDir(), Qiniu.getPrefix(type));
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                new File(cacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external images directory");
            }
        }
        // genPathName already starts with "<prefix>/", so the file lands in the type subdirectory.
        // Example: PRODUCT and a 640x480 bitmap give CACHE_DIR/image/item/<md5 of
        // time>_640_480.jpg.
        File file = new File(getCacheDir(), String.format("%s_%d_%d%s", Qiniu.genPathName(type),
                bitmap.getWidth(), bitmap.getHeight(), Qiniu.getSuffix(type)));
        return file;
    }

    /**
     * 文件在七牛上的地址：{域名}/{前缀}/{key}，key带有缩放参数时按类型替换宽度
     */
    public static String getQiniuUrl(FileType type, String key, boolean isSmall) {
        if (TextUtils.isEmpty(key)) {
            if (type == FileType.TYPE_IMAGE_AVATAR) {
                return "res://com.li.mall/2131558504";
            } else {
                return "res://com.li.maill/2131558418";
            }
        }
        // FILE keys are returned untouched, before any width parameter is stripped or added.
        if (type == FileType.TYPE_IMAGE_FILE) {
            return key;
        }

        // A width parameter already in the key is dropped, and the type's width (if it has one)
        // is appended after the key.
        String width = "";
        int widthAt = key.indexOf("?imageView2/2/w/");
        if (widthAt != -1) {
            key = key.substring(0, widthAt);
        }
        // Every type that reaches this switch has a case, so width is never left empty here.
        // Screen-based widths use integer division: with a screen width of 1080, small PRODUCT
        // gives w/270, NAV gives w/216 and small FOOTBALL gives w/360.
        switch (type) {
            case TYPE_IMAGE_ARTICLE:
            case TYPE_IMAGE_COMMENT:
            case TYPE_IMAGE_IDENTIFY: {
                if (isSmall)
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth() / 4;
                else
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth();
                break;
            }
            // Avatar, share and category images use fixed widths, 50 when small and 100 otherwise,
            // independent of the screen.
            case TYPE_IMAGE_AVATAR:
            case TYPE_IMAGE_SHAREPIC:
            case TYPE_IMAGE_CATEGORY: {
                if (isSmall)
                    width = "?imageView2/2/w/50";
                else
                    width = "?imageView2/2/w/100";
                break;
            }
            case TYPE_IMAGE_NAV: {
                width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth() / 5;
                break;
            }
            case TYPE_IMAGE_BANNER: {
                width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth();
                break;
            }
            case TYPE_IMAGE_FOOTBALL: {
                if (isSmall)
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth() / 3;
                else
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth();
                break;
            }
            case TYPE_IMAGE_CONTENT: {
                width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth();
                break;
            }

            case TYPE_IMAGE_PRODUCT: {
                if (isSmall)
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth() / 4;
                else
                    width = "?imageView2/2/w/" + DBManager.getInstance().getScreenWidth();
                break;
            }
            // Badges use fixed widths of 10 when small and 20 otherwise.
            case TYPE_IMAGE_BADGE: {
                if (isSmall)
                    width = "?imageView2/2/w/10";
                else
                    width = "?imageView2/2/w/20";
                break;
            }
        }

        // Absolute URLs keep their own host; only the width is appended.
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key + width;
        }
        // Keys that already carry the type prefix are joined to GLOBE_URL as they are. For types
        // with an empty prefix this test always passes, so their keys never reach getPathName.
        // Example: PRODUCT, "image/item/a.jpg?imageView2/2/w/300", small, with a screen width of
        // 1080, gives GLOBE_URL + "/image/item/a.jpg?imageView2/2/w/270".
        if (key.startsWith(Qiniu.getPrefix(type))) {
            return String.format(Locale.US, "%s/%s", Qiniu.GLOBE_URL, key) + width;
        }
        // Bare names get the prefix added: PRODUCT and "a.jpg" become GLOBE_URL/image/item/a.jpg
        // plus the width.
        return String.format("%s/%s", Qiniu.GLOBE_URL, Qiniu.getPathName(type, key)) + width;
    }

    /**
     * Joins GLOBE_URL and the key with a slash; no prefix, placeholder or width is applied.
     */
    public static String getQiniuUrl(String key) { // 指定key
        return String.format("%s/%s", Qiniu.GLOBE_URL, key);
    }

    /**
     * 文件拷贝
     */
    public static void copyFile(File objName, File destName) throws IOException {
        // Copies the whole source into the destination through file channels, starting at position
        // 0; an existing destination file is overwritten.
        FileInputStream inFs = new FileInputStream(objName);
        FileChannel in_channel = inFs.getChannel();
        FileChannel out_channel = new FileOutputStream(destName).getChannel();
        out_channel.transferFrom(in_channel, 0, in_channel.size());
        in_channel.close();
        out_channel.close();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Holds the CDN base URL and the per-type path prefixes, and builds the relative keys and
     * generated names that FileUtils uses.
     */
    private static class Qiniu {
        private static final String GLOBE_URL = "http://images.cdn.example";
        private static final String PREFIX_FMT = "%s/";
        private static final String PREFIX_BANNER = "image/banner";
        private static final String PREFIX_AVATAR = "image/avatar";
        private static final String PREFIX_CATE = "image/category";
        private static final String PREFIX_ARTICLE = "image/article";
        private static final String PREFIX_IDENTIFY = "image/identify";
        private static final String PREFIX_COMMENT = "image/comment";
        private static final String PREFIX_PRODUCT = "image/item";
        private static final String PREFIX_SHAREPIC = "image/sharepic";
        private static final String PREFIX_FOOTBALL = "image/footballnote";

        /**
         * Returns "" for BADGE, FILE, NAV and CONTENT, which callers treat as having no
         * subdirectory.
         */
        private static String getPrefix(FileType type) {
            String prefix = "";
            switch (type) {
                case TYPE_IMAGE_BANNER:
                    prefix = PREFIX_BANNER;
                    break;
                case TYPE_IMAGE_PRODUCT:
                    prefix = PREFIX_PRODUCT;
                    break;
                case TYPE_IMAGE_AVATAR:
                    prefix = PREFIX_AVATAR;
                    break;
                case TYPE_IMAGE_CATEGORY:
                    prefix = PREFIX_CATE;
                    break;
                case TYPE_IMAGE_ARTICLE:
                    prefix = PREFIX_ARTICLE;
                    break;
                case TYPE_IMAGE_IDENTIFY:
                    prefix = PREFIX_IDENTIFY;
                    break;
                case TYPE_IMAGE_COMMENT:
                    prefix = PREFIX_COMMENT;
                    break;
                case TYPE_IMAGE_SHAREPIC:
                    prefix = PREFIX_SHAREPIC;
                    break;
                case TYPE_IMAGE_FOOTBALL:
                    prefix = PREFIX_FOOTBALL;
                    break;
            }
            return prefix;
        }

        /**
         * Gives ".jpg" for any non-null type and "" for null.
         */
        private static String getSuffix(FileType type) {
            String prefix = "";
            if (type != null)
                prefix = ".jpg";
            return prefix;
        }

        /**
         * Every case, including default, yields "<prefix>/" followed by a time-based name, such as
         * "image/banner/<md5>"; with an empty prefix the result starts with "/".
         */
        private static String genPathName(FileType type) {
            String prefix = "";
            String fileName;
            switch (type) {
                case TYPE_IMAGE_BANNER:
                case TYPE_IMAGE_PRODUCT:
                case TYPE_IMAGE_AVATAR:
                case TYPE_IMAGE_CATEGORY:
                case TYPE_IMAGE_ARTICLE:
                case TYPE_IMAGE_IDENTIFY:
                case TYPE_IMAGE_SHAREPIC:
                case TYPE_IMAGE_COMMENT:
                case TYPE_IMAGE_FOOTBALL:
                case TYPE_IMAGE_BADGE:
                case TYPE_IMAGE_FILE:
                case TYPE_IMAGE_NAV:
                case TYPE_IMAGE_CONTENT:
                default:
                    fileName = genFileName();
                    prefix = String.format(Locale.US, PREFIX_FMT, getPrefix(type));
                    break;
            }
            prefix += fileName;
            return prefix;
        }

        /**
         * Hashes the current time in milliseconds, so two calls within the same millisecond return
         * the same name.
         */
        private static String genFileName() {
            return Utils.md5(String.format(Locale.US, "%d", System.currentTimeMillis()));
        }

        /**
         * All cases share one branch that gives "<prefix>/<name>"; an empty prefix gives
         * "/<name>".
         */
        private static String getPathName(FileType type, String name) {
            String prefix;
            switch (type) {
                case TYPE_IMAGE_BANNER:
                case TYPE_IMAGE_PRODUCT:
                case TYPE_IMAGE_AVATAR:
                case TYPE_IMAGE_CATEGORY:
                case TYPE_IMAGE_ARTICLE:
                case TYPE_IMAGE_IDENTIFY:
                case TYPE_IMAGE_SHAREPIC:
                case TYPE_IMAGE_COMMENT:
                case TYPE_IMAGE_FOOTBALL:
                case TYPE_IMAGE_BADGE:
                case TYPE_IMAGE_FILE:
                case TYPE_IMAGE_NAV:
                case TYPE_IMAGE_CONTENT:
                default:
                    prefix = String.format(Locale.US, "%s/%s", getPrefix(type), name);
                    break;
            }
            return prefix;
        }
        /**
         * Same shape as getPathName, but the name is replaced by Utils.md5(name) + ".jpg".
         */
        private static String getPathName2(FileType type, String name) {
            String prefix;
            switch (type) {
                case TYPE_IMAGE_BANNER:
                case TYPE_IMAGE_PRODUCT:
                case TYPE_IMAGE_AVATAR:
                case TYPE_IMAGE_CATEGORY:
                case TYPE_IMAGE_ARTICLE:
                case TYPE_IMAGE_IDENTIFY:
                case TYPE_IMAGE_SHAREPIC:
                case TYPE_IMAGE_COMMENT:
                case TYPE_IMAGE_FOOTBALL:
                case TYPE_IMAGE_BADGE:
                case TYPE_IMAGE_FILE:
                case TYPE_IMAGE_NAV:
                case TYPE_IMAGE_CONTENT:
                default:
                    prefix = String.format(Locale.US, "%s/%s", getPrefix(type), Utils.md5(name) + ".jpg");
                    break;
            }
            return prefix;
        }
    }
}
