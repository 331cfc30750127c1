/*
 * Hosts an embedded barcode CaptureManager on a DecoratedBarcodeView. onCreate binds the layout,
 * configures the manager from the launching intent and any saved state, and starts decoding. Each
 * lifecycle, state-saving and permission callback below is forwarded to the manager, which drives
 * the camera and delivers the scan result.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.li.mall.R;

/**
 * 扫一扫: the capture screen that IntentIntegrator starts. It decodes one code and returns it to
 * the caller as the integrator's result.
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.scanUI_dbv)
    DecoratedBarcodeView mDBV;
    @BindView(R.id.scanUI_ivBack)
    ImageView ivBack;

    private CaptureManager mCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        mCapture = new CaptureManager(this, mDBV);
        // Reads the scan options from the intent, so it comes before decode().
        mCapture.initializeFromIntent(getIntent(), savedInstanceState);
        mCapture.decode();
    }

    @OnClick(R.id.scanUI_ivBack)
    public void onViewClicked() {
        // Finishing here sets no result, so the caller receives the default canceled result.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCapture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCapture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCapture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCapture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so the manager can react to the camera permission answer.
        mCapture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view sees each key first; keys it consumes never reach the default handling.
        return mDBV.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
