package e.a.a;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class b_2 extends GeneratedMessageLite<b_2, b_2.a_2> implements MessageLiteOrBuilder {
    public static final b_2 DEFAULT_INSTANCE = new b_2();
    public static volatile Parser<b_2> PARSER;
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    public String experimentId_ = "";

    public static final class a_2 extends GeneratedMessageLite.Builder<b_2, a_2> implements MessageLiteOrBuilder {
        private a_2() {
            super(b_2.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"experimentId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
            case NEW_MUTABLE_INSTANCE:
                return new b_2();
            case NEW_BUILDER:
                return new a_2();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<b_2> parser = PARSER;
                if (parser == null) {
                    synchronized (b_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(b_2.class, DEFAULT_INSTANCE);
    }
}
