package e.a.a;

import c.c.h.d1;
import c.c.h.s0;
import c.c.h.y;
import c.c.h.y0;

public final class b_2 extends y<b_2, b_2.a_2> implements s0 {
    public static final b_2 DEFAULT_INSTANCE = new b_2();
    public static volatile y0<b_2> PARSER;
    public static final int EXPERIMENT_ID_FIELD_NUMBER = 1;
    public String experimentId_ = "";

    public static final class a_2 extends y.a_2<b_2, a_2> implements s0 {
        private a_2() {
            super(b_2.DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object o(y.f_2 methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[1];
                objects[0] = "experimentId_";
                return new d1(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new b_2();
            case 4:
                return new a_2();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                y0<b_2> parser = PARSER;
                if (parser == null) {
                    synchronized (b_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new y.b_2<>(DEFAULT_INSTANCE);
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
        y.defaultInstanceMap.put(b_2.class, DEFAULT_INSTANCE);
    }
}
