/*
 * Accepts local connections in an endless loop on the proxy's executor thread and passes each
 * socket to the proxy's synchronized handler.
 */
package unnamed;

import java.net.Socket;

final class AcceptLoop implements Runnable {
    private ListenProxy proxy;

    AcceptLoop(ListenProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Socket socket = proxy.serverSocket.accept();
                if (proxy.handling) {
                    proxy.closeAll();
                    proxy.handling = false;
                }
                proxy.clientSocket = socket;
                proxy.handleConnection();
            } catch (Exception e) {
                // A closed or absent server socket ends the loop; other failures are printed and
                // accepting continues.
                if (proxy.serverSocket == null || proxy.serverSocket.isClosed()) return;
                e.printStackTrace();
            }
        }
    }

}
