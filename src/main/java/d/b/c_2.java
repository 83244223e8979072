/*
 * A factory that returns the one instance it was built with on every get(). The static a() rejects
 * null when the factory is created.
 */
package d.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class c_2<T> implements Factory<T>, dagger.Lazy<T> {
    public final T a;

    public static <T> Factory<T> a(T instance) {
       Preconditions.checkNotNull(instance, "instance cannot be null");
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
