/*
 * Shows a popup card with a QR code and a caption, and on request saves a numbered run of these
 * cards as PNG files. The constructor parses the start and end numbers, and initView sizes the
 * card from the screen width and wires the save and close buttons. Saving is a loop run by the
 * private Lhandler: each message redraws the card for startNo and captures it, and savePicture
 * writes the file and queues the next message, so startNo is the shared cursor. The host Handler
 * gets 100 when saving starts and 200 when the run ends.
 */
package com.draledex.dottreasure.widget.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.MyUtils;
import com.draledex.dottreasure.utils.ZXingUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Code2Popwindow extends PopupWindow{
    private View mView;
    ImageView code_image;
    TextView number_txt;
    /**
     * Cursor for the batch: the number on display and the next one to save. The constructor
     * replaces this default, and savePicture advances it after each file it writes.
     */
    int startNo = 1000702;
    /**
     * Inclusive upper bound: the loop keeps saving while startNo is at or below it.
     */
    int endNo;
    String title;
    String url = "https://qr.shop.example?id=";
    Handler mHandler;
    String folder;
    RelativeLayout layout;
    /**
     * startNo and endNo must be decimal integer strings, or Integer.valueOf throws
     * NumberFormatException.
     */
    public Code2Popwindow(Activity content , Handler mHandler, String startNo,String endNo, String title, String folder) {
        super(content);
        this.mHandler = mHandler;
        this.title = title;
        this.startNo = Integer.valueOf(startNo);
        this.endNo = Integer.valueOf(endNo);
        this.folder = folder;
        initView(content);
    }

    private void initView(final Activity content) {
        LayoutInflater inflater = (LayoutInflater) content.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popwindow_code2, null);
         layout = (RelativeLayout) mView.findViewById(R.id.layout);
        LinearLayout code_layout = (LinearLayout) mView.findViewById(R.id.code_layout);
        // Sizes are fractions of a 750-wide design, scaled by screen width with integer division.
        // For ScreenWidth 1080 the card is 1080*466/750 = 671 by 1080*289/750 = 416 px.
        layout.getLayoutParams().width = MyDefault.ScreenWidth*466/750;
        layout.getLayoutParams().height = MyDefault.ScreenWidth*289/750;
        layout.setPadding(0,MyDefault.ScreenWidth*102/750,MyDefault.ScreenWidth*61/750,0);
        code_image = (ImageView) mView.findViewById(R.id.code_image);
        number_txt = (TextView) mView.findViewById(R.id.number_txt);
        code_layout.getLayoutParams().width = MyDefault.ScreenWidth*135/750;
        code_layout.getLayoutParams().height = MyDefault.ScreenWidth*135/750;
        // Only the last six digits go into the payload. For startNo 1000702, 1000702 % 1000000 =
        // 702 is appended to url, while the caption keeps the full number.
        Bitmap qrImage = ZXingUtils.createQRImage(url + startNo%1000000, MyDefault.ScreenWidth * 150/750, MyDefault.ScreenWidth*150/750);
        code_image.setImageBitmap(qrImage);
        number_txt.setText(title+startNo);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(mView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The host activity is dimmed as soon as the object is built, before it is shown. Only the
        // dismiss listener sets alpha back to 1.
        backgroundAlpha(content,0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(content,1f);
            }
        });
        mView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host is told first (100), then message 0 on Lhandler starts the save loop.
                mHandler.sendEmptyMessage(100);
                Lhandler.sendEmptyMessage(0);
            }
        });
        mView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Code2Popwindow.this.dismiss();
            }
        });
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Writes the bitmap as a PNG into DT_CODE/<folder> under external storage, replacing any file
     * with the same name. Only after a successful write does it advance startNo and queue the next
     * Lhandler pass 200 ms later. A null bitmap or an IOException ends the loop with no message
     * 200 and no dismiss.
     */
    public void savePicture(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DT_CODE/"+folder+"/");
        LogUtils.Log("dtlog","path--->"+appDir.getPath());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, fileName);
        try {
            if (!file.exists()){
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The quality argument has no effect for lossless PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file even if compress or flush throws; that
                // IOException then reaches the outer catch.
                bos.close();
            }
            startNo++;
            Lhandler.sendEmptyMessageDelayed(0,200);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    // Renders and saves one code image per message until endNo is reached
    private Handler Lhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Example with start 5 and end 7: the passes save 5, 6 and 7, and the fourth pass
            // finds 8 > 7, so it dismisses and sends 200. If the start is already above the end,
            // the first click dismisses at once and writes nothing.
            if (startNo<=endNo){
                // The QR is redrawn 4 px smaller than the code_layout box so that it fits inside.
                // The first preview used the larger 150/750 size.
                Bitmap qrImage = ZXingUtils.createQRImage(url + startNo % 1000000, MyDefault.ScreenWidth * 135 /750-4, MyDefault.ScreenWidth*135/750-4);

                code_image.setImageBitmap(qrImage);
                number_txt.setText(title+startNo);

                // The whole card layout, caption included, is captured as it is laid out now. The
                // file is named title plus the full number plus .png.
                Bitmap bitmap1 = MyUtils.createViewBitmap(layout);
                String name = title + startNo + ".png";
                savePicture(bitmap1, name);
            }else{
                dismiss();
                mHandler.sendEmptyMessage(200);
            }

            // This runs in both branches, so after the last file it logs the number one past
            // endNo.
            LogUtils.Log("dtlog","---->pic--->"+startNo);
        }
    };

}
