package com.cyvovel.wolf.service.protocol;

import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.ParameterizedType;

/**
 * Requests typed only by their answer.
 */
public class ProtocolFunction {
    /**
     * The answer class is the type argument the subclass gives; the request travels under the
     * alias "ProtocolFunction." + that class's simple name.
     */
    public abstract static class ProtocolRequest<Rsp extends MessageNano> extends BaseCommand<MessageNano, Rsp> {
        public ProtocolRequest(MessageNano request) {
            super(request);
        }

        private Class<Rsp> responseClass() {
            Class<?> c = getClass();
            while (!(c.getGenericSuperclass() instanceof ParameterizedType) || ((ParameterizedType) c.getGenericSuperclass()).getRawType() != ProtocolRequest.class) {
                c = c.getSuperclass();
            }
            return (Class<Rsp>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        }

        @Override
        public Rsp newResponse() {
            try {
                return responseClass().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolFunction." + responseClass().getSimpleName();
        }
    }
}
