/*
 * Shows the session user's album as a grid of at most six cells and lets the user add photos from
 * the gallery or the camera. The presenter loads the photo list and calls showPhotoList, which
 * rebuilds the adapter's items; a PicInfo with a negative id stands for the add cell. Tapping the
 * bar button or the add cell opens a dialog that leads to openGallery (request code 1) or
 * openCamera (request code 2). onActivityResult then hands the picked path or the captured file to
 * the presenter for upload. Removals made in the image pager come back through onPhotoRemoved.
 */
package com.dream.toffee.user.ui.personal.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dream.toffee.LightActivity;
import com.dream.toffee.me.bean.ImageBean;
import com.dream.toffee.me.personal.ImagePagerActivity;
import com.dream.toffee.me.personal.OnPhotoRemoveListener;
import com.dream.toffee.modules.user.R;
import com.dream.toffee.user.ui.personal.SquareImageView;
import com.dream.toffee.widgets.dialog.SelectImageDialog;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.tencent.qcloud.timchat.utils.FileUtil;
import com.galdador.xhx.serviceapi.app.ImageUrls;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.proto2.ProtoMessages5;

public class AlbumActivity extends LightActivity implements AdapterView.OnItemClickListener, OnPhotoRemoveListener, AlbumView {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tv_bar_ignore)
    TextView tvBarIgnore;
    @BindView(R.id.album_grid)
    GridView albumGrid;
    private AlbumAdapter albumAdapter;
    /**
     * Target file of the current camera capture; it is set before the camera starts and read when
     * result code 2 returns, so it is kept across state saves.
     */
    private File photoFile;

    @NonNull
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter so the presenter is an AlbumPresenter, which the casts to
        // AlbumPresenter further down rely on.
        return newPresenter();
    }

    @NonNull
    protected AlbumPresenter newPresenter() {
        return new AlbumPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_album;
    }

    @Override
    public void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public void setView() {
        txtTitle.setText(R.string.album);
        tvBarIgnore.setVisibility(View.VISIBLE);
        tvBarIgnore.setText(R.string.upload_photo);
        // Pixel size of common_14dp, used as the corner radius of every thumbnail.
        albumAdapter = new AlbumAdapter(getResources().getDimensionPixelSize(R.dimen.common_14dp));
        albumGrid.setAdapter(albumAdapter);
        List<ProtoMessages5.PicInfo> data = new ArrayList<>();
        // an entry with a negative id is shown as the "add photo" cell
        ProtoMessages5.PicInfo uploadPhoto = new ProtoMessages5.PicInfo();
        uploadPhoto.id = -1L;
        data.add(uploadPhoto);
        albumAdapter.setItems(data);
    }

    @Override
    public void setListener() {
        albumGrid.setOnItemClickListener(this);

    }

    @OnClick(R.id.btnBack)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed; saving the path lets request
        // code 2 still find the file after the activity is recreated.
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photoFile");
        if (path != null) photoFile = new File(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and captures are ignored; code 1 comes from openGallery and code 2 from
        // openCamera.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (mPresenter != null)
                    ((AlbumPresenter) mPresenter).handlePickResult(data);
            } else if (requestCode == 2) {
                if (mPresenter != null)
                    ((AlbumPresenter) mPresenter).uploadPhotoFile(photoFile.getAbsolutePath());
            }
        }
    }

    @OnClick(R.id.tv_bar_ignore)
    public void onClickUpload() {
        SelectImageDialog dialog = new SelectImageDialog(this);
        dialog.setListener(new SelectImageDialog.SelectImageCallback() {
            @Override
            public void onAlbum() {
                openGallery();
            }

            @Override
            public void onTakePicture() {
                openCamera();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean checkPermissions() {
        // Below Android M the method returns true at once. Otherwise the first missing permission
        // makes it request all three with code 0 and return false, and the caller then starts
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions =
                    {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 0);
                    return false;
                }
            }
        }
        return true;
    }

    private void openCamera() {
        if (checkPermissions()) {
            // Each capture gets a fresh temp file, and the camera writes the full image there
            // through the content URI given as EXTRA_OUTPUT.
            photoFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider",
                    photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 2);
        }
    }

    private void openGallery() {
        if (checkPermissions()) {
            Matisse.from(this)
                    .choose(MimeType.ofImage()) // 选择 mime 的类型
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine()) // 使用的图片加载引擎
                    .forResult(1);
        }
    }

    @Override
    public void showPhotoList(ProtoMessages5.PicList photoList) {
        // A null list or an empty pics array leaves the grid as it is.
        if (albumAdapter != null && photoList != null && photoList.pics != null && photoList.pics.length > 0) {
            List<ProtoMessages5.PicInfo> photos = new ArrayList<>();
            // Example: 4 pics give 4 cells plus the add cell; 8 pics give the first 6 with no add
            // cell, and the pics at index 6 and 7 are passed on below.
            int maxSize = 6;
            for (int i = 0; i < photoList.pics.length && photos.size() < maxSize; i++) {
                photos.add(photoList.pics[i]);
            }
            if (photos.size() < maxSize) {
                ProtoMessages5.PicInfo uploadPhoto = new ProtoMessages5.PicInfo();
                uploadPhoto.id = -1;
                photos.add(uploadPhoto);
            }
            albumAdapter.setItems(photos);
            // Each photo past the sixth is passed with its index to the presenter's uploadPhoto,
            // which forwards it to the profile manager's deleteZonePhoto.
            if (photos.size() == maxSize && photoList.pics.length > maxSize) {
                for (int i = maxSize; i < photoList.pics.length; i++) {
                    ((AlbumPresenter) mPresenter).uploadPhoto(photoList.pics[i].id, photoList.pics[i].url, i);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ProtoMessages5.PicInfo item = (ProtoMessages5.PicInfo) albumAdapter.getItem(position);
        // Real photos open the pager sized from the tapped cell; the add cell opens the same
        // dialog as the bar button.
        if (item.id >= 0) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(width, height);
            // The beans come from all adapter items, so position indexes the same entry. This
            // activity receives removals through OnPhotoRemoveListener.
            ImagePagerActivity.start(this, toImageBeans(), position, imageSize, ((AlbumPresenter) mPresenter).getUserId(), this);
        } else {
            onClickUpload();
        }
    }

    /**
     * Converts every adapter item, the add cell included, so list indexes match grid positions.
     */
    private List<ImageBean> toImageBeans() {
        List<ImageBean> datas = new ArrayList<>();
        if (albumAdapter.getItems() != null && albumAdapter.getItems().size() > 0) {
            for (ProtoMessages5.PicInfo data : albumAdapter.getItems()) {
                datas.add(new ImageBean(data.id, data.width, data.height, data.isVideo, data.url, data.status));
            }
        }
        return datas;
    }

    @Override
    public void onPhotoRemoved(long pid, int position) {
        // Works on a copy and then replaces the adapter list so the grid refreshes; only the first
        // entry whose id equals pid is removed.
        final List<ProtoMessages5.PicInfo> photos = new ArrayList<>(albumAdapter.getItems());
        if (photos.size() > 0) {
            for (ProtoMessages5.PicInfo photo : photos) {
                if (photo.id == pid) {
                    photos.remove(photo);
                    break;
                }
            }
        }
        // The add cell is appended only when fewer than six items remain and the last one is a
        // real photo; for example, removing one of six photos leaves five plus a new add cell.
        if (photos.size() < 6 && photos.get(photos.size() - 1).id > 0) {
            ProtoMessages5.PicInfo uploadPhoto = new ProtoMessages5.PicInfo();
            uploadPhoto.id = -1;
            photos.add(uploadPhoto);
        }
        albumAdapter.setItems(photos);
    }

    /**
     * Holds the grid's items and renders each one as either a rounded thumbnail or the add icon.
     */
    private static class AlbumAdapter extends BaseAdapter {
        private List<ProtoMessages5.PicInfo> items = new ArrayList<>();
        private int imageSize = 0;

        public AlbumAdapter(int imageSize) {
            this.imageSize = imageSize;
        }

        public List<ProtoMessages5.PicInfo> getItems() {
            return items;
        }

        public void setItems(List<ProtoMessages5.PicInfo> items) {
            // Keeps the given list itself rather than a copy, so getItems returns the caller's
            // list; every caller in this class passes a newly built list.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; onItemClick reads the item through getItem rather than
            // through this id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled view is offered and caches the child views in a
            // ViewHolder stored as the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_square_image, parent, false);
                holder.image = (SquareImageView) convertView.findViewById(R.id.square_image);
                holder.addIcon = convertView.findViewById(R.id.add_album);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProtoMessages5.PicInfo itemData = items.get(position);
            // a negative id marks the "add photo" cell
            holder.image.setVisibility(itemData.id >= 0 ? View.VISIBLE : View.GONE);
            holder.addIcon.setVisibility(itemData.id >= 0 ? View.GONE : View.VISIBLE);
            // For the add cell nothing is loaded, and the image view is only hidden.
            if (itemData.id >= 0) {
                String picUrl = ImageUrls.getFullUrl(itemData.url);

                // Centre-crops and then rounds the corners with radius imageSize and zero margin;
                // the same drawable serves as placeholder and error image.
                Glide.with(parent.getContext()).load(picUrl).asBitmap().dontAnimate().error(R.drawable.default_loadfail).placeholder(R.drawable.default_loadfail)
                        .transform(new Transformation[]{new CenterCrop(parent.getContext()), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(parent.getContext(), imageSize, 0)})
                        .into(holder.image);
            }
            return convertView;
        }

        class ViewHolder {
            SquareImageView image;
            View addIcon;
        }
    }
}
