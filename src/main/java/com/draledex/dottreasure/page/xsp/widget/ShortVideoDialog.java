/*
 * A dialog for choosing a video from the media store list or from a file chooser. onVideoPicked
 * then saves a cover frame synchronously and starts a VideoUpload. VideoUpload asks for an upload
 * signature only when no CosUpManager exists yet, uploads the video and then the cover one after
 * the other, and ends in finished or failed. While an upload runs, mUploading drops further picks,
 * and setUploading disables the list and file button.
 */
package com.draledex.dottreasure.page.xsp.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draledex.dottreasure.R;
import com.draledex.dottreasure.base.BasePresenter;
import com.draledex.dottreasure.base.beans.UploadMode;
import com.draledex.dottreasure.base.entity.BaseEntity;
import com.draledex.dottreasure.beans.MyUserInfo;
import com.draledex.dottreasure.configs.MyDefault;
import com.draledex.dottreasure.mannger.CosUpManager;
import com.draledex.dottreasure.mannger.http.ResultException;
import com.draledex.dottreasure.utils.CommonTools;
import com.draledex.dottreasure.utils.FileUtil;
import com.draledex.dottreasure.utils.LogUtils;
import com.draledex.dottreasure.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * 选视频的对话框：列出本机视频（也可从文件选择器选），选中后取视频的一帧存为 JPEG 封面，
 * 把视频和封面上传到 COS，再以 new Intent(host, host.getClass()) 回到打开它的页面
 * （页面为 singleTask，在 onNewIntent 里取 extra "videoURL" 和 "coverURL"）。
 */
public class ShortVideoDialog extends DialogFragment {

    /**
     * Request code for the file chooser, matched in onActivityResult.
     */
    private static final int REQUEST_VIDEO_FILE = 1;
    private static final String S_GET_UPLOAD_INFO = "s_get_upload_info";

