/*
 * Defines the typed protobuf-nano requests for the hall page, all built on one abstract base over
 * HttpRequest. The base fixes two flags: isRetryable answers true and isEnabled answers false, and
 * no nested class overrides either. Each nested class binds a request message type to a response
 * message type and passes the request message up through its constructor. It names its endpoint
 * with a numeric interface string. Its newResponse returns a freshly created empty message of the
 * response type via createMessage.
 */
package com.dream.module.hallpage.service.rpc;

import app.group.proto.AppMessages.Distance;
import app.group.proto.AppMessages.EmptyAck;
import app.group.proto.AppMessages.EmptyResponse;
import app.group.proto.AppMessages.FlagMessage;
import app.group.proto.AppMessages.FriendRequest;
import app.group.proto.AppMessages.LocationWrapper;
import app.group.proto.AppMessages.ModuleConfig;
import app.group.proto.AppMessages.ModuleList;
import app.group.proto.AppMessages.ModuleRequest;
import app.group.proto.AppMessages.ModuleState;
import app.group.proto.AppMessages.NavConfig;
import app.group.proto.AppMessages.PageSwitch;
import app.group.proto.AppMessages.PollInterval;
import app.group.proto.AppMessages.TypeMessage;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

/**
 * Req types the outgoing message and Rsp the type each subclass's newResponse returns; both must
 * be nano protobuf messages.
 */
public abstract class ProtoRequest<Req extends MessageNano, Rsp extends MessageNano> extends
        HttpRequest<Req, Rsp> {

	public ProtoRequest(Req req) {
		super(req);
	}

	@Override
	public boolean isRetryable() {
		// Applies to all seven nested requests, since none of them overrides it.
		return true;
	}

	@Override
	public boolean isEnabled() {
		// Likewise fixed to false for every nested request.
		return false;
	}

	/**
	 * Sends a Distance and parses the reply into a Distance under interface "70007".
	 */
	public static class Request70007 extends ProtoRequest<Distance, Distance> {

		public Request70007(Distance distance) {
			super(distance);
		}

		@Override
		public Distance newResponse() {
			// Delegates to createMessage, so each call returns a new empty Distance rather than a
			// reused one.
			return createMessage();
		}

		public Distance createMessage() {
			return new Distance();
		}

		@Override
		public String getInterfaceName() {
			// Besides the two message types, this string is the only thing that tells these
			// request classes apart; the same pattern repeats below.
			return "70007";
		}
	}

	/**
	 * Same shape as Request70007, but the request and response message types differ.
	 */
	public static class Request70006 extends ProtoRequest<EmptyAck, EmptyResponse> {

		public Request70006(EmptyAck emptyAck) {
			super(emptyAck);
		}

		@Override
		public EmptyResponse newResponse() {
			return createMessage();
		}

		public EmptyResponse createMessage() {
			return new EmptyResponse();
		}

		@Override
		public String getInterfaceName() {
			return "70006";
		}
	}

	public static class Request70005 extends ProtoRequest<LocationWrapper, PollInterval> {

		public Request70005(LocationWrapper emptyAck) {
			super(emptyAck);
		}

		@Override
		public PollInterval newResponse() {
			return createMessage();
		}

		public PollInterval createMessage() {
			return new PollInterval();
		}

		@Override
		public String getInterfaceName() {
			return "70005";
		}
	}

	public static class Request70003 extends ProtoRequest<TypeMessage, FlagMessage> {

		public Request70003(TypeMessage emptyAck) {
			super(emptyAck);
		}

		@Override
		public FlagMessage newResponse() {
			return createMessage();
		}

		public FlagMessage createMessage() {
			return new FlagMessage();
		}

		@Override
		public String getInterfaceName() {
			return "70003";
		}
	}

	public static class Request70002 extends ProtoRequest<ModuleRequest, ModuleConfig> {

		public Request70002(ModuleRequest emptyAck) {
			super(emptyAck);
		}

		@Override
		public ModuleConfig newResponse() {
			return createMessage();
		}

		public ModuleConfig createMessage() {
			return new ModuleConfig();
		}

		@Override
		public String getInterfaceName() {
			return "70002";
		}
	}

	public static class Request70001 extends ProtoRequest<ModuleState, ModuleList> {

		public Request70001(ModuleState emptyAck) {
			super(emptyAck);
		}

		@Override
		public ModuleList newResponse() {
			return createMessage();
		}

		public ModuleList createMessage() {
			return new ModuleList();
		}

		@Override
		public String getInterfaceName() {
			return "70001";
		}
	}

	public static class Request70000 extends ProtoRequest<PageSwitch, NavConfig> {

		public Request70000(PageSwitch emptyAck) {
			super(emptyAck);
		}

		@Override
		public NavConfig newResponse() {
			return createMessage();
		}

		public NavConfig createMessage() {
			return new NavConfig();
		}

		@Override
		public String getInterfaceName() {
			return "70000";
		}
	}

}
