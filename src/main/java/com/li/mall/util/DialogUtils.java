/*
 * Builds and shows the app's modal prompts, almost all as NormalDialog instances from the flyco
 * dialog library, each configured by the same builder chain and sharing the static enter and exit
 * animations. Each method shows its dialog at once and then attaches button listeners. Two-button
 * dialogs take the listeners in the same order as their button texts, with cancel first. Confirm
 * handlers either queue a Volley request through LiMallApplication.addRequest and react in its
 * callbacks, write to the local database through DBManager, or hand the dialog to a caller
 * callback. Successful order changes are broadcast as OrderRefreshEvent over EventBus, while
 * address and invoice deletions refresh the calling activity directly.
 */
package com.li.mall.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.MineAddressActivity;
import com.li.mall.activity.SelectInvoiceActivity;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.dao.DBManager;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.view.SelectDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Static helpers only; apart from the shared animation objects it keeps no state between calls.
 */
public class DialogUtils {
    /**
     * Title text size passed to titleTextSize by most dialogs here; UpdateHint and
     * UpdateHintImpose pass 23 instead.
     */
    private static final int SIZE = 18;
    /**
     * Content text size passed to contentTextSize; payStatusDialog, the infoDialog overloads,
     * returnsale and both update prompts keep the library's default instead.
     */
    private static final int C_SIZE = 15;
    /**
     * One animation instance is shared by every dialog here; the field is public and not final, so
     * reassigning it changes the enter animation of all later dialogs.
     */
    public static BounceTopEnter bas_in = new BounceTopEnter();
    /**
     * Shared exit animation with the same reach as bas_in: replacing it affects every dialog built
     * afterwards.
     */
    public static SlideBottomExit bas_out = new SlideBottomExit();

