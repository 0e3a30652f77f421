/*
 * Displays a gold figure and makes the view visible only when there is a figure to show. When the
 * id is the signed-in user's own, the gold comes straight from the local session. For another
 * user, a server request goes out only if all three hold: the viewer's wealth level is at least 5,
 * the id is a key in the friend map, and the app session grants permission 21. The response
 * callback then fills the text. Nothing here ever hides the view, so its starting visibility comes
 * from the layout or the caller.
 */
package com.dream.toffee.user.ui.mewo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;

import com.dalsarel.http.HttpClient;
import com.dalsarel.http.callback.ResponseCallback;
import com.dalvenix.core.log.Logger;
import com.dream.toffee.modules.user.R;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;

import okhttp3.Response;
import okhttp3.Call;

import proto.client.Http0010;

public class MwoWealthView extends LinearLayout {

    /**
     * Assigned only in the layout constructor, right after inflation.
     */
    private TextView goldText;

    public void updateWealth(long id) {
        // The session is fetched from ServiceManager on each call, so a change of signed-in user
        // is picked up.
        if (id == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
            // The empty-string concatenation turns the long into decimal text, so 1200 becomes
            // "1200".
            goldText.setText("" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getGold());
            this.setVisibility(VISIBLE);
        } else if (ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getWealthLevel() >= 5
                && ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems().containsKey(id)
                && ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(21)) {
            // ask the server for the target's gold; shown only if it reports the target as wealthy
            String params = "1019&playerId=" + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()
                    + "&targetId=" + id;
            // The query is the fixed prefix plus both ids, so viewer 7 and target 42 give
            // "1019&playerId=7&targetId=42".
            HttpClient.paramRequestWithBaseUrl().getRequest(params).execute(new ResponseCallback() {
                @Override
                public void onSuccess(Object result, Call resultEntity, Response call) {
                    // The callback assumes the result is the raw response body as a byte array.
                    parseResponse((byte[]) result, resultEntity, call);
                }

                public void parseResponse(byte[] bytes, Call resultEntity, Response call) {
                    Logger.info("mwo-weath http-1019 result: " + bytes);
                    // A body that fails to parse is only printed, and the view keeps its current
                    // text and visibility.
                    try {
                        Http0010.HSC001019 results = Http0010.HSC001019.parseFrom(bytes);
                        // A false wealth flag leaves the view untouched, so it stays in whatever
                        // state it was in before.
                        if (results != null && results.getIsWealth()) {
                            goldText.setText("" + results.getGold());
                            // The qualified this targets the view and not the anonymous callback.
                            MwoWealthView.this.setVisibility(VISIBLE);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    protected MwoWealthView() {
        super(null);
    }

    /**
     * Inflates the wealth layout into this LinearLayout before looking up the gold text inside it.
     */
    public MwoWealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.user_view_wealth, this);
        goldText = (TextView) findViewById(R.id.tv_wealth_gold);
    }
}
