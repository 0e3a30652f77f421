/*
 * A popup holding a seek bar that shows and sets the music volume as a percentage. It reads the
 * current volume from MusicService when built, updates its label as the bar moves, and sends the
 * new value to MusicService only when a drag ends; toggle shows or hides it against an anchor
 * view.
 */
package com.dream.toffee.music.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dream.toffee.music.R;
import com.dream.toffee.widgets.popup.BasePopup;
import com.dalsarel.Kerry;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.music.MusicService;

public class VolumeDialog extends BasePopup {

    private Activity activity;
    TextView volumeText;
    SeekBar seekBar;

    public VolumeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the popup gets no content, and seekBar and volumeText stay null.
        if (layoutInflater != null) {
            setContentView(layoutInflater.inflate(R.layout.music_volume_trun, null));
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            setHeight(Kerry.dip2px(80));
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            setFocusable(true);
            setOutsideTouchable(true);
            update();
            setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(com.dream.toffee.R.color.transparent)));
            seekBar = (SeekBar) getContentView().findViewById(R.id.player_seekbar);
            volumeText = (TextView) getContentView().findViewById(R.id.volume_tv);
            // The label follows every progress change, but the volume is sent once per drag:
            // dragging to 40 shows "40%" and then sets volume 40.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    volumeText.setText(seekBar.getProgress() + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    ServiceManager.getService(MusicService.class).setSongVolume(seekBar.getProgress());
                    volumeText.setText(seekBar.getProgress() + "%");
                }
            });
            // The listener is attached first, so setProgress below also fires onProgressChanged
            // when the value changes.
            int volume = ServiceManager.getService(MusicService.class).getMusicContext().getVolume();
            volumeText.setText(volume + "%");
            seekBar.setProgress(volume);
        }
    }


    @Override
    protected void init(Context context) {

    }


    public void toggle(View v) {
        // Does nothing once the activity is finishing, so the popup is not shown over a closing
        // window.
        if (activity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show(v, 1, 0);
        } else {
            dismiss();
        }
    }
}
