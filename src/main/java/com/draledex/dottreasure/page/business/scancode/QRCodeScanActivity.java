/*
 * Fills the screen with a ZXing scanner view that runs the camera only while the activity is
 * resumed. The first decoded code finishes the activity with RESULT_OK and the code's text.
 */
package com.draledex.dottreasure.page.business.scancode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫: the camera scanner; the scanned text goes back to the caller as "result".
 */
public class QRCodeScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set on every resume, before the camera starts, so a result can arrive
        // each time the page returns.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the page leaves the foreground.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("result", rawResult.getText());
        // Only a successful scan sets a result; leaving with back gives the caller
        // RESULT_CANCELED.
        setResult(RESULT_OK, intent);
        finish();
    }
}
