// Stand-in for Forge's LazyOptional: a capability value that may be absent, made when first needed.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    /** Hands the value to consumer if there is one. */
    public void ifPresent(Consumer<? super T> consumer) {
        if (supplier != null) {
            if (value == null) {
                value = supplier.get();
            }
            consumer.accept(value);
        }
    }
}
