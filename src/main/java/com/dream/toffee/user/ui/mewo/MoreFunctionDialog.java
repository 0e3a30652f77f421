/*
 * Shows a dialog of actions on one user (report, block or unblock, cancel follow, and cancel) and
 * hands the chosen action to a MoreActionListener. Once the layout is inflated, onContentAdded
 * wires the buttons to onClick. It also asks the IM service whether the user is followed and
 * blocked, which decides whether cancel-follow appears and which label the block button shows. A
 * tap always dismisses the dialog first, then calls the listener with the stored user id if one
 * was set.
 */
package com.dream.toffee.user.ui.mewo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dream.toffee.modules.user.R;
import com.dream.toffee.widgets.dialog.BaseAnimDialog;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.ImProvider;

public class MoreFunctionDialog extends BaseAnimDialog implements View.OnClickListener {
    private long userId;
    /**
     * Kept so createContentView can inflate the layout.
     */
    private Context context7;
    private TextView reportUser;
    private TextView toBlack;
    private MoreActionListener listener;
    private TextView cancelFollow;

    public MoreFunctionDialog(Context context, long userId) {
        super(context);
        this.userId = userId;
        context7 = context;
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View createContentView() {
        // Inflated without a parent, so the layout root's layout_ attributes are not turned into
        // layout params here.
        return LayoutInflater.from(context7).inflate(R.layout.dialog_user_more_function, null);
    }

    @Override
    public void onContentAdded(View contentView) {
        super.onContentAdded(contentView);
        reportUser = (TextView) contentView.findViewById(R.id.report_user);
        toBlack = (TextView) contentView.findViewById(R.id.to_black);
        cancelFollow = (TextView) contentView.findViewById(R.id.cancel_follow);

        reportUser.setOnClickListener(this);
        toBlack.setOnClickListener(this);
        cancelFollow.setOnClickListener(this);
        contentView.findViewById(R.id.cancel_select)
                .setOnClickListener(this);
        // The follow state is read as isActive on the IM basic ops; both lookups run when the
        // content is added, so they reflect the state at that moment.
        boolean isFollowed = ServiceManager.getService(ImProvider.class).getIImBasicMgr()
                .getBasicOps().isActive(userId);
        boolean isBlack = ServiceManager.getService(ImProvider.class).getIImBasicMgr()
                .getBasicOps().isBlocked(userId);
        //黑名单里面就不要显示关注用户了
        cancelFollow.setVisibility(isBlack || !isFollowed ? View.GONE : View.VISIBLE);
        // One button both blocks and unblocks; in either case onClick calls onBlock with only the
        // user id.
        toBlack.setText(isBlack ? R.string.cancel_black : R.string.to_black);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void onClick(View v) {
        // Dismissing comes before the listener check, so cancel_select, which has no branch below,
        // and any tap made with no listener set just close the dialog.
        dismiss();
        if (listener != null) {
            int i = v.getId();
            if (i == R.id.report_user) {
                listener.onReport(userId);
            } else if (i == R.id.to_black) {
                listener.onBlock(userId);
            } else if (i == R.id.cancel_follow) {
                listener.onCancelFollow(userId);
            }
        }
    }

    public interface MoreActionListener {
        void onReport(long userId);

        void onBlock(long userId);

        void onCancelFollow(long userId);
    }
}
