// Stand-in for the app's backend: chat.
package stubserver;

class ImApi {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
