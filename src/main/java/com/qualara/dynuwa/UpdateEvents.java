/*
 * Event wrapper carrying a pushed PolicyRequest from UpdatePushListener to EventBus subscribers;
 * only package code can construct it.
 */
package com.qualara.dynuwa;

import app.policy.proto.PolicyMessages;

public class UpdateEvents {
    public static class UpdateEvent{
        private PolicyMessages.PolicyRequest message;
        UpdateEvent(PolicyMessages.PolicyRequest message){
            this.message = message;
        }

        public PolicyMessages.PolicyRequest getMessage() {
            return message;
        }
    }
}
