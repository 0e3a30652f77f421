/*
 * Carries the integer share result code that is posted on the event bus.
 */
package com.dream.toffee.share;

public class ShareEvent {
    public static class Result{
        private int code;
        public Result(int code){
            this.code = code;
        }
        public int getCode(){
            return this.code;
        }
    }
}
