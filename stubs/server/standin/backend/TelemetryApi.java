package standin.backend;

/**
 * The telemetry sink com.torvovan posts to: POST /dispatch.php with the form-style body
 * "request={json}" (not url-encoded). Keeps each JSON in the store's telemetry list.
 */
final class TelemetryApi {

    private TelemetryApi() {
    }

    static void register(Router router, Store store) {
        router.postOpen("/dispatch.php", req -> {
            String body = req.body;
            String payload = body.startsWith("request=") ? body.substring("request=".length()) : body;
            if (payload.trim().isEmpty()) return Reply.text(400, "0");
            store.telemetry().add(payload);
            return Reply.text(200, "1");
        });
    }
}
