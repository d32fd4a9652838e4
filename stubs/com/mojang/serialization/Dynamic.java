// Stand-in for DataFixerUpper's Dynamic: the saved brain data handed to makeBrain (nothing is saved here,
// so it is always empty).
package com.mojang.serialization;

public class Dynamic<T> {
}
