/*
 * When data loads, passes it to owner.mConnectUtils.connect together with the owner's context,
 * handler, video id, tag id and mDgId.
 */
package cn.com.zalrivik.venvy.iva;

final class ConnectDataCallback implements DataCallback {
    final IvaLayout owner;

    ConnectDataCallback(IvaLayout layout) {
        this.owner = layout;
    }

    @Override
    public final void onDataLoaded(String data) {
        this.owner.mConnectUtils.connect(this.owner.mContext, this.owner.mHander, this.owner.mVideoId, this.owner.mTagId, this.owner.mDgId, data);
    }
}
