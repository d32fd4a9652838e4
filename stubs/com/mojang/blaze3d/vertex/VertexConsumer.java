// Stand-in for Minecraft's VertexConsumer: where vertices would be written; nothing is drawn here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
