// Stand-in for the app's backend: the account: personal info, phone number, the personal centre's counts.
package stubserver;

class AccountApi {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
