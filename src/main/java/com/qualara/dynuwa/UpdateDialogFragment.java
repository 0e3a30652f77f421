/*
 * Dialog that announces an available update, reports what the user does, and installs or downloads
 * the APK. The view is inflated in onCreateView, views and listeners are bound in onViewCreated,
 * and onActivityCreated then reads the UpdateBean from the arguments and fills the UI. Tapping OK
 * installs the file when its MD5 matches. Otherwise it deletes the file and runs an
 * UpdateDownloader whose listener drives the progress and result UI. Forced updates keep the
 * dialog open to show progress, while other updates dismiss it and download in the background.
 * Report types sent are 1 (shown), 2 (OK tapped) and 3 (download finished).
 */
package com.qualara.dynuwa;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qualara.dynuwa.util.FileUtils;
import com.qualara.dynuwa.view.GradientButton;
import com.dream.toffee.widgets.progressbar.RectangleProgressBar;
import com.qualara.nuwa.R;
import com.dalvenix.core.log.Logger;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener{

    private static final String TAG = "DYNuWa_" + UpdateDialogFragment.class.getSimpleName();
    private TextView newVersionText,contentText,closeText,progressText;
    private GradientButton okButton;
    private LinearLayout contentLayout,progressLayout;
    /**
     * Captured in onAttach and used for install, the downloader and toasts, including from
     * download callbacks after dismissal.
     */
    private Context context;
    private UpdateBean updateBean;
    /**
     * Created on the first tap that needs a download and reused on retries, so a failed download
     * restarts the same task.
     */
    private UpdateDownloader downloader;
    private RectangleProgressBar progressBar;
    private ImageView topBackground;

    public UpdateDialogFragment() {
    }

    /**
     * The args should hold the UpdateBean under "key_update_bean"; with null args the fragment has
     * no arguments and showUpdateInfo leaves the layout untouched.
     */
    public static UpdateDialogFragment newInstance(Bundle args){
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        if(args != null){
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, com.qualara.nuwa.R.style.UpdateDialog);
        Logger.info(TAG, "UpdateDialogFragment onCreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside taps never close the dialog; back-key cancel is decided separately by
        // setCancelable in showUpdateInfo.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState){

        View view = inflater.inflate(com.qualara.nuwa.R.layout.update_dialog,container);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The bar starts at 0 so that a forced download shows progress from empty.
        resetProgress();
        bindListeners();
    }

    private void bindViews(View view) {
        newVersionText = view.findViewById(R.id.txt_new_version);
        topBackground = view.findViewById(R.id.upgrade_top_bg);
        contentLayout = view.findViewById(R.id.update_content_layout);
        contentText = view.findViewById(R.id.txt_content);
        closeText = view.findViewById(R.id.txt_close);
        okButton = view.findViewById(R.id.btn_ok);
        progressLayout = view.findViewById(R.id.update_progress_layout);
        progressBar = view.findViewById(R.id.progressbar);
        progressText = view.findViewById(R.id.progressbar_text);
    }

    private void resetProgress() {
        progressBar.setProgress(0);
    }

    private void bindListeners(){
        closeText.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so every view field used below is already bound.
        showUpdateInfo();
    }

    private void showUpdateInfo(){
        if(getArguments() != null){
            updateBean = (UpdateBean) getArguments().getSerializable("key_update_bean");
            if(updateBean != null){
                // Without an image URL, a non-zero resource id or else the default drawable is
                // shown directly; with a URL, Glide loads it and shows that same choice as the
                // placeholder.
                if(TextUtils.isEmpty(updateBean.getImageUrl())){
                    if(updateBean.getImageResId() != 0){
                        topBackground.setImageResource(updateBean.getImageResId());
                    }else{
                        topBackground.setImageResource(R.drawable.upgrade_top_bg);
                    }

                }else{
                    int placeHolder = R.drawable.upgrade_top_bg;
                    if(updateBean.getImageResId() != 0){
                        placeHolder = updateBean.getImageResId();
                    }
                    Glide.with(this).load(updateBean.getImageUrl()).placeholder(placeHolder).into(topBackground);
                }
                newVersionText.setText(updateBean.getVersionName() + "版本升级");
                contentText.setText(updateBean.getUpdateContent());

                // A single color state list wins; the gradient is used only if both ends are set;
                // otherwise the button keeps its layout style.
                if(updateBean.getButtonColorRes() != 0){
                    okButton.setBackgroundColorStateList(getResources().getColorStateList(updateBean.getButtonColorRes()));
                }else if(updateBean.getButtonGradientStart() != 0 && updateBean.getButtonGradientEnd() != 0) {
                    okButton.setBackgroundColors(getResources().getColorStateList(updateBean.getButtonGradientStart()), null, getResources().getColorStateList(updateBean.getButtonGradientEnd()));
                }
                if(updateBean.getProgressColorRes() != 0){
                    progressBar.setRectangleProgressColor(getResources().getColor(updateBean.getProgressColorRes()));
                }
                // Report type 1 is sent each time the info is filled, e.g. again if the activity
                // is recreated.
                updateBean.getReporter().reportOperation(updateBean.getDeviceId(),1,updateBean.getPolicyId());
                if(updateBean.getForceUpdate()){
                    closeText.setVisibility(View.GONE);
                    setCancelable(false);
                }
                // This check runs after the force check, so a forced update with type 3 keeps the
                // close text hidden but can still be cancelled with back.
                if(updateBean.getUpdateType() == 3){
                    okButton.setText(getResources().getString(R.string.nuwa_immediately_install));
                    closeText.setText(getResources().getString(R.string.nuwa_do_not_install));
                    setCancelable(true);
                }
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if(view.getId() == R.id.txt_close){
            // The allowing-state-loss variant does not throw if the host state was already saved.
            dismissAllowingStateLoss();
        }else if(view.getId() == R.id.btn_ok){
            // Type 2 is sent on every OK tap, including install taps and retry taps.
            updateBean.getReporter().reportOperation(updateBean.getDeviceId(),2,updateBean.getPolicyId());
            // If the file matches, it is installed; a forced dialog stays open so the user can tap
            // install again if the installer is left.
            if(FileUtils.checkFileMd5(updateBean.getFilePath(),updateBean.getMd5())){
                FileUtils.installApk(context, new File(updateBean.getFilePath()));
                if(!updateBean.getForceUpdate()){
                    dismissAllowingStateLoss();
                }
            }else{

                // A file that is missing or mismatched is cleared first so the download starts
                // from nothing.
                File file = new File(updateBean.getFilePath());
                if(file.exists()){
                    file.delete();
                }

                // Forced updates swap the text for the progress bar; non-forced updates close now
                // and rely on the downloader's own notification and auto-install path.
                if(updateBean.getForceUpdate()) {
                    contentLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }else{
                    dismissAllowingStateLoss();
                }
                if(downloader == null) {
                    downloader = new UpdateDownloader(context, updateBean.getDownloadUrl(), updateBean.getSaveDir(),updateBean.getMd5());
                }

                // The listener is replaced on every tap, so only the latest one receives callbacks
                // from the shared downloader.
                downloader.setListener(new UpdateDownloader.DownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                        // Progress is drawn only for forced updates, since only then is the
                        // progress layout visible.
                        if(progressBar != null && updateBean.getForceUpdate()){
                            progressBar.setProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess() {

                        if(updateBean != null && contentLayout != null){
                            // After success, the forced dialog shows the install label again; the
                            // next OK tap passes the MD5 check and installs.
                            if(updateBean.getForceUpdate()) {
                                contentLayout.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                                okButton.setText(getResources().getString(R.string.nuwa_immediately_install));
                            }
                            updateBean.getReporter().reportOperation(updateBean.getDeviceId(),3,updateBean.getPolicyId());
                        }
                    }

                    @Override
                    public void onFailure() {
                        if(updateBean != null && contentLayout != null){
                            // The progress layout stays visible with the bar hidden, so its text
                            // shows the failure; tapping retry re-enters onClick, which deletes
                            // the file and restarts the downloader.
                            if(updateBean.getForceUpdate()){
                                contentLayout.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                progressText.setText(R.string.nuwa_download_failed);
                                okButton.setText(getResources().getString(R.string.nuwa_retry_download));
                            }else{
                                // Uses the stored context rather than the fragment, because a
                                // non-forced dialog has already been dismissed.
                                Toast.makeText(context, context.getResources().getString(R.string.nuwa_upload_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                downloader.start();
            }
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // On API levels up to JELLY_BEAN the destroyed check is skipped; otherwise showing is
        // attempted only while the manager is alive, and any exception is logged and swallowed.
        boolean isStatuAllowing = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN;
        if(isStatuAllowing || !manager.isDestroyed()) {
            try {
                super.show(manager, tag);
                Logger.info(TAG, "UpdateDialogFragment show");
            }catch (Exception e){
                Logger.warn(TAG,"show update dialog failed - %s",e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only forced updates detach the listener; with none set, the downloader installs the APK
        // itself when it completes.
        if(downloader != null && updateBean.getForceUpdate()){
            downloader.setListener(null);
        }
        Logger.info(TAG, "UpdateDialogFragment onDestroyView");
    }
}
