/*
 * Drives the in-app update flow from one shared instance. Update info is fetched once through the
 * app request queue and cached. If it reports a newer version, the code either shows a prompt or
 * starts the download at once. A download shows a progress box and binds the download service; the
 * service fetches the saved URL once connected and reports progress to the box. Dismissing the box
 * stops the download and unbinds, and for a forced update it also finishes the hosting Activity.
 */
package com.li.mall.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmUpdate;
import com.li.mall.dao.DBManager;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.UpdateService;
import com.li.mall.view.UpdateMessageBox;

public class UpdateManager {

    /**
     * getInstance swaps in the caller's context and builds a new progress box on every call, so
     * the latest caller's context is the one used.
     */
    private static UpdateManager mManager;
    private Context mContext;
    private String mDownLoadUrl;
    private UpdateMessageBox mUpdateMessageBox;
    private UpdateService mUpdateService;
    /**
     * Cached update info; once it is set, later checks reuse it without a new request.
     */
    private LmUpdate mLmUpdate;
    /**
     * Records whether bindService succeeded, so unbindService is only called for a live binding.
     */
    private boolean mBound;

    private OnUpdateCancelListener onUpdateCancelListener;


    public static UpdateManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new UpdateManager();
        }
        mManager.init(context);
        return mManager;
    }

    private void init(Context context) {
        this.mContext = context;
        this.mUpdateMessageBox = new UpdateMessageBox(mContext);
        this.mUpdateMessageBox.setOnUpDateDismiss(mOnUpdateDismissListener);
    }

    /**
     * 从服务器软件最新消息
     */
    public void checkUpdateVersion(final boolean checkdialog) {
        if (mLmUpdate != null) {
            startUpdate(mLmUpdate,checkdialog);
            return;
        }

        Response.Listener<Object> listener = new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    mLmUpdate = (LmUpdate) response;
                    startUpdate(mLmUpdate,checkdialog);
                }
            }
        };

        // Request errors are ignored and mLmUpdate stays null, so the next check asks the server
        // again.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        LiMallApplication.addRequest(ServerUtils.getUpdateInfo(listener, errorListener));
    }

    private void startUpdate(LmUpdate mLmUpdate, boolean checkDialog) {
        // isLatest 0 means a newer version exists; any other value does nothing. A dialog appears
        // only if the user's hint setting is on or the update is imposed. Imposed 1 uses the
        // variant whose dismissal closes the Activity.
        if (mLmUpdate.getIsLatest() == 0) {
            mDownLoadUrl = mLmUpdate.getUpdateUrl();
            if (checkDialog) {
                if (DBManager.getInstance().isUpdateHint() || mLmUpdate.getIsImposed() != 0) {
                    if (mLmUpdate.getIsImposed() == 1) {
                        DialogUtils.UpdateHintImpose(mContext, onBtnClick, mOnDismissListner);
                    } else {
                        DialogUtils.UpdateHint(mContext, onBtnClick);
                    }
                }
            } else {
                startUpdate();
            }
        }
    }

    public void startUpdate() {
        Intent intent = new Intent();
        intent.setClass(mContext, UpdateService.class);
        mUpdateMessageBox.show();
        // The download is not started here; it starts in onServiceConnected once the binding
        // completes.
        mBound = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void onDownLoadCancel() {
        // Does nothing until the service has connected, so a dismissal before then leaves the
        // binding in place.
        if (mUpdateService != null) {
            mUpdateService.stopDownLoad();
            mUpdateMessageBox.setProgress(0);
            mUpdateMessageBox.dismiss();
            if (mBound) {
                mContext.unbindService(connection);
                mBound = false;
            }
            mUpdateService = null;
            if (onUpdateCancelListener != null)
                onUpdateCancelListener.onCancel();
            // A forced update cannot be skipped: cancelling it closes the Activity.
            if (mLmUpdate != null && mLmUpdate.getIsImposed() == 1) {
                finish();
            }
        }
    }

    private void finish() {
        // The context is cast below, so this path requires it to be an Activity, or a
        // ClassCastException is thrown.
        LiMallApplication.getInstance().setFirstLoad(false);
        ((Activity) mContext).finish();
    }

    /**
     * Call this from the host's teardown to stop any running download and release the binding.
     */
    public void onDestroy() {
        if (mUpdateService != null) {
            mUpdateService.stopDownLoad();
        }
        if (mBound) {
            mContext.unbindService(connection);
            mBound = false;
        }
    }

    /**
     * Registered on each new progress box in init, so any dismissal of the box counts as a cancel.
     */
    private UpdateMessageBox.OnUpDateDismiss mOnUpdateDismissListener = new UpdateMessageBox.OnUpDateDismiss() {
        @Override
        public void ondismiss() {
            onDownLoadCancel();
        }
    };

    private OnBtnClickM onBtnClick = new OnBtnClickM() {
        @Override
        public void onBtnClick(NormalDialog dialog) {
            dialog.dismiss();
            startUpdate();
        }
    };
    private DialogInterface.OnDismissListener mOnDismissListner = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (mLmUpdate != null && mLmUpdate.getIsImposed() == 1)
                finish();
        }
    };

    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Starts the download with the URL saved by startUpdate(LmUpdate, boolean) and
            // forwards each progress value to the box.
            mUpdateService = ((UpdateService.MsgBinder) service).getService();
            mUpdateService.startDownLoad(mDownLoadUrl);
            mUpdateService.setOnPregressListener(new UpdateService.OnProgressUpdateListener() {
                @Override
                public void onProgress(int progress) {
                    mUpdateMessageBox.setProgress(progress);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public interface OnUpdateCancelListener {
        void onCancel();
    }
}
