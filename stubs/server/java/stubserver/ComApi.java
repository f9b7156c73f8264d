// Stand-in for the app's backend: recruitment for companies.
package stubserver;

class ComApi {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
