/*
 * Bottom-sheet chooser with album, take-picture and cancel entries. It inflates its own layout
 * instead of using a ViewHolder. It wires the clicks once the content is added and reports the
 * choice to an optional SelectImageCallback.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.R;

public class SelectImageDialog extends BaseAnimDialog implements View.OnClickListener {

 private TextView titleText;
 private TextView albumText;
 private TextView takePictureText;

 private SelectImageCallback listener;

 private Context hostContext;
 private int titleResId;

 public SelectImageDialog(Context context) {
  super(context);
  this.hostContext = context;
 }

 public SelectImageDialog(Context context, int titleResId) {
  super(context);
  this.hostContext = context;
  this.titleResId = titleResId;
 }

 public void setListener(SelectImageCallback listener) {
  this.listener = listener;
 }

 @Override
 public View createContentView() {
  return LayoutInflater.from(hostContext).inflate(R.layout.dialog_select_image, null);
 }

 @Override
 public void onContentAdded(View root) {
  super.onContentAdded(root);

  titleText = (TextView) root.findViewById(R.id.select_image_title);
  albumText = (TextView) root.findViewById(R.id.select_album);
  takePictureText = (TextView) root.findViewById(R.id.take_picture);
  takePictureText.setOnClickListener(this);
  albumText.setOnClickListener(this);
  root.findViewById(R.id.cancel_select).setOnClickListener(this);

  // Zero, the default from the one-argument constructor, keeps the layout's own title.
  if (titleResId > 0) {
   titleText.setText(titleResId);
  }
 }

 /**
  * All wiring happens in onContentAdded, so nothing is left to bind here.
  */
 @Override
 public void bindViews() {

 }

 @Override
 public void onClick(View v) {
  // Dismisses on every click, cancel included, before notifying. Cancel makes no callback.
  dismiss();
  if (listener != null) {
   int id = v.getId();

   if (id == R.id.take_picture) {
    listener.onTakePicture();
   } else if (id == R.id.select_album) {
    listener.onAlbum();
   }
  }
 }

 public interface SelectImageCallback {

  void onAlbum();

  void onTakePicture();
 }
}
