// Stand-in for Forge's NetworkEvent: the context a message handler runs in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** There is one thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Nothing reads the handled flag here. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
