/*
 * Screen showing one rules image fetched from the server under a fixed title. onCreate binds the
 * views, then initView sets the title and requests the help record. For a non-null response, the
 * image key is turned into a content-image URL by FileUtils and loaded into imgIdentifyHelp.
 * Errors leave the image empty, and the back button closes the screen.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmIdentifyHelp;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;

public class IdentifyHelpActivity extends BaseActivity {


    @BindView(R.id.img_identify_help)
    SimpleDraweeView imgIdentifyHelp;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identifyhelp_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("鉴定区规则");
        // Lets the view resize its bounds to keep the downloaded image's aspect ratio.
        imgIdentifyHelp.setAdjustViewBounds(true);
        addRequest(ServerUtils.getIdentifyhelp(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if(response!=null){
                    LmIdentifyHelp identifyHelp = (LmIdentifyHelp) response;
                    imgIdentifyHelp.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_CONTENT, identifyHelp.getImageurl(),true));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Reached through the debounced listener that IdentifyHelpActivity_ViewBinding attaches to
     * img_back.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
