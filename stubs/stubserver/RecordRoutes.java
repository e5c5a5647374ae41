// Stand-in for the app's backend: health records (daily records, lab tests, medication).
package stubserver;

final class RecordRoutes {
    private RecordRoutes() {
    }

    static void register(StubServer s) {
    }
}
