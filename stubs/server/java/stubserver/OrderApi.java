// Stand-in for the app's backend: mall orders, payment, addresses, invoices, refunds and evaluations.
package stubserver;

class OrderApi {

    static void register(StubServer server) {
        Store store = server.store;
    }
}
