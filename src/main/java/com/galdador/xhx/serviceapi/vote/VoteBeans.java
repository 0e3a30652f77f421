/*
 * Single-value holders that give a vote flag, an option array and vote replies their own types.
 * Each stores the reference it is given without copying.
 */
package com.galdador.xhx.serviceapi.vote;

import app.proto2.RoomProtos2;

public class VoteBeans {
    public static class VoteState {
        private boolean flag;
        public VoteState(boolean flag) {
            this.flag = flag;
        }

        public boolean getFlag() {
            return flag;
        }
    }

    public static class VoteOptionsHolder {
        /**
         * The array is kept by reference, so later changes by the caller show through getOptions.
         */
        private RoomProtos2.VoteOption[] options;
        public VoteOptionsHolder(RoomProtos2.VoteOption[] data){
            this.options = data;
        }

        public RoomProtos2.VoteOption[] getOptions() {
            return options;
        }
    }


    /**
     * Wraps the same VoteReply type as VoteRecord; only the class differs.
     */
    public static class VoteResult {
        private RoomProtos2.VoteReply result;
        public VoteResult(RoomProtos2.VoteReply result) {
            this.result = result;
        }

        public RoomProtos2.VoteReply getResult() {
            return result;
        }
    }

    public static class VoteRecord {
        private RoomProtos2.VoteReply reply;

        public VoteRecord(RoomProtos2.VoteReply reply) {
            this.reply = reply;
        }

        public RoomProtos2.VoteReply getReply() {
            return reply;
        }
    }
}
