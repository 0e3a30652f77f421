/*
 * Wraps rank data in single-value carriers: a Long id, a RankBean, a RankItemBean or a
 * RankListReq. Four separate classes hold a RankListReq, so the class type alone tells them apart.
 * Except for RankIdHolder, each class sets its private field only in its constructor.
 */
package com.dream.serviceapi.hall.wrapper;

import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankItemBean;
import com.dream.serviceapi.hall.bean.RankListReq;

public class RankHolder {
    public static class RankIdHolder {
        /**
         * Returns a boxed Long, which is null when no value has been assigned, so unboxing it can
         * throw NullPointerException.
         */
        public Long getId() {
            return id;
        }

        private Long id;
    }

    public static class RankBeanHolder {
        private RankBean rank;

        public RankBean getRank() {
            return rank;
        }

        public RankBeanHolder(RankBean rank) {
            this.rank = rank;
        }
    }

    public static class RankListCopyHolder {
        /**
         * Returns the RankListReq given to the constructor.
         */
        public RankListReq getStarRank() {
            return request;
        }

        private RankListReq request;

        public RankListCopyHolder(RankListReq request) {
            this.request = request;
        }
    }

    public static class RankListReqHolder {
        public RankListReq getRequest() {
            return request;
        }

        private RankListReq request;

        /**
         * Keeps the request reference as passed, without copying, so changes made to that object
         * elsewhere show through getRequest.
         */
        public RankListReqHolder(RankListReq request) {
            this.request = request;
        }
    }

    public static class RankListHolder {
        public RankListReq getRequest() {
            return request;
        }

        private RankListReq request;

        public RankListHolder(RankListReq request) {
            this.request = request;
        }
    }

    public static class RankItemHolder {
        public RankItemBean getItem() {
            return item;
        }

        private RankItemBean item;

        public RankItemHolder(RankItemBean item) {
            this.item = item;
        }


    }

    public static class RankReqHolder {
        private RankListReq request;

        public RankReqHolder(RankListReq request) {
            this.request = request;
        }
    }
}
