/*
 * Holder that wraps an ArgList in a nested static class and hands back the same reference on
 * request.
 */
package com.dream.toffee.bridge;

import com.lansabex.bridge.ArgList;

public class BridgeArgs {

    public static class ArgHolder {

        private ArgList args;

        public ArgHolder(ArgList args) {
            this.args = args;
        }

        public ArgList getArgs() {
            return args;
        }
    }
}
