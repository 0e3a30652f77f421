/*
 * Runs four nice-id calls. Each one builds an anonymous NiceIdRequest from an alias and a request
 * message, and executes it. The answer is always decoded as an IdList. Only the query passes the
 * answer on, as a TimeArrayHolder of ids, count and in-use id. Use, delete and buy-slot ignore the
 * answer's content and pass on a status holder instead: true and an empty text on success, false
 * and the error message on failure. Each of the three has its own holder class. All results go to
 * logError. The query overrides no onError, so a failed query passes nothing on from here.
 */
package com.galdador.xhx.service.user.action;

import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.data.exception.RequestError;
import com.galdador.xhx.serviceapi.user.avatar.NiceIdCtrl;
import com.galdador.xhx.serviceapi.user.model.UserModels;
import com.google.protobuf.nano.MessageNano;

import app.proto2.ProtoMessages5;

/**
 * Nice ids on the server. Each answer is the player's list (ids, slot count, id in use); the
 * results go out as UserModels events for GoodAccountPresenter.
 */
public class NiceIdAction extends SessionBoundModule implements NiceIdCtrl {

    /** Request under an alias: the command id is not known. */
    abstract static class NiceIdRequest<Req extends MessageNano> extends WolfRequest<Req, ProtoMessages5.IdList> {
        /**
         * Only the interface name depends on the alias; the request body goes to WolfRequest.
         */
        private final String alias;

        NiceIdRequest(String alias, Req request) {
            super(request);
            this.alias = alias;
        }

        @Override
        public ProtoMessages5.IdList newResponse() {
            // Use, delete and buy-slot also decode their answers as IdList.
            return new ProtoMessages5.IdList();
        }

        @Override
        public String getInterfaceName() {
            // For example, alias "Use" gives the interface name "NiceIdRequests.Use".
            return "NiceIdRequests." + alias;
        }
    }

    @Override
    public void queryNiceIdList() {
        // The query has no parameters, so an empty message is sent as its body.
        new NiceIdRequest<ProtoMessages5.EmptyResponse>("Query", new ProtoMessages5.EmptyResponse()) {
            @Override
            public void onResponse(ProtoMessages5.IdList rsp, boolean fromCache) {
                // The base handling runs before the result is passed on, in this method and in
                // every handler below.
                super.onResponse(rsp, fromCache);
                logError(new UserModels.TimeArrayHolder(rsp.ids, rsp.count, rsp.inUse));
            }
        }.execute();
    }

    @Override
    public void useNiceId(long id) {
        ProtoMessages5.IdRef req = new ProtoMessages5.IdRef();
        // The id to use is the only field set on the request.
        req.id = id;
        new NiceIdRequest<ProtoMessages5.IdRef>("Use", req) {
            @Override
            public void onResponse(ProtoMessages5.IdList rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // Success carries an empty text.
                logError(new UserModels.StatusTextHolderB(true, ""));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // The failure text is the RequestError's message.
                logError(new UserModels.StatusTextHolderB(false, error.getMessage()));
            }
        }.execute();
    }

    @Override
    public void deleteNiceIds(long[] ids) {
        ProtoMessages5.IdList req = new ProtoMessages5.IdList();
        // The ids to delete travel in the same IdList type that the answers use.
        req.ids = ids;
        new NiceIdRequest<ProtoMessages5.IdList>("Delete", req) {
            @Override
            public void onResponse(ProtoMessages5.IdList rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // Deletion results use StatusTextHolderC, so they stay apart from the use results
                // in StatusTextHolderB.
                logError(new UserModels.StatusTextHolderC(true, ""));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                logError(new UserModels.StatusTextHolderC(false, error.getMessage()));
            }
        }.execute();
    }

    @Override
    public void buyNiceIdSlot() {
        new NiceIdRequest<ProtoMessages5.EmptyResponse>("BuySlot", new ProtoMessages5.EmptyResponse()) {
            @Override
            public void onResponse(ProtoMessages5.IdList rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                // Buy-slot results use the plain StatusTextHolder.
                logError(new UserModels.StatusTextHolder(true, ""));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                logError(new UserModels.StatusTextHolder(false, error.getMessage()));
            }
        }.execute();
    }
}
