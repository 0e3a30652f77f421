/*
 * Bridges pushed policy messages to the app's event bus. Construction registers this listener with
 * the dispatcher for message 505001, decoded as PolicyRequest.
 */
package com.qualara.dynuwa;

import app.policy.proto.PolicyMessages;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.connect.MessageListener;

import java.util.Map;

public class UpdatePushListener implements MessageListener {


    public UpdatePushListener() {
        MarsDispatcher.getInstance().registerMessageListener(this, 505001, PolicyMessages.PolicyRequest.class);
    }

    @Override
    public void onMessage(int i, Class aClass, MessageNano messageNano, Map<String, String> map) {
        // The cast relies on the class given at registration; each message is reposted as a new
        // UpdateEvent.
        PolicyMessages.PolicyRequest request = (PolicyMessages.PolicyRequest) messageNano;
        UpdateEvents.UpdateEvent event = new UpdateEvents.UpdateEvent(request);
        EventBus.post(event);
    }

}
