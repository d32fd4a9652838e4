// Stand-in for DataFixerUpper's Codec: names the serialized form of a memory; nothing here saves memories.
package com.mojang.serialization;

public interface Codec<A> {
}
