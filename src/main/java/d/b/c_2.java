package d.b;

import c.c.b.c.u.v;

public final class c_2<T> implements b_2<T>, d.a_2<T> {
    public final T a;

    public static <T> b_2<T> a(T instance) {
       v.y(instance, "instance cannot be null");
        return new c_2<>(instance);
    }

    public c_2(T instance) {
        this.a = instance;
    }

    @Override
    public T get() {
        return this.a;
    }
}
