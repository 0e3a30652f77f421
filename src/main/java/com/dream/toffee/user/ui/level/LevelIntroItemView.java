/*
 * Inflates one level-intro row into itself and fills its icon, title and intro from a
 * LevelIntroInfo. Each constructor delegates to the three-argument one. That constructor inflates
 * the layout before calling ButterKnife.bind, so the annotated fields can be found in it.
 */
package com.dream.toffee.user.ui.level;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.toffee.modules.user.R;

public class LevelIntroItemView extends FrameLayout {
    @BindView(2131558780)
    TextView introIntro;
    @BindView(2131558778)
    TextView introTitle;
    @BindView(2131558455)
    ImageView typeCountTip;

    public LevelIntroItemView(@NonNull Context context) {
        this(context, null, -1);
    }

    public LevelIntroItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LevelIntroItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_level_intro_item, this);
        ButterKnife.bind(this);
    }

    /**
     * A null info or an icon id of zero or less hides the row. VISIBLE is set explicitly because
     * an earlier call may have hidden it. title and intro go through setText(int), so they must be
     * valid string resource ids.
     */
    public void bindIntro(LevelIntroInfo introInfo) {
        if (introInfo == null || introInfo.iconRes <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.typeCountTip.setImageResource(introInfo.iconRes);
        this.introTitle.setText(introInfo.title);
        this.introIntro.setText(introInfo.intro);
    }
}
