/*
 * Receives messages for a video player view, holding the view only weakly so a pending message
 * does not keep it alive. Messages are dropped once the view is collected or has no context. Codes
 * 300, 600 and 700 carry a VideoSDKParseBean and share one status policy: success goes to
 * onGetParse, while statuses 103, 104 and 500 re-request the parse for the saved URI and raise the
 * view's shared retry counter mAgainHttpNum. Code 501 reports an open failure to the view's error
 * listener.
 */
package cn.com.oblenex.venvy.player;

import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;

import java.lang.ref.WeakReference;

final class PlayerHandler extends Handler {
    private final WeakReference<VideoPlayerView> playerRef;

    public PlayerHandler(VideoPlayerView player) {
        playerRef = new WeakReference<>(player);
    }

    // Parse results: status 0 is applied; some error statuses retry the parse request while the retry count allows
    @Override
    public final void handleMessage(Message message) {
        VideoPlayerView player = playerRef.get();
        if (player != null) {
            if (player.getContext() != null) {
                switch (message.what) {
                    case 300:
                        try {
                            // A null obj throws NullPointerException and an object of another type
                            // throws ClassCastException; both are caught below, printed, and the
                            // message is dropped.
                            VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                            int status = videoSDKParseBean.getStatus();
                            if (status == 0) {
                                player.onGetParse(videoSDKParseBean);
                                break;
                            }
                            // 103 clears mTimestamp before re-requesting, so this retry and later
                            // ones go out with the flag off. The guard admits a counter of 0, 1 or
                            // 2, so a counter starting at 0 allows three re-requests.
                            if (status == 103 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                player.mTimestamp = false;
                                // With no saved URI the counter still rises, but nothing is sent.
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    break;
                                }
                            } else if (status == 3) {

                            } else if (status == 104 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    break;
                                }
                            } else if (status != 403 || player.mAgainHttpNum > 2) {
                                if (status == 500 && player.mAgainHttpNum <= 2) {
                                    player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                    // The counter is checked again after the increment, so a 500
                                    // arriving with the counter at 2 raises it to 3 and sends
                                    // nothing: from 0, status 500 gives at most two re-requests,
                                    // against three for 103 or 104.
                                    if (player.mSaveUri != null && player.mAgainHttpNum <= 2 && player.mSaveUri != null) {
                                        player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                        break;
                    case 501:
                        // The open failure is reported with both codes set to 0; with no listener
                        // set, the message is ignored.
                        if (player.mOnJjErrorListener != null) {
                            player.mOnJjErrorListener.onJjOpenFailed(0, 0);
                            break;
                        }
                        break;
                    // Same status policy as case 300, ending each path with break; any exception
                    // is printed and the message dropped.
                    case 600:
                        try {
                            VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                            int status = videoSDKParseBean.getStatus();
                            if (status == 0) {
                                player.onGetParse(videoSDKParseBean);
                                break;
                            }
                            if (status == 103 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                player.mTimestamp = false;
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    break;
                                }
                            } else if (status == 3) {

                            } else if (status == 104 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    break;
                                }
                            } else if (status == 403 && player.mAgainHttpNum <= 2) {
                            } else {
                                if (status == 500 && player.mAgainHttpNum <= 2) {
                                    player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                    if (player.mSaveUri != null && player.mAgainHttpNum <= 2 && player.mSaveUri != null) {
                                        player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    }
                                }
                            }
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;
                    // Same policy again; here each path returns from handleMessage, which has the
                    // same effect because nothing follows the switch.
                    case 700:
                        try {
                            VideoSDKParseBean videoSDKParseBean = (VideoSDKParseBean) message.obj;
                            int status = videoSDKParseBean.getStatus();
                            if (status == 0) {
                                player.onGetParse(videoSDKParseBean);
                                return;
                            }
                            if (status == 103 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                player.mTimestamp = false;
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    return;
                                }
                            } else if (status == 3) {

                            } else if (status == 104 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                if (player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                    return;
                                }
                            } else if (status == 403 && player.mAgainHttpNum <= 2) {

                            } else if (status == 500 && player.mAgainHttpNum <= 2) {
                                player.mAgainHttpNum = player.mAgainHttpNum + 1;
                                if (player.mSaveUri != null && player.mAgainHttpNum <= 2 && player.mSaveUri != null) {
                                    player.mHttpUtils.requestParse(player.mSaveUri.toString(), player.mPlayerHandler, player.mTimestamp);
                                }
                            }
                            return;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return;
                        }
                    default:
                        break;
                }
            }
        }
    }
}