    /**
     * Offers to open the phone dialer on the support number. The left button only closes; the
     * right one fires ACTION_DIAL, which fills the number into the dialer without placing the
     * call, then dismisses.
     */
    public static void CallServiceDialog(final Context context) {
        final NormalDialog dialog = new NormalDialog(context);
        // The number appears both in this content text and in the dial URI below, so the two must
        // be changed together.
        dialog.content("<font color='#000000'>立即拨打客服电话</font><font color='#1ABF9A'>13000000000</font><font color='#000000'>?</font><br /><font color='#333333'>也可添加小二(" +
                "ServiceDemo)为微信好友，想调戏就调戏！(工作时间：9:00-21:00)</font>")
                .title("联系客服")
                .contentTextSize(C_SIZE)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        // Listeners match the buttons in the order of the button texts, so the first always serves
        // the left cancel button; the same layout repeats in every two-button dialog in this
        // class.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel: 13000000000") );
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Asks the user to confirm logout; the logout itself is left to onClick.onTwoClick, which runs
     * before the dialog is dismissed. onClick must be non-null or the confirm tap throws a
     * NullPointerException.
     */
    public static void loginOut(final Context context, final OnClick onClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否确认退出登录？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        onClick.onTwoClick();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Cancels an order on the server after confirmation. The dialog stays open while the request
     * is in flight and is dismissed from whichever Volley callback runs; only the success path
     * posts OrderRefreshEvent, so order lists reload only when the server accepted the change.
     */
    public static void cancelOrder(final Context context, final int orderId) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("少年~您真的要取消这笔订单吗？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        LiMallApplication.addRequest(ServerUtils.cancelNOrder(orderId, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                T.showShort(context, "成功取消订单");
                                dialog.dismiss();
                                EventBus.getDefault().post(new OrderRefreshEvent());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                T.showShort(context, "取消失败，稍后重试");
                                dialog.dismiss();
                            }
                        }));
                    }
                });
    }

    /**
     * Same confirm-then-request flow as cancelOrder, using ServerUtils.orderReceived; the refresh
     * event is posted only after a successful response.
     */
    public static void receiveOrder(final Context context, final int orderId) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否确认收货？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认收货")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        LiMallApplication.addRequest(ServerUtils.orderReceived(orderId,
                                new Response.Listener<Object>() {
                                    @Override
                                    public void onResponse(Object response) {
                                        T.showShort(context, "收货成功");
                                        dialog.dismiss();
                                        EventBus.getDefault().post(new OrderRefreshEvent());
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        T.showShort(context, "收货失败，稍后重试");
                                        dialog.dismiss();
                                    }
                                }));
                    }
                });
    }

    /**
     * Same confirm-then-request flow for ServerUtils.deleteOrder, again dismissing in both
     * callbacks and refreshing orders only on success.
     */
    public static void deleteOrder(final Context context, final int orderId) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否删除订单？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        LiMallApplication.addRequest(ServerUtils.deleteOrder(orderId, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                T.showShort(context, "删除成功");
                                dialog.dismiss();
                                EventBus.getDefault().post(new OrderRefreshEvent());
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                T.showShort(context, "删除失败，稍后重试");
                                dialog.dismiss();
                            }
                        }));
                    }
                });
    }

    /**
     * Deletes an address on the server after confirmation. The success path casts context to
     * MineAddressActivity, so this must only be called from that activity; the error path makes no
     * cast.
     */
    public static void deleteAddress(final Context context, final int addressId) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否删除这条地址吗？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        LiMallApplication.addRequest(ServerUtils.deleteNAddress(addressId, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                T.showShort(context, "删除成功");
                                // After dismissal the activity result becomes -1, which is
                                // Activity.RESULT_OK, so whatever opened the address screen learns
                                // of the change, and onRefresh reloads the list.
                                dialog.dismiss();
                                ((MineAddressActivity) context).setResult(-1);
                                ((MineAddressActivity) context).onRefresh();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                T.showShort(context, "删除失败，稍后重试");
                                dialog.dismiss();
                            }
                        }));
                    }
                });
    }

    /**
     * Generic confirm prompt with a caller-supplied message and title. The callback receives the
     * dialog, but the dialog is dismissed right after the callback returns, so the callback need
     * not close it.
     */
    public static void warn(final Context context, String msg, String title, final OnBtnClickM onBtnClickM) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg)
                .title(title)
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        onBtnClickM.onBtnClick(dialog);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Deletes an invoice record from the local database, with no network call, then casts context
     * to SelectInvoiceActivity to reload its list, so it must be called from that activity.
     */
    public static void deleteInvoice(final Context context, final long invoiceId) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("是否删除这条记录吗？")
                .title("温馨提示")
                .contentTextSize(C_SIZE)
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The delete runs synchronously on the tapping thread and finishes before
                        // the dialog closes and the list is refreshed.
                        DBManager.getInstance().deleteInvoice(invoiceId);
                        dialog.dismiss();
                        ((SelectInvoiceActivity) context).onRefresh();
                    }
                });
    }

    /**
     * Single-button notice whose body is the given status string; no title is set and the only
     * button just closes it.
     */
    public static void payStatusDialog(Context context, String payStatus) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(payStatus)
                .btnNum(1)
                .btnText("好 的")
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        // The one-argument setOnBtnClickL matches btnNum(1), since only one button exists.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Single-button notice with centered text whose button runs the caller's listener directly;
     * nothing here calls dismiss, so closing is left to that listener or to the library.
     */
    public static void infoDialog(final Context context, String msg, String btnText, final OnBtnClickL onBtnClickL) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg)
                .contentGravity(Gravity.CENTER)
                .btnNum(1)
                .btnText(btnText)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        dialog.setOnBtnClickL(onBtnClickL);
    }

    /**
     * Variant that dismisses first and then passes the already dismissed dialog to the callback,
     * the reverse of warn, which calls back before dismissing.
     */
    public static void infoDialog(final Context context, String msg, String btnText, final OnBtnClickM btnClickL) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg)
                .contentGravity(Gravity.CENTER)
                .btnNum(1)
                .btnText(btnText)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                btnClickL.onBtnClick(dialog);
            }
        });
    }

    /**
     * Plain single-button notice with centered text whose button only closes it.
     */
    public static void infoDialog(final Context context, String msg, String btnText) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg)
                .contentGravity(Gravity.CENTER)
                .btnNum(1)
                .btnText(btnText)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
    }

    public static void refundDialog(final Context context, final OnBtnClickL onBtnClickL) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("如需退/换货请联系客服小二哟!\n(微信号：ServiceDemo)")
                .title("温馨提示")
                .btnText("我不同意","我同意")
                .contentTextSize(C_SIZE)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(onBtnClickL, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Single-button notice returned to the caller. The button runs the caller's listener and this
     * method never dismisses, so the returned handle is how the caller closes it.
     */
    public static NormalDialog returnSaleDialog(Context context, String msg, OnBtnClickL onBtnClickL) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(msg)
                .title("温馨提示")
                .btnText("我知道了")
                .btnNum(1)
                .contentTextSize(C_SIZE)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(onBtnClickL);
        return dialog;
    }

    /**
     * Return confirmation. Cancel dismisses, but confirm only passes the dialog to the callback,
     * which, like any holder of the returned instance, must dismiss it to close.
     */
    public static NormalDialog returnsale(final Context context, final OnBtnClickM onBtnClickm) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("少年~您真的要退货吗？")
                .title("温馨提示")
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(SIZE)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        onBtnClickm.onBtnClick(dialog);
                    }
                });
        return dialog;
    }

    /**
     * Update prompt with a larger title, 23 instead of SIZE. Cancel dismisses; confirm only hands
     * the dialog to the callback, which decides whether to close it.
     */
    public static NormalDialog UpdateHint(final Context context, final OnBtnClickM onBtnClickm) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("新版本来袭，请更新！")
                .title("温馨提示")
                .btnText("取消", "确认")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        onBtnClickm.onBtnClick(dialog);
                    }
                });
        return dialog;
    }
    /**
     * Single-button update prompt with no cancel button. The caller's dismiss listener is
     * installed after show, so it runs on any dismissal that happens before the confirm button is
     * tapped.
     */
    public static NormalDialog UpdateHintImpose(final Context context, final OnBtnClickM onBtnClickm, DialogInterface.OnDismissListener onDismissListener) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("新版本来袭，请更新！")
                .title("温馨提示")
                .btnText("确认").btnNum(1)
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnDismissListener(onDismissListener);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cleared before the callback so that dismissing from within onBtnClick,
                        // or at any later time, no longer runs the caller's dismiss listener; the
                        // dialog itself is not dismissed here.
                        dialog.setOnDismissListener(null);
                        onBtnClickm.onBtnClick(dialog);
                    }
                });
        return dialog;
    }

    /**
     * Callback used by loginOut; onTwoClick is invoked only from the second, confirming button.
     */
    public interface OnClick {
        void onTwoClick();
    }

    /**
     * Shows a SelectDialog of the given items at the bottom of the screen with the CustomAnimation
     * window animation; a touch outside the dialog cancels it, and the listener is passed on as
     * is.
     */
    public static void ShowSelectDialog(Context context, String title, List<LmSelectItem> selist, SelectDialog.OnSelectConfirmListener listener) {
        SelectDialog m = new SelectDialog(context, selist);
        m.setTitle(title);
        m.setListner(listener);
        final Window window = m.getWindow();
        window.setWindowAnimations(R.style.CustomAnimation);
        // The window's current attributes are edited and reapplied through
        // onWindowAttributesChanged so that the bottom gravity takes effect before show.
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        m.onWindowAttributesChanged(wl);
        m.setCanceledOnTouchOutside(true);
        m.show();
    }
}
