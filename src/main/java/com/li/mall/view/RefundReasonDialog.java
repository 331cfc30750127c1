/*
 * Lets the user pick one refund reason from a list loaded from the server and type an optional
 * message, then passes both to the OnClick callback when OK is tapped. onCreate queues a Volley
 * request that fills the shared list when it returns, and item taps keep at most one reason
 * checked. On OK the first checked reason, or null, goes to the callback together with the raw
 * text, and the dialog closes; Cancel just closes it.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.adapter.RefundReasonAdapter;
import com.li.mall.bean.LmRefundReason;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class RefundReasonDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private ArrayList<LmRefundReason> list=new ArrayList<>();
    private EditText etReason;

    /**
     * reason is null when nothing is checked, for example if OK is tapped before the reasons have
     * loaded; message is the text as typed and may be empty.
     */
    public interface OnClick{
        void onRightClick(LmRefundReason reason,String message);
    }
    private OnClick onClick;

    public RefundReasonDialog(Context context,OnClick onClick) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.onClick=onClick;
    }
    private RefundReasonAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_dialog);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        // The width is 80% of the screen width from DBManager, truncated by the cast: 1080 gives
        // 864.
        lp.width= (int) (DBManager.getInstance().getScreenWidth()*0.8);
        etReason= (EditText) findViewById(R.id.et_reason);
        ListView listView= (ListView) findViewById(R.id.listView);
        adapter=new RefundReasonAdapter(context,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the checked item leaves it checked, so a choice can be changed but not
                // cleared. Tapping another item unchecks every reason first and then checks that
                // one, so at most one is checked.
                if(!list.get(position).isChecked()){
                    for(LmRefundReason reason:list){
                        reason.setChecked(false);
                    }
                    list.get(position).setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The watcher is built with a limit of 40, and the toast shows on every edit while
        // Utils.getWordCount reports 40 or more, so it fires once the limit is reached and not
        // only when it is crossed.
        etReason.addTextChangedListener(new EditTextWordCountLimitWatcher(etReason,40){

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(Utils.getWordCount(etReason.getText().toString())>=40){
                    Toast.makeText(context,"退款理由不能超过20个汉字",Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.txt_ok).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        // Reasons load on every onCreate and are appended, not replaced; on error the list stays
        // empty and a toast tells the user.
        LiMallApplication.addRequest(ServerUtils.getRefundReasons(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to a list of reasons without a check, and it is added after
                // any reasons already present.
                list.addAll((ArrayList<LmRefundReason>)response);
                adapter.notifyDataSetChanged();
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context,"获取退款理由失败，请稍后重试",Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_ok:
                // The loop takes the first checked reason; the item listener keeps at most one
                // checked, so this is the user's choice or null.
                LmRefundReason lmRefundReason=null;
                for(LmRefundReason reason:list){
                    if(reason.isChecked()){
                        lmRefundReason=reason;
                        break;
                    }
                }
                // The callback runs before dismiss, and onClick is used as the constructor
                // received it, so a dialog built with a null callback cannot complete OK.
                onClick.onRightClick(lmRefundReason,etReason.getText().toString());
                dismiss();
                break;
        }
    }
}
