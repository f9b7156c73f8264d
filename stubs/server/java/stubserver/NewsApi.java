// Stand-in for the app's backend: headlines (channels).
package stubserver;

class NewsApi {

    static void register(StubServer server) {
        Store store = server.store;

        server.route("News/getTypeList", req -> store.list("channel"));
    }
}
