// Stand-in for DataFixerUpper's Dynamic: a value together with the ops that read it (the saved brain data).
package com.mojang.serialization;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    /** An empty value of the given ops. */
    public Dynamic(DynamicOps<T> ops) {
        this(ops, ops.empty());
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }
}