    /**
     * VideoUpload posts the COS callbacks here, so view changes and the second upload start happen
     * on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs in parallel with the adapter's names list. Both are appended in the same loop step, so
     * list row i maps to mPaths.get(i).
     */
    private final List<String> mPaths = new ArrayList<>();
    private TextView mStatus;
    private ListView mListView;
    private View mFileButton;
    private boolean mUploading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_short_video, container, false);
        mStatus = (TextView) view.findViewById(R.id.sv_status);
        mListView = (ListView) view.findViewById(R.id.sv_list);
        mFileButton = view.findViewById(R.id.sv_file);
        // A newly created view always starts idle.
        mUploading = false;

        List<String> names = new ArrayList<>();
        // Cleared before querying so a recreated view does not add the same videos twice.
        mPaths.clear();
        queryVideos(names);
        mStatus.setText(mPaths.isEmpty() ? "没有找到本地视频" : "选择一个视频");
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onVideoPicked(mPaths.get(position));
            }
        });
        mFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                    ToastUtil.showToast(getActivity(), "没有可用的文件选择器");
                    return;
                }
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_VIDEO_FILE);
            }
        });
        view.findViewById(R.id.sv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    // 媒体库里的视频，按时间倒序；名字行带时长
    private void queryVideos(List<String> names) {
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows with no path and rows whose file is no longer on disk, so every
                // listed entry can be read.
                if (TextUtils.isEmpty(path) || !new File(path).exists()) continue;
                // DURATION is in milliseconds. For example, 125000 ms becomes 125 s and is shown
                // as "02:05". Minutes are not wrapped at 60, so 3725 s is shown as "62:05".
                long seconds = cursor.getLong(1) / 1000;
                mPaths.add(path);
                names.add(new File(path).getName() + String.format("  %02d:%02d", seconds / 60, seconds % 60));
            }
        } catch (RuntimeException e) {
            // 没有读取权限时按没有视频处理，仍可从文件选择器选
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled. A cancelled chooser is ignored.
        if (requestCode == REQUEST_VIDEO_FILE && resultCode == Activity.RESULT_OK && data != null) {
            String path = FileUtil.getFilePath(getActivity(), data.getData());
            // The upload needs a file path. A null path, or one that names no existing file, ends
            // here with a toast.
            if (path == null || !new File(path).exists()) {
                ToastUtil.showToast(getActivity(), "视频读取失败");
                return;
            }
            onVideoPicked(path);
        }
    }

    private void onVideoPicked(String videoPath) {
        // Picks made while an upload is running are ignored.
        if (mUploading) return;
        final Activity host = getActivity();
        // Decoding the frame and writing the JPEG both happen on the calling thread, before any
        // upload starts.
        String coverPath = saveCover(host, videoPath);
        if (coverPath == null) {
            ToastUtil.showToast(host, "视频读取失败");
            return;
        }
        setUploading(true);
        new VideoUpload(host, videoPath, coverPath).start();
    }

    private void setUploading(boolean uploading) {
        mUploading = uploading;
        // mStatus, mListView and mFileButton are assigned together in onCreateView. Without a
        // view, only the flag changes.
        if (mStatus != null) {
            mStatus.setText(uploading ? "视频上传中..." : "选择一个视频");
            mListView.setEnabled(!uploading);
            mFileButton.setEnabled(!uploading);
        }
    }

    /**
     * 取视频第 1 秒附近的一帧（太短则取开头）存成 JPEG，返回路径；读不出画面时返回 null。
     */
    static String saveCover(Activity context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            // The time is in microseconds, so 1000 * 1000 is 1 s. The frame used is the closest
            // sync frame.
            frame = retriever.getFrameAtTime(1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                // Frame 0 is tried whenever the 1 s request returns null, for whatever reason.
                frame = retriever.getFrameAtTime(0);
            }
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            try {
                // Release errors are swallowed so they cannot replace the frame result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) return null;
        // Uses the external cache, or the internal cache when external storage is unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // A timestamped name keeps each cover from overwriting the previous one.
        File cover = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(cover);
            // Quality 85. If compress reports failure, the result is null rather than a path to a
            // partly written file.
            return frame.compress(Bitmap.CompressFormat.JPEG, 85, out) ? cover.getPath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 一次上传：没有上传签名时先向服务器要（s_get_upload_info），再依次传视频、封面，
     * 都成功后把两个地址交给来源页面。COS 的回调在后台线程，这里都转回主线程处理。
     */
    private class VideoUpload extends BasePresenter implements CosUpManager.OnUpdateImageListener {
        private final Activity host;
        private final String videoPath;
        private final String coverPath;
        private final String namePrefix;
        /**
         * Stays null until the video upload succeeds. succ uses it to tell which of the two
         * uploads has just finished.
         */
        private String videoUrl;

        VideoUpload(Activity host, String videoPath, String coverPath) {
            this.host = host;
            this.videoPath = videoPath;
            this.coverPath = coverPath;
            MyUserInfo user = getUserLoginData(host);
            // The video and the cover share this prefix and differ only by suffix. For user 42 at
            // time T, the names are "/" + USERICON + "/42_T.mp4" and ".jpg". With no logged-in
            // user, the id part is empty ("_T").
            this.namePrefix = "/" + MyDefault.USERICON + "/" + (user == null ? "" : user.user_id) + "_" + System.currentTimeMillis();
        }

        void start() {
            // When a manager already exists, the upload starts at once. Otherwise the signature
            // request goes out first, and onAllSuccess continues from there.
            if (CosUpManager.getCosUpManager() != null) {
                upload(videoPath, ".mp4");
            } else {
                requestDate(CommonTools.generateRequestParams(), S_GET_UPLOAD_INFO);
            }
        }

        private void upload(String localPath, String suffix) {
            CosUpManager.getCosUpManager().realUpLoad(namePrefix + suffix, localPath, MyDefault.USERICON, this);
        }

        @Override
        protected Observable getObservable(RequestBody body, String action) {
            // Ignores the action and always requests an upload signature, the only request this
            // class makes.
            return getService().upload_sign(getBaseModelRequestString(S_GET_UPLOAD_INFO), body);
        }

        @Override
        protected void onAllSuccess(Object obj, String action) {
            UploadMode mode = (UploadMode) ((BaseEntity) obj).result_json;
            // upload dereferences getCosUpManager() on the next line, so this call must leave a
            // manager in place.
            CosUpManager.getIntenMannger(host, mode);
            upload(videoPath, ".mp4");
        }

        @Override
        protected void onCatchError(ResultException e, String action) {
            // Every error path ends in failed, which clears the uploading state. Only the toast
            // text differs.
            failed(e.getMessage());
        }

        @Override
        protected void onCatch(Throwable e, String action) {
            failed("网络错误");
        }

        @Override
        protected void onFail() {
            failed("获取上传信息失败");
        }

        @Override
        public void succ(final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The uploads run one after the other, video first, so the first success is
                    // the video and starts the cover upload. The second success is the cover.
                    if (videoUrl == null) {
                        videoUrl = url;
                        upload(coverPath, ".jpg");
                    } else {
                        finished(url);
                    }
                }
            });
        }

        @Override
        public void fail(final String resultStr) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    failed(resultStr);
                }
            });
        }

        @Override
        public void progress(long progress, long max) {
        }

        @Override
        public void no_sign() {
            // Goes through fail, so the failure is also posted to the main thread.
            fail("没有上传签名");
        }

        private void finished(String coverUrl) {
            LogUtils.Log("yzs", "video upload---->" + videoUrl + "----" + coverUrl);
            setUploading(false);
            // The dialog is dismissed only while the fragment is still added. After detaching
            // there is nothing to dismiss, but the host is still relaunched.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
            // host is the activity captured when the video was picked, and is used even if the
            // dialog is already gone.
            Intent intent = new Intent(host, host.getClass());
            intent.putExtra("videoURL", videoUrl);
            intent.putExtra("coverURL", coverUrl);
            host.startActivity(intent);
        }

        private void failed(String message) {
            setUploading(false);
            // With an empty message the toast shows only the generic failure text; otherwise the
            // message is appended after a colon.
            ToastUtil.showToast(host, TextUtils.isEmpty(message) ? "视频上传失败" : "视频上传失败：" + message);
        }
    }
}
