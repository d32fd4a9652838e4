// Stand-in for DataFixerUpper's DynamicOps: the format a Dynamic's value is written in (only its empty value here).
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();
}
